/*
 * Holds a code, a message and one DataBean of user figures in private fields with plain accessors,
 * and toString on both classes prints every field. The DataBean matches UserBean in most fields
 * but keeps counts and ids as longs and has no phone, inviteCode or quota field, so converting
 * between the two needs those differences handled.
 */
package com.taldevan.joybuy.modules.main.bean;

public class UserInfo {

    /**
     * Null until setData is called; toString then prints data=null instead of failing.
     */
    private DataBean data;
    private int code;
    private String msg;

    public DataBean getData() {
        return data;
    }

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
     * The outer text embeds DataBean.toString for data. Example: code 0, msg "ok" and no data give
     * UserInfo{data=null, code=0, msg='ok'}.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * All long fields start at 0 and Strings at null, so an unfilled instance reads as a user with
     * zero counts.
     */
    public static class DataBean {
        /**
         * Counts are long here, so values beyond 2147483647 fit; narrowing them into the int
         * fields of UserBean drops the high bits, so 4294967297L becomes 1.
         */
        private long followNum;
        private long todayXileCoin;
        private String nickname;
        /**
         * Amounts are doubles, and toString prints them in Java's default form, so 1.5 prints as
         * 1.5 and 1e7 as 1.0E7.
         */
        private double activityAmount;
        private long fansNum;
        private String avatar;
        private long followNew;
        private double cumulativeIncome;
        private double preIncome;
        private double freeWithdraw;
        private long xileCoin;
        private long fansNew;
        /**
         * A long userId, unlike the int userId in TaskInfo.DataBean and UserBean.
         */
        private long userId;
        private long topicNum;
        private long collectionNum;

        public long getFollowNum() {
            return followNum;
        }

        public void setFollowNum(long followNum) {
            this.followNum = followNum;
        }

        public long getTodayXileCoin() {
            return todayXileCoin;
        }

        public void setTodayXileCoin(long todayXileCoin) {
            this.todayXileCoin = todayXileCoin;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public double getActivityAmount() {
            return activityAmount;
        }

        public void setActivityAmount(double activityAmount) {
            this.activityAmount = activityAmount;
        }

        public long getFansNum() {
            return fansNum;
        }

        public void setFansNum(long fansNum) {
            this.fansNum = fansNum;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getFollowNew() {
            return followNew;
        }

        public void setFollowNew(long followNew) {
            this.followNew = followNew;
        }

        public double getCumulativeIncome() {
            return cumulativeIncome;
        }

        public void setCumulativeIncome(double cumulativeIncome) {
            this.cumulativeIncome = cumulativeIncome;
        }

        public double getPreIncome() {
            return preIncome;
        }

        public void setPreIncome(double preIncome) {
            this.preIncome = preIncome;
        }

        public double getFreeWithdraw() {
            return freeWithdraw;
        }

        public void setFreeWithdraw(double freeWithdraw) {
            this.freeWithdraw = freeWithdraw;
        }

        public long getXileCoin() {
            return xileCoin;
        }

        public void setXileCoin(long xileCoin) {
            this.xileCoin = xileCoin;
        }

        public long getFansNew() {
            return fansNew;
        }

        public void setFansNew(long fansNew) {
            this.fansNew = fansNew;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getTopicNum() {
            return topicNum;
        }

        public void setTopicNum(long topicNum) {
            this.topicNum = topicNum;
        }

        public long getCollectionNum() {
            return collectionNum;
        }

        /**
         * Accepts any long, including negatives, with no check.
         */
        public void setCollectionNum(long collectionNum) {
            this.collectionNum = collectionNum;
        }

        /**
         * Prints all 15 fields in declaration order; nickname and avatar are wrapped in single
         * quotes and show 'null' when unset. The output includes nickname, so any log that records
         * it records the name too.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "followNum=" + followNum +
                    ", todayXileCoin=" + todayXileCoin +
                    ", nickname='" + nickname + '\'' +
                    ", activityAmount=" + activityAmount +
                    ", fansNum=" + fansNum +
                    ", avatar='" + avatar + '\'' +
                    ", followNew=" + followNew +
                    ", cumulativeIncome=" + cumulativeIncome +
                    ", preIncome=" + preIncome +
                    ", freeWithdraw=" + freeWithdraw +
                    ", xileCoin=" + xileCoin +
                    ", fansNew=" + fansNew +
                    ", userId=" + userId +
                    ", topicNum=" + topicNum +
                    ", collectionNum=" + collectionNum +
                    '}';
        }
    }
}
