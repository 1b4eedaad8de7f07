/*
 * Holds a result code and one nested object, not a list, carrying a single name string.
 */
package com.taldevan.joybuy.modules.main.bean;

public class InviteInfo {

    private int code;
    /**
     * Null until setData is called, so reading getData().getBeinvitedName() on an unset instance
     * throws NullPointerException.
     */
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

        private String beinvitedName;

        public String getBeinvitedName() {
            return beinvitedName;
        }

        public void setBeinvitedName(String beinvitedName) {
            this.beinvitedName = beinvitedName;
        }
    }
}
