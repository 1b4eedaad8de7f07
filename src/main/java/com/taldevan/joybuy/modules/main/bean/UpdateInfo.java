/*
 * Holds an int code and three strings named message, version and address, each stored and returned
 * as is. The class neither parses nor compares version; it keeps the string exactly as set.
 */
package com.taldevan.joybuy.modules.main.bean;

public class UpdateInfo {

    private int code;
    private String message;
    private String version;
    private String address;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
