/*
 * Wraps one content string whose setter returns this, so an instance can be created and filled in
 * one expression.
 */
package com.taldevan.joybuy.modules.main.bean;

public class SearchData {

    private String content;

    public String getContent() {
        return content;
    }

    public SearchData setContent(String content) {
        this.content = content;
        return this;
    }
}
