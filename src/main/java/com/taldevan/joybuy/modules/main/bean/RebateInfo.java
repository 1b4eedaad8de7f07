/*
 * Holds a result code and one nested object with a single item_url string.
 */
package com.taldevan.joybuy.modules.main.bean;

public class RebateInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The only underscore field name in this package; its accessors follow it as getItem_url
         * and setItem_url.
         */
        private String item_url;

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }
    }
}
