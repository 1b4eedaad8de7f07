/*
 * Sends every line under the tag "joybuy", so one logcat filter catches all of them.
 */
package com.taldevan.joybuy.utii;

import android.util.Log;

/**
 * Log lines under one fixed tag.
 */
public class LogUtis {

    private static final String TAG = "joybuy";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
