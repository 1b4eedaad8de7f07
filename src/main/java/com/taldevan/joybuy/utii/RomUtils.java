/*
 * Detects MIUI from the ro.miui.ui.version.code system property, read by reflection on the hidden
 * SystemProperties class, and detects Flyme from the build display string.
 */
package com.taldevan.joybuy.utii;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells the vendor ROMs whose status-bar text colour is set their own way (see {@link StatusUtil}).
 */
public class RomUtils {

    /** MIUI 7 reports ro.miui.ui.version.code 5. */
    public static boolean isMiUIV7OrAbove() {
        try {
            // An absent or unreadable property comes back empty, fails to parse and gives false.
            return Integer.parseInt(systemProperty("ro.miui.ui.version.code").trim()) >= 5;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isFlymeV4OrAbove() {
        String display = Build.DISPLAY;
        if (display == null || !display.contains("Flyme")) return false;
        Matcher m = Pattern.compile("(\\d+)").matcher(display);
        return m.find() && Integer.parseInt(m.group(1)) >= 4;
    }

    private static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            // A static method, so the receiver is null; the second argument is returned when the
            // key is unset.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
