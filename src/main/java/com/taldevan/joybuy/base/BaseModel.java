/*
 * Holds a reply's code, message and typed data; the constructor sets only code and msg, so data
 * starts null.
 */
package com.taldevan.joybuy.base;

public class BaseModel<T> {

    private int code;
    private String msg;
    private T data;

    public BaseModel(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
