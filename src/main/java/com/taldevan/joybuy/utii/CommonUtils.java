/*
 * Reports whether the device is online by asking the application's ConnectivityManager for its
 * active network.
 */
package com.taldevan.joybuy.utii;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taldevan.joybuy.app.ChainApp;

public class CommonUtils {

    /** Whether the device has a connected active network. */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) ChainApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the service or the active network is missing, this counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
