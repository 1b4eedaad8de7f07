/*
 * Plain data holder for one GroupManageData record, registered with GroupManageDataDao in
 * DaoSession. It carries the same message fields as a CUSTOMER_DATA row, plus userId and the
 * group, robot, question and record fields. It has an all-args constructor, an empty constructor,
 * and one getter and one setter per field, none of which validate input or have side effects.
 */
package com.taldevan.joybuy.core.greendao;

public class GroupManageData {

    /**
     * Boxed so that null can mean no key has been assigned yet, in the same way CustomerDataDao
     * treats a null id as an entity still to be inserted.
     */
    private Long id;
    private String userId;
    private String msgId;
    private String msgId_N;
    private String fileUrl;
    /**
     * Primitive fields such as this one cannot hold null, and they default to 0, 0.0 or false when
     * the empty constructor is used.
     */
    private long uuid;
    private String text;
    private float textSize;
    private String timeString;
    private long timeLong;
    private int type;
    private int userType;
    private String disPlayName;
    private String avatarFilePath;
    private boolean isShowTime;
    private int sendState;
    private String mediaFilePath;
    private long duration;
    /**
     * Boxed Boolean, so it has three states: null, true and false.
     */
    private Boolean downloadFlag;
    private String taoWord;
    private String purchaseUrl;
    private int taoType;
    private String groupId;
    private String robotId;
    private String groupName;
    private String robotName;
    private String questionId;
    private String recordObjId;
    private String recordGroupName;
    /**
     * Primitive boolean, so unlike downloadFlag it is never null.
     */
    private boolean recordisProcess;

    /**
     * Takes values in field-declaration order. Many neighbouring parameters share a type, such as
     * the String run from groupId to recordGroupName, so a swapped argument still compiles and
     * stores values in the wrong fields.
     */
    public GroupManageData(Long id, String userId, String msgId, String msgId_N, String fileUrl, long uuid, String text, float textSize, String timeString, long timeLong, int type, int userType, String disPlayName, String avatarFilePath, boolean isShowTime, int sendState, String mediaFilePath, long duration, Boolean downloadFlag, String taoWord, String purchaseUrl, int taoType, String groupId, String robotId, String groupName, String robotName, String questionId, String recordObjId, String recordGroupName, boolean recordisProcess) {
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

    /**
     * Leaves every reference field null and every primitive at its default, to be filled through
     * the setters.
     */
    public GroupManageData() {
    }

    /**
     * Null until an id is set through setId or the all-args constructor.
     */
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

    /**
     * Returns the primitive flag, which is false when it was never set.
     */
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
     * May return null, so a caller that unboxes it into a boolean has to check it first.
     */
    public Boolean getDownloadFlag() {
        return downloadFlag;
    }

    /**
     * Accepts null, which puts the flag back into its null state.
     */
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

    /**
     * False unless set through the all-args constructor or setRecordisProcess.
     */
    public boolean getRecordisProcess() {
        return recordisProcess;
    }

    /**
     * Stores the flag without validation, like every setter in this class.
     */
    public void setRecordisProcess(boolean recordisProcess) {
        this.recordisProcess = recordisProcess;
    }

}
