/*
 * Carries a response whose payload is a list of shop entries. Each entry holds the shop's display
 * fields, view counters and a nested list of commodity entries. The outer class adds only the data
 * list on top of BaseResponse. Each DataBean reports a fixed item type through MultiItemEntity, so
 * a multi-item list adapter can pick its view by that code. Values pass through plain getters and
 * setters with no checks, so a field missing from the input keeps its Java default: null for
 * references and lists, 0 for ints.
 */
package com.taldevan.joybuy.modules.main.bean;

import com.taldevan.joybuy.quickAdapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeShopSortBean extends BaseResponse {



    /**
     * Null until setData runs or the field is filled another way. Callers must handle both a null
     * list and an empty one before iterating.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so a shop entry and its commodity list can go through Java serialization. This
     * needs CommodityDatasBean to be Serializable too, since the list holds those entries.
     */
    public static class DataBean implements Serializable, MultiItemEntity {

        /**
         * Kept as an int, so an absent id reads as 0. PreferentialShopByBrand keeps its shop id as
         * a String, so comparing ids across the two needs a conversion.
         */
        private int shopId;
        private String shopType;
        private String shopName;
        private String viewDate;
        private String shopSrouce;
        /**
         * An int code with a separate platFormName string beside it. Each setter writes only its
         * own field, so nothing here keeps the two consistent.
         */
        private int platForm;
        private String platFormName;
        private String shopLogo;
        private String shopUrl;
        private String viewNew;
        private String viewNewDesc;
        private String viewNewType;

        /**
         * The counters are Strings, not numbers, so they stay exactly as supplied. Any arithmetic
         * on them needs parsing, and the caller must handle null or non-numeric text.
         */
        private String readNum;

        private String likeNum;

        private String commentNum;
        /**
         * Nested commodity entries for this shop, null when absent. The getter returns the stored
         * list itself, so changes made through it show in this entry.
         */
        private List<CommodityDatasBean> commodityDatas;

        public String getReadNum() {
            return readNum;
        }

        public void setReadNum(String readNum) {
            this.readNum = readNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        /**
         * No setter exists for viewNewType, and no shown code assigns it. It reads null unless it
         * is filled through the field itself.
         */
        public String getViewNewType() {
            return viewNewType;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopType() {
            return shopType;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getViewDate() {
            return viewDate;
        }

        public void setViewDate(String viewDate) {
            this.viewDate = viewDate;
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

        public String getViewNew() {
            return viewNew;
        }

        public void setViewNew(String viewNew) {
            this.viewNew = viewNew;
        }

        public String getViewNewDesc() {
            return viewNewDesc;
        }

        public void setViewNewDesc(String viewNewDesc) {
            this.viewNewDesc = viewNewDesc;
        }

        public List<CommodityDatasBean> getCommodityDatas() {
            return commodityDatas;
        }

        public void setCommodityDatas(List<CommodityDatasBean> commodityDatas) {
            this.commodityDatas = commodityDatas;
        }


        /**
         * Returns the constant 1 for every shop entry, whatever its fields hold.
         * PreferentialShopByBrand entries return 3, so both kinds can sit in one multi-item list
         * and still be told apart by type.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        public static class CommodityDatasBean implements Serializable {

            private String commId;
            /**
             * title, source, paName and oriPrice are typed Object, so any value supplied is kept
             * as it is. Callers must check the runtime type before casting. Java serialization of
             * the entry succeeds only if the stored object is itself Serializable.
             */
            private Object title;
            private String picUrl;
            private int pfId;
            private Object source;
            private int paId;
            private Object paName;
            /**
             * price, couponPrice and commission are Strings, so no rounding happens here. For
             * example, "19.90" stays "19.90" rather than showing as 19.9 the way a double would.
             */
            private String price;
            private Object oriPrice;
            private String couponPrice;
            private String shareLink;
            private String commission;

            public String getCommId() {
                return commId;
            }

            public void setCommId(String commId) {
                this.commId = commId;
            }

            public Object getTitle() {
                return title;
            }

            public void setTitle(Object title) {
                this.title = title;
            }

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

            public String getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(String couponPrice) {
                this.couponPrice = couponPrice;
            }

            public String getShareLink() {
                return shareLink;
            }

            public void setShareLink(String shareLink) {
                this.shareLink = shareLink;
            }

            public String getCommission() {
                return commission;
            }

            public void setCommission(String commission) {
                this.commission = commission;
            }
        }
    }
}
