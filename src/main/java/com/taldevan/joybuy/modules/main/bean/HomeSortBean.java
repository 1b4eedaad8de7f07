/*
 * A mutable value holding a sort option's name, int code and selected flag.
 */
package com.taldevan.joybuy.modules.main.bean;

public class HomeSortBean {

    private String name;
    private int code;
    private boolean select;

    /**
     * The sole constructor takes all three values, so the class has no no-argument constructor and
     * every instance starts with an explicit selected state.
     */
    public HomeSortBean(String name, int code, boolean select) {
        this.name = name;
        this.code = code;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
