package com.taldevan.joybuy.base.net.exception;

/**
 * A reply whose code is not the success code; RxObserver reads code and message.
 */
public class ApiException extends RuntimeException {
    public String code;
    public String message;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
