/*
 * Keeps each sort letter's entries together in one run, so the header decoration sees one group
 * per letter.
 */
package com.taldevan.joybuy.weight.azsidebarlayout;

import java.util.Comparator;

/**
 * Orders entries by sort letter A..Z with "#" last, and by value within one letter.
 */
public class LettersComparator implements Comparator<AZItemEntity<String>> {

    @Override
    public int compare(AZItemEntity<String> o1, AZItemEntity<String> o2) {
        // String.valueOf turns a null letter or value into the text "null", which is then compared
        // like any other string.
        String l1 = String.valueOf(o1.getSortLetters());
        String l2 = String.valueOf(o2.getSortLetters());
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        return String.valueOf(o1.getValue()).compareTo(String.valueOf(o2.getValue()));
    }
}
