/*
 * Appends every element to one builder as it arrives, so toString gives a snapshot and adding can
 * continue afterwards.
 */
package com.taldevan.joybuy.utii;

/**
 * Joins added elements with a delimiter, and counts them.
 */
public class StringJoiner {

    private final String delimiter;
    private final StringBuilder value = new StringBuilder();
    private int size;

    public StringJoiner(CharSequence delimiter) {
        // String.valueOf turns a null delimiter into "null".
        this.delimiter = String.valueOf(delimiter);
    }

    public StringJoiner add(CharSequence element) {
        // The post-increment tests the old count, so the first add writes no delimiter: adding "a"
        // then "b" with "," gives "a,b" and size 2.
        if (size++ > 0) value.append(delimiter);
        value.append(element);
        return this;
    }

    public int size() {
        return size;
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
