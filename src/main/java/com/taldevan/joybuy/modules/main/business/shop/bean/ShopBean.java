/*
 * Plain data holder for one shop, with its scores and a nested list of commodities. Every field is
 * set and read only through its getter and setter. ShopAdapter reads the name, URL, logo, platform
 * name, rating, years, fans and commodity list to draw a card. ShopDetailsAdapter reads only each
 * commodity's picUrl. Reference fields are null until set, and int fields are 0 until set.
 */
package com.taldevan.joybuy.modules.main.business.shop.bean;

import java.util.List;

/**
 *
 * 商铺对象bean
 */

public class ShopBean {

    /**
     * Text that ShopAdapter writes into the tvPfName label.
     */
    private String platFormName;
    /**
     * Address opened by a tap on the card; a null or empty value turns the tap into a no-op.
     */
    private String shopUrl;
    private String shopName;
    /**
     * Written after the rating label in the card's summary line; when it is null the whole summary
     * line is left as it was.
     */
    private String goodComment;
    /**
     * Score and peer-comparison values are kept as strings, so a caller must parse them before
     * doing any numeric comparison.
     */
    private String coincidentScore;
    private String coincidentScorePeerComparison;
    private String serviceScore;
    private String serviceScorePeerComparison;
    private String transportScore;
    private String transportScorePeerComparison;
    private String shopYears;
    private String shopSrouce;
    /**
     * Kept as a string and concatenated as is after the fans label.
     */
    private String fansNum;
    /**
     * Loaded into the card's image by Glide only when non-null.
     */
    private String shopLogo;
    /**
     * When this is null or empty, ShopAdapter clears the nested list's adapter.
     */
    private List<CommodityDatasBean> commodityDatas;

    public String getPlatFormName() {
        return platFormName;
    }

    public void setPlatFormName(String platFormName) {
        this.platFormName = platFormName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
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

    public String getCoincidentScorePeerComparison() {
        return coincidentScorePeerComparison;
    }

    public void setCoincidentScorePeerComparison(String coincidentScorePeerComparison) {
        this.coincidentScorePeerComparison = coincidentScorePeerComparison;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getServiceScorePeerComparison() {
        return serviceScorePeerComparison;
    }

    public void setServiceScorePeerComparison(String serviceScorePeerComparison) {
        this.serviceScorePeerComparison = serviceScorePeerComparison;
    }

    public String getTransportScore() {
        return transportScore;
    }

    public void setTransportScore(String transportScore) {
        this.transportScore = transportScore;
    }

    public String getTransportScorePeerComparison() {
        return transportScorePeerComparison;
    }

    public void setTransportScorePeerComparison(String transportScorePeerComparison) {
        this.transportScorePeerComparison = transportScorePeerComparison;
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

    /**
     * Returns the stored list itself, so changes made through the result change this bean's list.
     */
    public List<CommodityDatasBean> getCommodityDatas() {
        return commodityDatas;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show up
     * here.
     */
    public void setCommodityDatas(List<CommodityDatasBean> commodityDatas) {
        this.commodityDatas = commodityDatas;
    }

    /**
     * Static, so commodity items can be created without a ShopBean instance.
     */
    public static class CommodityDatasBean {

        private String commId;
        /**
         * The int fields read 0 until set, so an unset value cannot be told apart from a real 0.
         */
        private int pfId;
        private int paId;
        private String price;
        private int sales;
        /**
         * Object-typed fields accept a value of any type, so readers need a cast or toString, and
         * each is null until set.
         */
        private Object title;
        private Object source;
        private Object paName;
        private Object oriPrice;
        private Object couponPrice;
        private Object commission;
        private Object shareLink;
        /**
         * The only commodity field that ShopDetailsAdapter reads.
         */
        private String picUrl;

        public String getCommId() {
            return commId;
        }

        public void setCommId(String commId) {
            this.commId = commId;
        }

        /**
         * The return type is Object, so a caller must cast or convert it before using it as text.
         */
        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        /**
         * A null or empty result makes ShopDetailsAdapter skip loading the picture.
         */
        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getPfId() {
            return pfId;
        }

        public void setPfId(int pfId) {
            this.pfId = pfId;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public int getPaId() {
            return paId;
        }

        public void setPaId(int paId) {
            this.paId = paId;
        }

        public Object getPaName() {
            return paName;
        }

        public void setPaName(Object paName) {
            this.paName = paName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Object getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(Object oriPrice) {
            this.oriPrice = oriPrice;
        }

        public Object getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(Object couponPrice) {
            this.couponPrice = couponPrice;
        }

        public Object getCommission() {
            return commission;
        }

        public void setCommission(Object commission) {
            this.commission = commission;
        }

        /**
         * Returns 0 when setSales was never called.
         */
        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public Object getShareLink() {
            return shareLink;
        }

        public void setShareLink(Object shareLink) {
            this.shareLink = shareLink;
        }
    }
}
