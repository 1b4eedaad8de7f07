/*
 * Formats epoch milliseconds in the device's default time zone and locale, with a new
 * SimpleDateFormat per call, so no formatter is shared between threads.
 */
package com.taldevan.joybuy.utii;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Epoch milliseconds as display dates.
 */
public class TimeUtils {

    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String getMonthDay(long millis) {
        // For example, 0 ms gives "01-01" in a UTC time zone.
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}
