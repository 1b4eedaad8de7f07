/*
 * A chat message object that implements the jiguang IMUI IMessage interface. The constructor fixes
 * the text, the type, a process-unique msgId and a SEND_GOING status. Every other field, from
 * media paths and durations to red-bag, group, robot, record and share data, stays at its default
 * until a setter fills it. No setter checks or links fields, so callers decide which fields a
 * given type needs.
 */
package com.taldevan.joybuy.modules.chat.models;

import java.util.concurrent.atomic.AtomicLong;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

public class MyMessage implements IMessage {

    /**
     * Seeded with the clock in milliseconds when the class loads, and shared by all instances.
     * incrementAndGet gives each new message the next value, even across threads. With a seed of
     * 1000, the first two messages get ids "1001" and "1002".
     */
    private static final AtomicLong LAST_ID = new AtomicLong(System.currentTimeMillis());

    /**
     * Set only by the constructor and never changed. _msgId below is a separate value that stays
     * null until set_msgId is called.
     */
    private String msgId;
    /**
     * Returned by getFromUser. It stays null until setUserInfo is called, so code that shows the
     * sender must set it first.
     */
    private IUser userInfo;

    private String _msgId;
    private String text;
    private int type;
    private IMessage.MessageStatus messageStatus;
    private String timeString;
    private long timeLong;
    private String mediaFilePath;
    private long duration;
    private float textSize;
    private String fileUrl;
    private String pic_url;
    private String extraContent;
    private String purchaseUrl;
    private String taoWord;
    private int taoType;
    private String redBagTitle;
    private String redBagText;
    private float redBagAmount;
    private String groupId;
    private String groupName;
    private String robotId;
    private String robotName;
    private String questionId;
    private String recordObjId;
    private String recordGroupName;
    private boolean recordisProcess;
    private int serverType;
    private String shareUrl;
    private String title;
    private String des;

    /**
     * Every field other than text, type, msgId and messageStatus starts at null, 0 or false.
     */
    public MyMessage(String text, int type) {
        this.text = text;
        this.type = type;
        this.msgId = String.valueOf(LAST_ID.incrementAndGet());
        this.messageStatus = MessageStatus.SEND_GOING;
    }

    public String getMsgId() {
        return msgId;
    }

    public IUser getFromUser() {
        return userInfo;
    }

    public void setUserInfo(IUser userInfo) {
        this.userInfo = userInfo;
    }

    public String get_msgId() {
        return _msgId;
    }

    public void set_msgId(String _msgId) {
        this._msgId = _msgId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IMessage.MessageStatus getMessageStatus() {
        return messageStatus;
    }

    /**
     * The status starts as SEND_GOING, and this setter is the only way to change it.
     */
    public void setMessageStatus(IMessage.MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    /**
     * duration and textSize are stored as given; nothing here checks their sign or units.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * pic_url is separate from fileUrl and mediaFilePath, and nothing here copies values between
     * them.
     */
    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getExtraContent() {
        return extraContent;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    public String getTaoWord() {
        return taoWord;
    }

    public void setTaoWord(String taoWord) {
        this.taoWord = taoWord;
    }

    public int getTaoType() {
        return taoType;
    }

    public void setTaoType(int taoType) {
        this.taoType = taoType;
    }

    public String getRedBagTitle() {
        return redBagTitle;
    }

    public void setRedBagTitle(String redBagTitle) {
        this.redBagTitle = redBagTitle;
    }

    public String getRedBagText() {
        return redBagText;
    }

    public void setRedBagText(String redBagText) {
        this.redBagText = redBagText;
    }

    public void setRedBagAmount(float redBagAmount) {
        this.redBagAmount = redBagAmount;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getRecordObjId() {
        return recordObjId;
    }

    public void setRecordObjId(String recordObjId) {
        this.recordObjId = recordObjId;
    }

    public String getRecordGroupName() {
        return recordGroupName;
    }

    public void setRecordGroupName(String recordGroupName) {
        this.recordGroupName = recordGroupName;
    }

    public boolean isRecordisProcess() {
        return recordisProcess;
    }

    public void setRecordisProcess(boolean recordisProcess) {
        this.recordisProcess = recordisProcess;
    }

    /**
     * serverType is an int with no range check, so any value is stored.
     */
    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    /**
     * shareUrl, title and des are separate from text and fileUrl; setting one fills none of the
     * others.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
