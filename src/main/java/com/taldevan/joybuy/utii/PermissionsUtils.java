/*
 * Checks the two storage permissions in turn and, at the first missing one, requests both with
 * code 0x51. The user's answer arrives later in the activity's permission-result callback, not as
 * this method's return value.
 */
package com.taldevan.joybuy.utii;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsUtils {

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int REQUEST_STORAGE = 0x51;

    /** True when storage may be written; otherwise asks for it and returns false. */
    public static boolean checkPermissions(Activity activity) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Both are requested together even if only one is missing.
                ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
                return false;
            }
        }
        return true;
    }
}
