/*
 * Holds two strings, wxid and wxName, through plain getters and setters; both are null until set.
 */
package com.taldevan.joybuy.modules.main.bean;

public class RobotModeBean {

    private String wxid;
    private String wxName;

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }
}
