package com.talromex.commonlibrary.utils;

import android.content.Context;

public class SystemUtils {

    /**
     * Status bar height in px, from the system's status_bar_height dimen (0 if it has none).
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
