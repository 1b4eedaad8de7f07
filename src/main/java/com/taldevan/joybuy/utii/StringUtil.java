package com.taldevan.joybuy.utii;

import java.util.regex.Pattern;

/**
 * Checks on filter ranges, phone numbers and passwords.
 */
public class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /** Returns {min, max}, swapped when both are numbers and min is the larger; empty values stay. */
    public static String[] dealWithMinAndMax(String min, String max) {
        try {
            if (Double.parseDouble(min) > Double.parseDouble(max)) return new String[]{max, min};
        } catch (NullPointerException | NumberFormatException ignored) {
        }
        return new String[]{min, max};
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean validatePhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean containsEmoji(String s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (cp >= 0x10000 || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    public static boolean containChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }
}
