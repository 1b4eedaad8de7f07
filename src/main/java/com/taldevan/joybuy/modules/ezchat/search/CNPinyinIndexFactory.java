package com.taldevan.joybuy.modules.ezchat.search;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Matches a keyword against names: as plain text (case-insensitive), or as pinyin, where from some
 * character on each character is typed as its full pinyin or its initial and the last one typed
 * may be a pinyin prefix. For "李小明", "xiaoming", "xm", "lxm", "xiaom" and "小明" all match.
 */
public class CNPinyinIndexFactory {

    public static <T extends CN> ArrayList<CNPinyinIndex<T>> indexList(ArrayList<CNPinyin<T>> list, String keyword) {
        ArrayList<CNPinyinIndex<T>> result = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) return result;
        for (CNPinyin<T> item : list) {
            if (matches(item, key)) result.add(new CNPinyinIndex<>(item));
        }
        return result;
    }

    private static boolean matches(CNPinyin<?> item, String key) {
        String name = item.data.chinese();
        if (name != null && name.toLowerCase(Locale.ROOT).contains(key)) return true;
        for (int start = 0; start < item.pinyins.length; start++) {
            if (matchFrom(item.pinyins, start, key, 0)) return true;
        }
        return false;
    }

    private static boolean matchFrom(String[][] pinyins, int i, String key, int k) {
        if (k == key.length()) return true;
        if (i == pinyins.length) return false;
        String rest = key.substring(k);
        for (String pinyin : pinyins[i]) {
            if (pinyin.startsWith(rest)) return true;
            if (rest.startsWith(pinyin) && matchFrom(pinyins, i + 1, key, k + pinyin.length())) return true;
            if (pinyin.charAt(0) == key.charAt(k) && matchFrom(pinyins, i + 1, key, k + 1)) return true;
        }
        return false;
    }
}
