/*
 * Maps a reply envelope with a code, two possible message fields (msg and message) and typed data.
 * transform wraps the data in Optional, so a null payload still passes through a stream.
 */
package com.taldevan.joybuy.base.net.bean;

import com.taldevan.joybuy.base.net.Optional;

public class BaseHttpBean<T> {

    private int code;
    private String msg;
    private String message;
    private T data;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Optional<T> transform() {
        return new Optional<>(data);
    }
}
