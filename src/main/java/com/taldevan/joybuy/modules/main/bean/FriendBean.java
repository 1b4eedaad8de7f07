/*
 * Stores a contact's profile as private fields reached only through plain getters and setters,
 * which copy values in and out without validation or conversion. Money amounts such as
 * cashbackMoney and debtMoney are kept as String while counts and revenue are int, so arithmetic
 * needs parsing by the caller. Two nested static classes share an identical set of five int
 * counters; the outer object holds one reference to each, and both stay null until a setter
 * assigns them.
 */
package com.taldevan.joybuy.modules.main.bean;

public class FriendBean {

    /**
     * Numeric fields default to 0 and reference fields to null, so an unfilled bean reports age 0
     * and null for every String.
     */
    private int age;
    private int buyNum;
    private String cashbackMoney;
    private String city;
    private String country;
    private String debtMoney;
    private String desc;
    private String family;
    /**
     * Both statistics references are null until set; callers must check before calling getAllCount
     * or the other counters, or a NullPointerException follows.
     */
    private GoodsBuyStatisticsBean goodsBuyStatistics;
    private GoodsTransferLinkStatisticsBean goodsTransferLinkStatistics;
    private String hobby;
    private String job;
    /**
     * labels is a single String; any list structure inside it is not parsed here.
     */
    private String labels;
    private String location;
    private String parentNickname;
    private String province;
    private String remindTime;
    /**
     * revenue is an int while cashbackMoney and debtMoney are Strings; mixing them in sums
     * requires converting the String values first, which can fail on non-numeric text.
     */
    private int revenue;
    /**
     * robotId and robotName are independent Strings; setting one does not update the other, so
     * keeping them consistent is up to the caller.
     */
    private String robotId;
    private String robotName;
    /**
     * sex is a bare int; no constants or range check exist here, so any value set is returned
     * unchanged.
     */
    private int sex;
    private int transferLinkNum;
    private String wxAvatar;
    private String wxName;
    private String wxRemark;
    private String wxid;
    private String birthday;
    private String addFriendWay;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddFriendWay() {
        return addFriendWay;
    }

    public void setAddFriendWay(String addFriendWay) {
        this.addFriendWay = addFriendWay;
    }

    public int getAge() {
        return age;
    }

    /**
     * Accepts any int, including negative values; nothing ties age to birthday, which is kept as a
     * free-form String.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getCashbackMoney() {
        return cashbackMoney;
    }

    public void setCashbackMoney(String cashbackMoney) {
        this.cashbackMoney = cashbackMoney;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDebtMoney() {
        return debtMoney;
    }

    public void setDebtMoney(String debtMoney) {
        this.debtMoney = debtMoney;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family;
    }

    public GoodsBuyStatisticsBean getGoodsBuyStatistics() {
        return goodsBuyStatistics;
    }

    /**
     * Stores the given object by reference, so later changes made to it through other references
     * show up via getGoodsBuyStatistics.
     */
    public void setGoodsBuyStatistics(GoodsBuyStatisticsBean goodsBuyStatistics) {
        this.goodsBuyStatistics = goodsBuyStatistics;
    }

    public GoodsTransferLinkStatisticsBean getGoodsTransferLinkStatistics() {
        return goodsTransferLinkStatistics;
    }

    public void setGoodsTransferLinkStatistics(GoodsTransferLinkStatisticsBean goodsTransferLinkStatistics) {
        this.goodsTransferLinkStatistics = goodsTransferLinkStatistics;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getParentNickname() {
        return parentNickname;
    }

    public void setParentNickname(String parentNickname) {
        this.parentNickname = parentNickname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public int getRevenue() {
        return revenue;
    }

    public void setRevenue(int revenue) {
        this.revenue = revenue;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTransferLinkNum() {
        return transferLinkNum;
    }

    public void setTransferLinkNum(int transferLinkNum) {
        this.transferLinkNum = transferLinkNum;
    }

    public String getWxAvatar() {
        return wxAvatar;
    }

    public void setWxAvatar(String wxAvatar) {
        this.wxAvatar = wxAvatar;
    }

    public String getWxName() {
        return wxName;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public String getWxRemark() {
        return wxRemark;
    }

    public void setWxRemark(String wxRemark) {
        this.wxRemark = wxRemark;
    }

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    /**
     * Five independent int counters; nothing here enforces that dailyCount, threeDaysCount,
     * weekCount, monthCount and allCount stay in ascending order, so such ordering holds only if
     * the producer keeps it.
     */
    public static class GoodsBuyStatisticsBean {
        private int allCount;
        private int dailyCount;
        private int monthCount;
        private int threeDaysCount;
        private int weekCount;

        public int getAllCount() {
            return allCount;
        }

        /**
         * Plain assignment: setAllCount(5) then getAllCount() returns 5, while the other four
         * counters stay at 0 unless set.
         */
        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public int getDailyCount() {
            return dailyCount;
        }

        public void setDailyCount(int dailyCount) {
            this.dailyCount = dailyCount;
        }

        public int getMonthCount() {
            return monthCount;
        }

        public void setMonthCount(int monthCount) {
            this.monthCount = monthCount;
        }

        public int getThreeDaysCount() {
            return threeDaysCount;
        }

        public void setThreeDaysCount(int threeDaysCount) {
            this.threeDaysCount = threeDaysCount;
        }

        public int getWeekCount() {
            return weekCount;
        }

        public void setWeekCount(int weekCount) {
            this.weekCount = weekCount;
        }
    }

    /**
     * Same five int counters as GoodsBuyStatisticsBean but a distinct type, so an instance of one
     * cannot be passed where the other is expected; setGoodsTransferLinkStatistics takes only this
     * class.
     */
    public static class GoodsTransferLinkStatisticsBean {
        private int allCount;
        private int dailyCount;
        private int monthCount;
        private int threeDaysCount;
        private int weekCount;

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public int getDailyCount() {
            return dailyCount;
        }

        public void setDailyCount(int dailyCount) {
            this.dailyCount = dailyCount;
        }

        public int getMonthCount() {
            return monthCount;
        }

        public void setMonthCount(int monthCount) {
            this.monthCount = monthCount;
        }

        public int getThreeDaysCount() {
            return threeDaysCount;
        }

        public void setThreeDaysCount(int threeDaysCount) {
            this.threeDaysCount = threeDaysCount;
        }

        public int getWeekCount() {
            return weekCount;
        }

        public void setWeekCount(int weekCount) {
            this.weekCount = weekCount;
        }
    }
}
