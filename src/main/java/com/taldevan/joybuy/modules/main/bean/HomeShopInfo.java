/*
 * Holds a result code and a list of product entries; each entry stores identifiers, text, image
 * and link strings, price-related strings and an int sales count, and implements MultiItemEntity
 * by reporting the fixed item type 1. The outer class only stores the list; the entries carry all
 * the product detail.
 */
package com.taldevan.joybuy.modules.main.bean;

import com.taldevan.joybuy.quickAdapter.entity.MultiItemEntity;

import java.util.List;

public class HomeShopInfo {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every instance reports the same item type, so a list of these is uniform as far as
     * getItemType is concerned.
     */
    public static class DataBean implements MultiItemEntity {

        private String commId;
        private String title;
        /**
         * price, oriPrice, couponPrice and commission are all kept as Strings exactly as set, so
         * any comparison or arithmetic on them needs parsing first, and a null or non-numeric
         * value has to be handled by the caller.
         */
        private String price;
        private String oriPrice;
        private String couponPrice;
        private String commission;
        /**
         * The only numeric field in the entry; it defaults to 0 when never set.
         */
        private int sales;
        private String picUrl;
        private String source;
        private String paName;
        private String pfId;
        private String shareLink;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getPaName() {
            return paName;
        }

        public void setPaName(String paName) {
            this.paName = paName;
        }

        public String getPfId() {
            return pfId;
        }

        public void setPfId(String pfId) {
            this.pfId = pfId;
        }

        public String getShareLink() {
            return shareLink;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        /**
         * Returns the constant 1 regardless of field values; PreferentialBrandBean and
         * QgCommodityListBean entries return 2 instead, so the value separates these entries from
         * those two but not those two from each other.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
