/*
 * Holds a response code and message; isOk() reports whether the code is exactly 200.
 */
package com.taldevan.joybuy.modules.main.bean;

public class BaseResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Any other code, including 0 when no code was set, counts as not ok.
     */
    public boolean isOk() {
        return code == 200;
    }
}
