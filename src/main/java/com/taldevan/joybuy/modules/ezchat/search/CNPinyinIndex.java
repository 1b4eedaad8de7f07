package com.taldevan.joybuy.modules.ezchat.search;

import java.io.Serializable;

/**
 * A search hit: the item whose name matched the keyword.
 */
public class CNPinyinIndex<T extends CN> implements Serializable {

    public final CNPinyin<T> cnPinyin;

    CNPinyinIndex(CNPinyin<T> cnPinyin) {
        this.cnPinyin = cnPinyin;
    }
}
