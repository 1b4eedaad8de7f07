package com.taldevan.joybuy.base;

/**
 * A request failure with the fixed code and text that BaseObserver gives it.
 */
public class BaseException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public BaseException(String errorMsg, Throwable cause, int errorCode) {
        super(errorMsg, cause);
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
