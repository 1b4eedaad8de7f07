/*
 * Mutable holder for bName, cb, bId and bLogo plus an isSelecter flag, exposed through plain
 * getters and setters with no checks.
 */
package com.taldevan.joybuy.modules.main.business.search.bean;

public class BrandBean {

    private String bName;
    private String cb;
    private int bId;
    private String bLogo;
    /**
     * Starts false and changes only through setSelecter; its getter drops the get prefix and is
     * named isSelecter().
     */
    private boolean isSelecter;

    public boolean isSelecter() {
        return isSelecter;
    }

    public void setSelecter(boolean selecter) {
        isSelecter = selecter;
    }

    public int getBId() {
        return bId;
    }

    public void setBId(int bId) {
        this.bId = bId;
    }

    public String getBLogo() {
        return bLogo;
    }

    public void setBLogo(String bLogo) {
        this.bLogo = bLogo;
    }


    public String getBName() {
        return bName;
    }

    public void setBName(String bName) {
        this.bName = bName;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }
}
