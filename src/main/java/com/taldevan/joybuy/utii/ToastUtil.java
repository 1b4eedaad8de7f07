/*
 * Every overload ends in the three-argument form. That form cancels any toast still showing and
 * makes a new one on the application context, kept in one static field.
 */
package com.taldevan.joybuy.utii;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import com.taldevan.joybuy.app.ChainApp;

/**
 * One application-context Toast, reused so that quick messages replace each other instead of queueing.
 */
public class ToastUtil {

    /**
     * Only ever holds an application-context toast, so the static reference keeps no activity
     * alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Toast sToast;

    public static void showToast(String msg) {
        // Uses the app instance when the caller has no context at hand.
        showToast(ChainApp.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        if (context == null) return;
        // Cancelling first makes the new message replace the old one at once.
        if (sToast != null) sToast.cancel();
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }
}
