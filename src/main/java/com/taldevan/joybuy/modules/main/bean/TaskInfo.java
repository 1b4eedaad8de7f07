/*
 * Holds a code, a message and one DataBean of per-user task figures in private fields with plain
 * getters and setters. The DataBean mixes int counters and flags with String info texts and user
 * details. Both classes override toString to print every field, and the outer toString nests the
 * DataBean's output inside its own.
 */
package com.taldevan.joybuy.modules.main.bean;

public class TaskInfo {

    /**
     * Null until setData is called; toString then prints data=null instead of failing.
     */
    private DataBean data;
    private int code;
    private String msg;

    /**
     * Returns the stored reference itself, so changes made through it alter this object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given DataBean reference as is; null is accepted and later prints as data=null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Builds the text by concatenation: data goes through DataBean.toString and msg is wrapped in
     * single quotes. Example: code 200, msg null and data null give TaskInfo{data=null, code=200,
     * msg='null'}.
     */
    @Override
    public String toString() {
        return "TaskInfo{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Every int field starts at 0 and every String at null, so a freshly built instance reports
     * all flags and counts as 0.
     */
    public static class DataBean {
        /**
         * The is- and Flag-named fields are ints, not booleans, and no setter limits their values,
         * so any int can be stored.
         */
        private int isBeInvite;
        private int isNewer;
        private int interactiveFlag;
        private int shareTopicFlag;
        private int isInvite;
        /**
         * The Times fields are ints, so values run from -2147483648 to 2147483647, and the setters
         * accept negatives too.
         */
        private int shareTopicTimes;
        private int interactiveTimes;
        private int postTopicTimes;
        /**
         * The Info fields are Strings held and returned as given, with no parsing.
         */
        private String shareTopicInfo;
        private String userAvatar;
        private String userNickName;
        private int readTimes;
        private String favInfo;
        private int favFlag;
        private int isBestTopic;
        private String postTopicInfo;
        private int favTimes;
        /**
         * An int here, while UserInfo.DataBean holds xileCoin as a long.
         */
        private int xileCoin;
        private int postTopicFlag;
        /**
         * An int here but a long in UserInfo.DataBean, so copying from that class needs a
         * narrowing cast that can lose high bits.
         */
        private int userId;
        private String readInfo;
        private String interactiveInfo;
        private int readFlag;

        public int getIsBeInvite() {
            return isBeInvite;
        }

        public void setIsBeInvite(int isBeInvite) {
            this.isBeInvite = isBeInvite;
        }

        public int getIsNewer() {
            return isNewer;
        }

        public void setIsNewer(int isNewer) {
            this.isNewer = isNewer;
        }

        public int getInteractiveFlag() {
            return interactiveFlag;
        }

        public void setInteractiveFlag(int interactiveFlag) {
            this.interactiveFlag = interactiveFlag;
        }

        public int getShareTopicFlag() {
            return shareTopicFlag;
        }

        public void setShareTopicFlag(int shareTopicFlag) {
            this.shareTopicFlag = shareTopicFlag;
        }

        public int getIsInvite() {
            return isInvite;
        }

        public void setIsInvite(int isInvite) {
            this.isInvite = isInvite;
        }

        public int getShareTopicTimes() {
            return shareTopicTimes;
        }

        public void setShareTopicTimes(int shareTopicTimes) {
            this.shareTopicTimes = shareTopicTimes;
        }

        public int getInteractiveTimes() {
            return interactiveTimes;
        }

        public void setInteractiveTimes(int interactiveTimes) {
            this.interactiveTimes = interactiveTimes;
        }

        public int getPostTopicTimes() {
            return postTopicTimes;
        }

        public void setPostTopicTimes(int postTopicTimes) {
            this.postTopicTimes = postTopicTimes;
        }

        public String getShareTopicInfo() {
            return shareTopicInfo;
        }

        /**
         * Strings are stored as given, so an empty string and null stay distinct, and toString
         * shows them as '' and 'null'.
         */
        public void setShareTopicInfo(String shareTopicInfo) {
            this.shareTopicInfo = shareTopicInfo;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public int getReadTimes() {
            return readTimes;
        }

        public void setReadTimes(int readTimes) {
            this.readTimes = readTimes;
        }

        public String getFavInfo() {
            return favInfo;
        }

        public void setFavInfo(String favInfo) {
            this.favInfo = favInfo;
        }

        public int getFavFlag() {
            return favFlag;
        }

        public void setFavFlag(int favFlag) {
            this.favFlag = favFlag;
        }

        public int getIsBestTopic() {
            return isBestTopic;
        }

        public void setIsBestTopic(int isBestTopic) {
            this.isBestTopic = isBestTopic;
        }

        public String getPostTopicInfo() {
            return postTopicInfo;
        }

        public void setPostTopicInfo(String postTopicInfo) {
            this.postTopicInfo = postTopicInfo;
        }

        public int getFavTimes() {
            return favTimes;
        }

        public void setFavTimes(int favTimes) {
            this.favTimes = favTimes;
        }

        public int getXileCoin() {
            return xileCoin;
        }

        public void setXileCoin(int xileCoin) {
            this.xileCoin = xileCoin;
        }

        public int getPostTopicFlag() {
            return postTopicFlag;
        }

        public void setPostTopicFlag(int postTopicFlag) {
            this.postTopicFlag = postTopicFlag;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getReadInfo() {
            return readInfo;
        }

        public void setReadInfo(String readInfo) {
            this.readInfo = readInfo;
        }

        public String getInteractiveInfo() {
            return interactiveInfo;
        }

        public void setInteractiveInfo(String interactiveInfo) {
            this.interactiveInfo = interactiveInfo;
        }

        public int getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(int readFlag) {
            this.readFlag = readFlag;
        }

        /**
         * Lists all 23 fields in declaration order: String fields are wrapped in single quotes and
         * print 'null' when unset, and ints print their number. Example: a new instance starts
         * DataBean{isBeInvite=0, isNewer=0, and shows shareTopicInfo='null'. The output includes
         * userNickName and userAvatar, so any log that records it records those too.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "isBeInvite=" + isBeInvite +
                    ", isNewer=" + isNewer +
                    ", interactiveFlag=" + interactiveFlag +
                    ", shareTopicFlag=" + shareTopicFlag +
                    ", isInvite=" + isInvite +
                    ", shareTopicTimes=" + shareTopicTimes +
                    ", interactiveTimes=" + interactiveTimes +
                    ", postTopicTimes=" + postTopicTimes +
                    ", shareTopicInfo='" + shareTopicInfo + '\'' +
                    ", userAvatar='" + userAvatar + '\'' +
                    ", userNickName='" + userNickName + '\'' +
                    ", readTimes=" + readTimes +
                    ", favInfo='" + favInfo + '\'' +
                    ", favFlag=" + favFlag +
                    ", isBestTopic=" + isBestTopic +
                    ", postTopicInfo='" + postTopicInfo + '\'' +
                    ", favTimes=" + favTimes +
                    ", xileCoin=" + xileCoin +
                    ", postTopicFlag=" + postTopicFlag +
                    ", userId=" + userId +
                    ", readInfo='" + readInfo + '\'' +
                    ", interactiveInfo='" + interactiveInfo + '\'' +
                    ", readFlag=" + readFlag +
                    '}';
        }
    }
}
