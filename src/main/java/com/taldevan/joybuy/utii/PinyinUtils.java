package com.taldevan.joybuy.utii;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Tone-less lower-case pinyin of Chinese text (pinyin4j); other characters stay as they are.
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** "李四" gives "lisi", "Abc" stays "Abc"; null or empty gives "". */
    public static String getPingYin(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = readings(c);
            sb.append(readings == null ? String.valueOf(c) : readings[0]);
        }
        return sb.toString();
    }

    /** The distinct readings of a Chinese character, or null for any other character. */
    public static String[] readings(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (all == null || all.length == 0) return null;
            LinkedHashSet<String> distinct = new LinkedHashSet<>(Arrays.asList(all));
            return distinct.toArray(new String[0]);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
