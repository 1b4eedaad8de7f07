/*
 * Holds a value with an id and sort letters, all null until set; with no equals or hashCode
 * override, entries compare by identity.
 */
package com.taldevan.joybuy.weight.azsidebarlayout;

public class AZItemEntity<T> {

    private T value;
    private String id;
    private String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
