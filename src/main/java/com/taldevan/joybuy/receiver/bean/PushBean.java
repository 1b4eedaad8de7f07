/*
 * Plain holder for a push message with three string fields: message id, wxid and robot id. Each is
 * read and written only through its own getter and setter, and each stays null until set.
 */
package com.taldevan.joybuy.receiver.bean;

public class PushBean {
    private String msgId;
    private String wxid;
    private String robotId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }
}
