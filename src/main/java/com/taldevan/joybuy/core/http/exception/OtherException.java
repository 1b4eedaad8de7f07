package com.taldevan.joybuy.core.http.exception;

/**
 * MVP 其他异常:{@link Exception}
 *
 */

public class OtherException extends Exception {

}
