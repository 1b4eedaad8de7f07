/*
 * Starts the APK download service with the URL and an optional title passed as intent extras.
 */
package com.taldevan.joybuy.appupdate;

import android.content.Context;
import android.content.Intent;

public class SystemUpdate {
    //apk下载

    /**
     * 通知栏提示
     *
     * @param context
     * @param title
     * @param url
     * @param isTitle
     */
    public static void showNotification(Context context, String title, String url, boolean isTitle) {
        //启动服务下载apk
        Intent intent = new Intent(context, DownloadService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constants.APK_DOWNLOAD_URL, url);
        // When isTitle is false, no title extra is set, so the service finds no value under the
        // title key.
        if (isTitle) {
            intent.putExtra(Constants.APK_DOWNLOAD_TITLE, title);
        }
        // Only starts the service; the download and notification happen there.
        context.startService(intent);
    }
}
