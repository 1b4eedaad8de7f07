/*
 * Holds a time string and a description, with no logic.
 */
package com.taldevan.joybuy.modules.main.bean;

public class FlashModel {

    private String time;
    private String desc;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
