/*
 * Holds one row of a chat list: the contact's wxid, name and avatar, the robot it belongs to, the
 * last content, a display time, an unread count and two flags. It implements Serializable, so a
 * whole row can be put in an Intent or Bundle as one extra. Every field is plain data with no
 * logic.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.io.Serializable;

public class ChatListBean implements Serializable {

    private String wxid;
    private String wxName;
    private String wxAvatar;
    private String robotId;
    private String robotName;
    private String content;
    /**
     * Already a display string; nothing here parses or formats it.
     */
    private String showTime;
    /**
     * Stored as a String, so callers must parse it before comparing or adding counts; it may also
     * be null.
     */
    private String unreadMsgNum;
    /**
     * Both flags default to false when never set.
     */
    private boolean open;
    private boolean customer;

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getWxAvatar() {
        return wxAvatar;
    }

    public void setWxAvatar(String wxAvatar) {
        this.wxAvatar = wxAvatar;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public String getRobotName() {
        return robotName;
    }

    public void setRobotName(String robotName) {
        this.robotName = robotName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getUnreadMsgNum() {
        return unreadMsgNum;
    }

    public void setUnreadMsgNum(String unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isCustomer() {
        return customer;
    }

    public void setCustomer(boolean customer) {
        this.customer = customer;
    }
}
