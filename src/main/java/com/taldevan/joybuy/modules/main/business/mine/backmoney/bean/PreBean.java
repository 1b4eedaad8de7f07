/*
 * Mutable holder pairing an int order number with a URL string, read and written only through
 * plain getters and setters; neither value is checked or defaulted beyond Java's zero and null.
 */
package com.taldevan.joybuy.modules.main.business.mine.backmoney.bean;

public class PreBean {
    private int orderNum;
    private String zhifuUrl;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getZhifuUrl() {
        return zhifuUrl;
    }

    public void setZhifuUrl(String zhifuUrl) {
        this.zhifuUrl = zhifuUrl;
    }
}
