/*
 * Holds a title, an int pf and a select flag; pf is 0 and select is false until set, and the flag
 * is read with isSelect and changed with setSelect.
 */
package com.taldevan.joybuy.modules.main.bean;

public class SuperMenuInfo {

    private String title;
    private int pf;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPf() {
        return pf;
    }

    public void setPf(int pf) {
        this.pf = pf;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
