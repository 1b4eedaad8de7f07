/*
 * Carries a response whose data is one shop's detail. It covers name, logo, URL, platform, fan
 * count, shop age, an overall score and a likeOrSick int. It also holds three rating groups,
 * coincident, service and transport, each with a score, description, peer comparison and level.
 * The outer class adds only the data field on top of BaseResponse. The inner DataBean's accessors
 * store and return values with no checks or conversion, so missing values stay null for Strings
 * and 0 for ints.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.io.Serializable;

public class MyShopDetail extends BaseResponse {

    /**
     * Null until set, so callers must check it before reading any shop field.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so the whole detail can go through Java serialization. All of its fields are
     * Strings or ints, so nothing else needs to be Serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * An int here, while PreferentialShopByBrand keeps shopId as a String. Moving an id such
         * as "1024" from there into setShopId needs Integer.parseInt, which throws
         * NumberFormatException on non-numeric or empty text.
         */
        private int shopId;

        private String shopName;

        /**
         * Every score and rating value is a String, so figures stay exactly as supplied. Any
         * comparison or sorting must parse them first.
         */
        private String goodComment;
        /**
         * The coincident, service and transport groups each use four parallel fields: score, desc,
         * peer comparison and level. Each setter updates one field only, so keeping a group
         * consistent is left to whoever fills it.
         */
        private String coincidentScore;
        private String coincidentDesc;
        private String coincidentScorePeerComparison;
        private String coincidentScoreLevel;
        private String serviceScore;
        private String serviceDesc;
        private String serviceScorePeerComparison;
        private String serviceScoreLevel;
        private String transportScore;
        private String transportDesc;
        private String transportScorePeerComparison;
        private String transportScoreLevel;
        private String shopYears;
        private String shopSrouce;
        /**
         * platForm is an int code and platFormName a separate String, and neither setter changes
         * the other.
         */
        private int platForm;
        private String platFormName;
        /**
         * fansNum and shopYears are Strings, kept as supplied with no parsing.
         */
        private String fansNum;
        private String shopLogo;
        private String shopUrl;
        private String score;
        /**
         * An int flag that this class gives no meaning to. Absent input leaves it 0, so a real 0
         * cannot be told apart from a missing value.
         */
        private int likeOrSick;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getGoodComment() {
            return goodComment;
        }

        public void setGoodComment(String goodComment) {
            this.goodComment = goodComment;
        }

        public String getCoincidentScore() {
            return coincidentScore;
        }

        public void setCoincidentScore(String coincidentScore) {
            this.coincidentScore = coincidentScore;
        }

        public String getCoincidentDesc() {
            return coincidentDesc;
        }

        public void setCoincidentDesc(String coincidentDesc) {
            this.coincidentDesc = coincidentDesc;
        }

        public String getCoincidentScorePeerComparison() {
            return coincidentScorePeerComparison;
        }

        public void setCoincidentScorePeerComparison(String coincidentScorePeerComparison) {
            this.coincidentScorePeerComparison = coincidentScorePeerComparison;
        }

        public String getCoincidentScoreLevel() {
            return coincidentScoreLevel;
        }

        public void setCoincidentScoreLevel(String coincidentScoreLevel) {
            this.coincidentScoreLevel = coincidentScoreLevel;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(String serviceScore) {
            this.serviceScore = serviceScore;
        }

        public String getServiceDesc() {
            return serviceDesc;
        }

        public void setServiceDesc(String serviceDesc) {
            this.serviceDesc = serviceDesc;
        }

        public String getServiceScorePeerComparison() {
            return serviceScorePeerComparison;
        }

        public void setServiceScorePeerComparison(String serviceScorePeerComparison) {
            this.serviceScorePeerComparison = serviceScorePeerComparison;
        }

        public String getServiceScoreLevel() {
            return serviceScoreLevel;
        }

        public void setServiceScoreLevel(String serviceScoreLevel) {
            this.serviceScoreLevel = serviceScoreLevel;
        }

        public String getTransportScore() {
            return transportScore;
        }

        public void setTransportScore(String transportScore) {
            this.transportScore = transportScore;
        }

        public String getTransportDesc() {
            return transportDesc;
        }

        public void setTransportDesc(String transportDesc) {
            this.transportDesc = transportDesc;
        }

        public String getTransportScorePeerComparison() {
            return transportScorePeerComparison;
        }

        public void setTransportScorePeerComparison(String transportScorePeerComparison) {
            this.transportScorePeerComparison = transportScorePeerComparison;
        }

        public String getTransportScoreLevel() {
            return transportScoreLevel;
        }

        public void setTransportScoreLevel(String transportScoreLevel) {
            this.transportScoreLevel = transportScoreLevel;
        }

        public String getShopYears() {
            return shopYears;
        }

        public void setShopYears(String shopYears) {
            this.shopYears = shopYears;
        }

        public String getShopSrouce() {
            return shopSrouce;
        }

        public void setShopSrouce(String shopSrouce) {
            this.shopSrouce = shopSrouce;
        }

        public int getPlatForm() {
            return platForm;
        }

        public void setPlatForm(int platForm) {
            this.platForm = platForm;
        }

        public String getPlatFormName() {
            return platFormName;
        }

        public void setPlatFormName(String platFormName) {
            this.platFormName = platFormName;
        }

        public String getFansNum() {
            return fansNum;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        public void setShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getLikeOrSick() {
            return likeOrSick;
        }

        public void setLikeOrSick(int likeOrSick) {
            this.likeOrSick = likeOrSick;
        }
    }
}
