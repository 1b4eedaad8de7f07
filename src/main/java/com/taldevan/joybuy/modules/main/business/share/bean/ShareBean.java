/*
 * Pairs a url string with a select flag that stays false until setSelect(true) is called.
 */
package com.taldevan.joybuy.modules.main.business.share.bean;

public class ShareBean {

    private String url;
    private boolean select;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
