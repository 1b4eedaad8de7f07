package com.talromex.commonlibrary.utils;

public class TextUtils {

    /**
     * True for null or an empty text.
     */
    public static boolean isEmpty(CharSequence str) {
        return android.text.TextUtils.isEmpty(str);
    }
}
