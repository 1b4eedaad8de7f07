/*
 * Immutable name and id pair: the name serves as the pinyin-convertible text, and the id links a
 * search hit back to its robot entry.
 */
package com.taldevan.joybuy.modules.ezchat.search;

public class SearchContact implements CN{

    public final String name;
    public final String id;
    public SearchContact(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String chinese() {
        return name;
    }

    @Override
    public String id() {
        return id;
    }
}
