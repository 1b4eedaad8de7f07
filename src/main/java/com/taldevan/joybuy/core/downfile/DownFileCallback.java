/*
 * Reports a file download: progress against a total, then either the saved path or an error
 * message.
 */
package com.taldevan.joybuy.core.downfile;

public interface DownFileCallback {
    /**
     * 下载成功
     */
    void onSuccess(String filePath);

    /**
     * 进度条
     *
     * @param progress
     */
    void onProgress(long progress, long total);

    /**
     * 下载失败
     */
    void onFail(String err);
}
