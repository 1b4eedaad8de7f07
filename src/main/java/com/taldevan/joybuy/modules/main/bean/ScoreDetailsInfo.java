/*
 * Describes a response with an int code, a message and one DataBean. The DataBean carries a
 * commodity's text, prices and image lists, plus a list of CommodityInfoVOsBean entries shaped
 * like itself. The outer fields are public and have no accessors, while the nested beans keep
 * private fields behind getters and setters. Nothing is computed: each getter returns the stored
 * value, so unset numbers read as 0 or 0.0 and unset strings or lists as null.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class ScoreDetailsInfo {

    /**
     * code, message and data are public fields with no accessors, so callers read and assign them
     * directly; an unset code is 0.
     */
    public int code;
    public String message;
    /**
     * Null until assigned, so callers must check it before reaching into DataBean.
     */
    public DataBean data;

    public static class DataBean {

        private String commId;
        private String title;
        /**
         * picUrl is a list here, unlike the single-string picUrl in SuperNavDetailInfo. It and the
         * other lists stay null, not empty, when never set.
         */
        private List<String> picUrl;
        /**
         * The four money fields are doubles, so an amount such as 0.1 is held as a binary
         * approximation; round or format it before showing or comparing it.
         */
        private double price;
        private double oriPrice;
        private double couponPrice;
        private double commission;
        private String source;
        /**
         * Kept apart from picUrl; the nested CommodityInfoVOsBean has no such list.
         */
        private List<String> commodityDetailImgs;
        /**
         * Each entry repeats the first eight fields of DataBean but has no detail-image list and
         * no nested list of its own, so the structure is only two levels deep.
         */
        private List<CommodityInfoVOsBean> commodityInfoVOs;

        public String getCommId() {
            return commId;
        }

        public void setCommId(String commId) {
            this.commId = commId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(List<String> picUrl) {
            this.picUrl = picUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(double oriPrice) {
            this.oriPrice = oriPrice;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public List<String> getCommodityDetailImgs() {
            return commodityDetailImgs;
        }

        public void setCommodityDetailImgs(List<String> commodityDetailImgs) {
            this.commodityDetailImgs = commodityDetailImgs;
        }

        public List<CommodityInfoVOsBean> getCommodityInfoVOs() {
            return commodityInfoVOs;
        }

        public void setCommodityInfoVOs(List<CommodityInfoVOsBean> commodityInfoVOs) {
            this.commodityInfoVOs = commodityInfoVOs;
        }

        /**
         * Has the same scalar fields and accessors as DataBean, but it is a separate class, so
         * changing one of the two does not change the other.
         */
        public static class CommodityInfoVOsBean {

            private String commId;
            private String title;
            private List<String> picUrl;
            private double price;
            private double oriPrice;
            private double couponPrice;
            private double commission;
            private String source;

            public String getCommId() {
                return commId;
            }

            public void setCommId(String commId) {
                this.commId = commId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(List<String> picUrl) {
                this.picUrl = picUrl;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getOriPrice() {
                return oriPrice;
            }

            public void setOriPrice(double oriPrice) {
                this.oriPrice = oriPrice;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(double couponPrice) {
                this.couponPrice = couponPrice;
            }

            public double getCommission() {
                return commission;
            }

            public void setCommission(double commission) {
                this.commission = commission;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }
        }
    }
}
