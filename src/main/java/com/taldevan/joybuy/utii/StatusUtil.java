/*
 * Switches the status-bar icon and text colour per ROM. MIUI uses its hidden extra window flag,
 * Flyme a hidden field on the window's layout params, and stock Android 6.0+ the light-status-bar
 * system UI flag. The vendor methods work by reflection and return whether it succeeded; the MIUI
 * one also applies the stock flag every time.
 */
package com.taldevan.joybuy.utii;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Dark (dark = true) or light status-bar text, on MIUI, Flyme and stock Android 6+.
 */
public class StatusUtil {

    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        // Stays false if any reflective step fails, i.e. the window has no MIUI extras.
        boolean result = false;
        Window window = activity.getWindow();
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // A static field, so the object passed to getInt is ignored.
            int darkFlag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark-mode bit changes, set either to
            // the bit or to 0.
            setExtraFlags.invoke(window, dark ? darkFlag : 0, darkFlag);
            result = true;
        } catch (Exception ignored) {
        }
        // MIUI 9 and later follow the stock flag too.
        setAndroidNativeLightStatusBar(activity, dark);
        // Reflects only the MIUI flag, not the stock call above.
        return result;
    }

    public static boolean setFlymeLightStatusBar(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears only the dark-icon bit and keeps the other vendor flags: flags 0b0100
            // with bit 0b0001 become 0b0101 for dark, and stay 0b0100 for light.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // Edited attributes take effect only once written back to the window.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // Below API 23 the light-status-bar flag does not exist, so nothing changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag gives dark icons; all other visibility flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
