/*
 * Holds only an int result code, which reads 0 until set.
 */
package com.taldevan.joybuy.modules.main.bean;

public class HomeRecInfo {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
