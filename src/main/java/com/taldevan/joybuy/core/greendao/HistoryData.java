package com.taldevan.joybuy.core.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "history_record")
public class HistoryData {


    public HistoryData(Long id, @NotNull String userId, @NotNull String msgId, String msgId_N,  String fileUrl,long uuid,  String text,
        float textSize, String timeString,  long timeLong, int type, int userType, String disPlayName,
        String avatarFilePath, boolean isShowTime, int sendState, String mediaFilePath, long duration, Boolean downloadFlag, String taoWord, String purchaseUrl, int taoType,
        String groupId, String robotId,String groupName, String robotName,String questionId,  String recordObjId, String recordGroupName, boolean recordisProcess) {
        this.id = id;
        this.userId = userId;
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
        this.groupId = groupId;
        this.robotId = robotId;
        this.groupName = groupName;
        this.robotName = robotName;
        this.questionId = questionId;
        this.recordObjId = recordObjId;
        this.recordGroupName = recordGroupName;
        this.recordisProcess = recordisProcess;
    }

    @Generated(hash = 2057992802)
    public HistoryData() {
    }

    @Id
    private Long id;

    @Property(nameInDb = "userId")
    @NotNull
    private String userId;

    @Property(nameInDb = "msgId")
    private String msgId;

    @Property(nameInDb = "msgId_N")
    private String msgId_N;

    @Property(nameInDb = "fileUrl")
    private String fileUrl;

    @Property(nameInDb = "uuid")
    private long uuid;

    @Property(nameInDb = "text")
    private String text;

    @Property(nameInDb = "textSize")
    private float textSize;

    @Property(nameInDb = "timeString")
    private String timeString;

    @Property(nameInDb = "isShowTime")
    private boolean isShowTime;

    @Property(nameInDb = "timeLong")
    private long timeLong;

    @Property(nameInDb = "type")
    private int type;

    @Property(nameInDb = "userType")
    private int userType;

    @Property(nameInDb = "disPlayName")
    private String disPlayName;

    @Property(nameInDb = "avatarFilePath")
    private String avatarFilePath;

    @Property(nameInDb = "sendState")
    private int sendState;

    @Property(nameInDb = "mediaFilePath")
    private String mediaFilePath;

    @Property(nameInDb = "duration")
    private long duration;

    @Property(nameInDb = "downloadFlag")
    private Boolean downloadFlag;

    @Property(nameInDb = "taoWord")
    private String taoWord;

    @Property(nameInDb = "purchaseUrl")
    private String purchaseUrl;

    @Property(nameInDb = "taoType")
    private int taoType;

    @Property(nameInDb = "groupId")
    private String groupId;

    @Property(nameInDb = "robotId")
    private String robotId;

    @Property(nameInDb = "groupName")
    private String groupName;

    @Property(nameInDb = "robotName")
    private String robotName;

    @Property(nameInDb = "questionId")
    private String questionId;

    @Property(nameInDb = "recordObjId")
    private String recordObjId;

    @Property(nameInDb = "recordGroupName")
    private String recordGroupName;

    @Property(nameInDb = "recordisProcess")
    private boolean recordisProcess;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    public boolean getRecordisProcess() {
        return recordisProcess;
    }

    public void setRecordisProcess(boolean recordisProcess) {
        this.recordisProcess = recordisProcess;
    }
}
