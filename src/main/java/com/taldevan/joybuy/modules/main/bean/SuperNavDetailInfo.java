/*
 * Holds two strings, title and a single picUrl, through plain getters and setters; both are null
 * until set.
 */
package com.taldevan.joybuy.modules.main.bean;

public class SuperNavDetailInfo {

    private String title;
    private String picUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
