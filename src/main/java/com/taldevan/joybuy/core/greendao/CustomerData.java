/*
 * A greenDAO entity: each instance is one row of the table that DaoMaster creates and drops
 * through CustomerDataDao, alongside the tables of the other two DAOs. Its fields cover many of
 * MyMessage's, such as msgId, fileUrl, text, textSize, timeString, timeLong, type, mediaFilePath,
 * duration, taoWord, purchaseUrl and taoType. It adds user, avatar, send-state and download
 * fields. Apart from the all-field constructor, it is only getters and setters that store whatever
 * they are given, so any checking has to happen before a value reaches this object.
 */
package com.taldevan.joybuy.core.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CustomerData {

    /**
     * When the id is null, greenDAO assigns the next autoincrement key on insert. A non-null id
     * names the row that this entity stands for.
     */
    @Id(autoincrement = true)
    private Long id;
    private String msgId;
    private String msgId_N;
    private String fileUrl;
    private long uuid;
    private String text;
    private float textSize;
    /**
     * timeString and timeLong are set separately, and nothing here derives one from the other. A
     * caller that changes one must also change the other to keep them in step.
     */
    private String timeString;
    private long timeLong;
    private int type;
    private int userType;
    private String disPlayName;
    private String avatarFilePath;
    private boolean isShowTime;
    /**
     * An int code with no range check here, so any value is stored.
     */
    private int sendState;
    private String mediaFilePath;
    private long duration;
    /**
     * This field is boxed, unlike the other flags and numbers, so it can be null when no value was
     * stored.
     */
    private Boolean downloadFlag;
    private String taoWord;
    private String purchaseUrl;
    private int taoType;

    /**
     * Copies each argument into the field of the same name. Arguments follow the field declaration
     * order, so adding a persisted field means adding a parameter at the matching place.
     */
    public CustomerData(Long id, String msgId, String msgId_N, String fileUrl, long uuid, String text, float textSize,
            String timeString, long timeLong, int type, int userType, String disPlayName, String avatarFilePath,
            boolean isShowTime, int sendState, String mediaFilePath, long duration, Boolean downloadFlag,
            String taoWord, String purchaseUrl, int taoType) {
        this.id = id;
        this.msgId = msgId;
        this.msgId_N = msgId_N;
        this.fileUrl = fileUrl;
        this.uuid = uuid;
        this.text = text;
        this.textSize = textSize;
        this.timeString = timeString;
        this.timeLong = timeLong;
        this.type = type;
        this.userType = userType;
        this.disPlayName = disPlayName;
        this.avatarFilePath = avatarFilePath;
        this.isShowTime = isShowTime;
        this.sendState = sendState;
        this.mediaFilePath = mediaFilePath;
        this.duration = duration;
        this.downloadFlag = downloadFlag;
        this.taoWord = taoWord;
        this.purchaseUrl = purchaseUrl;
        this.taoType = taoType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId_N() {
        return msgId_N;
    }

    public void setMsgId_N(String msgId_N) {
        this.msgId_N = msgId_N;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getUuid() {
        return uuid;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getDisPlayName() {
        return disPlayName;
    }

    public void setDisPlayName(String disPlayName) {
        this.disPlayName = disPlayName;
    }

    public String getAvatarFilePath() {
        return avatarFilePath;
    }

    public void setAvatarFilePath(String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
    }

    public boolean getIsShowTime() {
        return isShowTime;
    }

    public void setIsShowTime(boolean isShowTime) {
        this.isShowTime = isShowTime;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * May return null. Unboxing the result straight into a boolean throws NullPointerException
     * when no flag was set.
     */
    public Boolean getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(Boolean downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public String getTaoWord() {
        return taoWord;
    }

    public void setTaoWord(String taoWord) {
        this.taoWord = taoWord;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    public int getTaoType() {
        return taoType;
    }

    public void setTaoType(int taoType) {
        this.taoType = taoType;
    }
}
