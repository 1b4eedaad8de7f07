/*
 * Turns an item's chinese() name into a CNPinyin with one row of pinyin readings per character,
 * which CNPinyinIndexFactory then matches keywords against.
 */
package com.taldevan.joybuy.modules.ezchat.search;

import com.taldevan.joybuy.utii.PinyinUtils;

import java.util.Locale;

public class CNPinyinFactory {

    public static <T extends CN> CNPinyin<T> createCNPinyin(T data) {
        // A null name is treated as empty, which gives zero rows, so only a non-null name can
        // match.
        String name = data.chinese() == null ? "" : data.chinese();
        String[][] pinyins = new String[name.length()][];
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            String[] readings = PinyinUtils.readings(c);
            pinyins[i] = readings != null ? readings : new String[]{String.valueOf(c).toLowerCase(Locale.ROOT)};
        }
        return new CNPinyin<>(data, pinyins);
    }
}
