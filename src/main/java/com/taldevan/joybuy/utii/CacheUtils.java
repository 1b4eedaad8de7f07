package com.taldevan.joybuy.utii;

import com.taldevan.joybuy.app.ChainApp;

/**
 * Folder of the HTTP response cache.
 */
public class CacheUtils {

    public static String getCacheDir() {
        return ChainApp.getInstance().getCacheDir().getAbsolutePath() + "/httpcache";
    }
}
