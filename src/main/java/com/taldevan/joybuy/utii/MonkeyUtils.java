package com.taldevan.joybuy.utii;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Prices shown as "¥12.90" with the currency sign and the decimals in a smaller size.
 */
public class MonkeyUtils {

    public static CharSequence setMonkeyText(String price, int smallSize) {
        SpannableString text = new SpannableString("¥" + price);
        text.setSpan(new AbsoluteSizeSpan(smallSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int dot = text.toString().indexOf('.');
        if (dot > 0) {
            text.setSpan(new AbsoluteSizeSpan(smallSize, true), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
