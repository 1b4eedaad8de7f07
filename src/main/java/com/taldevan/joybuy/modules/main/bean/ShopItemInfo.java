/*
 * Wraps a list of shop records behind a getter and setter and extends BaseResponse. Each DataBean
 * is a Serializable record of private fields with plain accessors. Many of its fields are typed
 * Object, so their content is untyped and callers must cast it. No method here checks or copies
 * its argument.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.io.Serializable;
import java.util.List;

public class ShopItemInfo extends BaseResponse {

    /**
     * Null until setData is called; getData returns this same list reference, so changes made
     * through it show in this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list without copying, so later edits by the caller are seen here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Java serialization of an instance succeeds only if each Object-typed field holds null or a
     * Serializable value; a non-serializable value there makes writeObject throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{
        private int shopId;
        /**
         * Object-typed fields such as this accept any value, so readers need a cast or an
         * instanceof check before using one.
         */
        private Object shopType;
        private String shopName;
        private Object viewDate;
        private Object shopSrouce;
        /**
         * Numeric and separate from platFormName; no setter here updates one when the other
         * changes.
         */
        private int platForm;
        private String platFormName;
        private String shopLogo;
        private Object shopUrl;
        private Object viewNew;
        private Object viewNewDesc;
        private Object viewNewType;
        private Object readNum;
        private Object likeNum;
        private Object commentNum;
        /**
         * An int, so it reads 0 until set, while the Object fields read null.
         */
        private int likeOrSick;
        /**
         * Object rather than a list type, so whatever was stored comes back uncast from
         * getCommodityDatas.
         */
        private Object commodityDatas;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public Object getShopType() {
            return shopType;
        }

        public void setShopType(Object shopType) {
            this.shopType = shopType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public Object getViewDate() {
            return viewDate;
        }

        public void setViewDate(Object viewDate) {
            this.viewDate = viewDate;
        }

        public Object getShopSrouce() {
            return shopSrouce;
        }

        public void setShopSrouce(Object shopSrouce) {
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

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public Object getShopUrl() {
            return shopUrl;
        }

        public void setShopUrl(Object shopUrl) {
            this.shopUrl = shopUrl;
        }

        public Object getViewNew() {
            return viewNew;
        }

        public void setViewNew(Object viewNew) {
            this.viewNew = viewNew;
        }

        public Object getViewNewDesc() {
            return viewNewDesc;
        }

        public void setViewNewDesc(Object viewNewDesc) {
            this.viewNewDesc = viewNewDesc;
        }

        public Object getViewNewType() {
            return viewNewType;
        }

        public void setViewNewType(Object viewNewType) {
            this.viewNewType = viewNewType;
        }

        public Object getReadNum() {
            return readNum;
        }

        public void setReadNum(Object readNum) {
            this.readNum = readNum;
        }

        public Object getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(Object likeNum) {
            this.likeNum = likeNum;
        }

        public Object getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(Object commentNum) {
            this.commentNum = commentNum;
        }

        public int getLikeOrSick() {
            return likeOrSick;
        }

        public void setLikeOrSick(int likeOrSick) {
            this.likeOrSick = likeOrSick;
        }

        public Object getCommodityDatas() {
            return commodityDatas;
        }

        /**
         * Accepts any object, including null, with no check.
         */
        public void setCommodityDatas(Object commodityDatas) {
            this.commodityDatas = commodityDatas;
        }
    }
}
