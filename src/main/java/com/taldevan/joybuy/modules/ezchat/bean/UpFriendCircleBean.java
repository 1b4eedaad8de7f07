/*
 * A plain pair of a file URL and an int msgType, with no checks and no Serializable.
 */
package com.taldevan.joybuy.modules.ezchat.bean;

public class UpFriendCircleBean {

    private String fileUrl;
    private int msgType;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
