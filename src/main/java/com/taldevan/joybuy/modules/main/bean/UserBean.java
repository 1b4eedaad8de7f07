/*
 * Holds one user's profile and account figures in private fields with plain getters and setters
 * and no other logic. Counts are ints, and amounts such as quota and cumulativeIncome are doubles.
 * Unlike UserInfo.DataBean, it also has phone, inviteCode and quota, and it uses int instead of
 * long for counts and ids.
 */
package com.taldevan.joybuy.modules.main.bean;

public class UserBean {
    /**
     * An int userId, so copying from the long userId of UserInfo.DataBean needs a narrowing cast
     * that keeps only the low 32 bits.
     */
    private int userId;
    private int todayXileCoin;
    /**
     * The double fields hold binary fractions, so a value like 0.1 is stored inexactly; adding 0.1
     * and 0.2 gives 0.30000000000000004.
     */
    private double activityAmount;
    private int fansNum;
    private String avatar;
    private int topicNum;
    private int collectionNum;
    private int followNew;
    private double cumulativeIncome;
    private int fansNew;
    private int followNum;
    /**
     * inviteCode, phone, avatar and nickname are null until set.
     */
    private String inviteCode;
    private double quota;
    /**
     * An int, so the setter accepts negative values and the range ends at 2147483647.
     */
    private int xileCoin;
    private String phone;
    private double preIncome;
    private double freeWithdraw;
    private String nickname;

    public String getPhone() {
        return phone;
    }

    /**
     * Stores the string unchanged; no format check is made.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(double activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public double getCumulativeIncome() {
        return cumulativeIncome;
    }

    public void setCumulativeIncome(double cumulativeIncome) {
        this.cumulativeIncome = cumulativeIncome;
    }

    public int getFansNew() {
        return fansNew;
    }

    public void setFansNew(int fansNew) {
        this.fansNew = fansNew;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNew() {
        return followNew;
    }

    public void setFollowNew(int followNew) {
        this.followNew = followNew;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public double getFreeWithdraw() {
        return freeWithdraw;
    }

    public void setFreeWithdraw(double freeWithdraw) {
        this.freeWithdraw = freeWithdraw;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getPreIncome() {
        return preIncome;
    }

    public void setPreIncome(double preIncome) {
        this.preIncome = preIncome;
    }

    public double getQuota() {
        return quota;
    }

    /**
     * Accepts any double, including negative values, NaN and infinity, with no check.
     */
    public void setQuota(double quota) {
        this.quota = quota;
    }

    public int getTodayXileCoin() {
        return todayXileCoin;
    }

    public void setTodayXileCoin(int todayXileCoin) {
        this.todayXileCoin = todayXileCoin;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getXileCoin() {
        return xileCoin;
    }

    /**
     * No link to todayXileCoin is enforced; each is set on its own.
     */
    public void setXileCoin(int xileCoin) {
        this.xileCoin = xileCoin;
    }
}
