package com.taldevan.joybuy.modules.ezchat.search;

import java.io.Serializable;

/**
 * An item with the pinyin of its name: per character, its readings (lower case, no tones), or the
 * lower-cased character itself when it is not Chinese. Made by {@link CNPinyinFactory}.
 */
public class CNPinyin<T extends CN> implements Serializable {

    public final T data;
    final String[][] pinyins;

    CNPinyin(T data, String[][] pinyins) {
        this.data = data;
        this.pinyins = pinyins;
    }
}
