/*
 * Three public fields: a numeric code, a String data payload and a message.
 */
package com.taldevan.joybuy.modules.main.bean;

public class ShareInfo {
    public int code;
    public String data;
    public String message;
}
