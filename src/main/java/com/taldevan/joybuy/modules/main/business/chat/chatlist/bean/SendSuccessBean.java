/*
 * Holds an int code and a msgId string through plain accessors; code is 0 and msgId is null until
 * set.
 */
package com.taldevan.joybuy.modules.main.business.chat.chatlist.bean;

public class SendSuccessBean {

    private int code;
    private String msgId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
