/*
 * Contract for searchable items: text convertible to pinyin plus an identifier.
 */
package com.taldevan.joybuy.modules.ezchat.search;

import java.io.Serializable;

public interface CN extends Serializable{
    /**
     *
     * @return 可转换成拼音的名称
     */
    String chinese();

    /**
     *
     * @return id
     */
    String id();
}
