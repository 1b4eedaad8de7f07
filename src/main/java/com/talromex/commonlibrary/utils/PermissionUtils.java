/*
 * Checks, requests and sorts the outcome of Android runtime permissions. checkPermissions reads
 * the current grant state and requestPermissions asks the system. dealPermissionResult turns the
 * arrays the activity receives back into exactly one of three callbacks.
 */
package com.talromex.commonlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public interface RequestPermissionCallBack {
        void onGrant(String... permissions);

        void onDenied(String... permissions);

        void onDeniedAndNeverAsk(String... permissions);
    }

    /**
     * True when every permission is granted.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * All granted: onGrant. A denied one the system may still ask for again: onDenied with the
     * denied ones. Otherwise (denied for good): onDeniedAndNeverAsk.
     */
    public static void dealPermissionResult(Activity activity, String[] permissions, int[] grantResults, RequestPermissionCallBack callBack) {
        List<String> denied = new ArrayList<>();
        boolean rationale = false;
        // Both bounds are checked, so arrays of unequal length do not throw; the surplus entries
        // of the longer one are ignored.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // A single denied permission that may still be asked for is enough to report
                // onDenied for all denied ones, even if others were denied for good.
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        String[] deniedArray = denied.toArray(new String[0]);
        // Empty results mean the request was cancelled, and every requested permission is then
        // reported denied. Without this branch, the empty denied list would report them granted.
        if (grantResults.length == 0) {
            callBack.onDenied(permissions);
        } else if (denied.isEmpty()) {
            callBack.onGrant(permissions);
        } else if (rationale) {
            callBack.onDenied(deniedArray);
        } else {
            callBack.onDeniedAndNeverAsk(deniedArray);
        }
    }
}
