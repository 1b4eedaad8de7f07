/*
 * Holds the intent-extra keys under which the download URL and title travel.
 */
package com.taldevan.joybuy.appupdate;

public class Constants {

    // 下载apk地址的key
    public static final String APK_DOWNLOAD_URL = "url";
    // 下载apk标题的key
    public static final String APK_DOWNLOAD_TITLE = "title";
}
