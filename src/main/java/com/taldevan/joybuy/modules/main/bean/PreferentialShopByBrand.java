/*
 * Carries a response whose payload is a list of shop entries. Each entry holds the shop's
 * identity, three rating groups (coincident, service, transport) of score, description, level and
 * peer comparison, and a nested list of commodity entries. The outer class adds only the data list
 * on top of BaseResponse. Each DataBean reports item type 3 through MultiItemEntity, so a
 * multi-item adapter can pick its view by that code. Every field is a String, ids included, except
 * pfId and paId in the commodity entries. Values stay as supplied, and missing input leaves null,
 * or 0 for those two ints.
 */
package com.taldevan.joybuy.modules.main.bean;

import com.taldevan.joybuy.quickAdapter.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PreferentialShopByBrand extends BaseResponse {



    /**
     * Null until set, so callers must handle both null and empty before iterating. The getter
     * hands back the stored list itself, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable together with its nested CommodityDatasBean, which Java serialization needs
     * because commodityDatas holds those entries.
     */
    public static class DataBean implements Serializable,MultiItemEntity {

        /**
         * shopId and platForm are Strings here, while MyShopDetail and HomeShopSortBean keep them
         * as ints. Passing "1024" on to one of those needs Integer.parseInt, which throws
         * NumberFormatException for non-numeric or empty text.
         */
        private String shopId;
        /**
         * The overall score is text, so comparing two shops needs parsing. In String order "9.5"
         * sorts after "10.0" because '9' is greater than '1'.
         */
        private String score;
        private String platForm;
        private String shopUrl;
        private String shopName;
        private String goodComment;
        private String coincidentScore;
        private String coincidentDesc;
        private String serviceScore;
        private String serviceDesc;
        private String transportScore;
        private String transportDesc;
        private String shopYears;
        private String shopSrouce;
        private String platFormName;
        private String fansNum;
        /**
         * Nested products for this shop, null when absent. The stored list is returned as it is,
         * so edits through the getter change this entry.
         */
        private List<CommodityDatasBean> commodityDatas;

        private String shopLogo;

        /**
         * The level and peer-comparison fields pair with the score and desc fields above, one set
         * per rating group. Each setter writes only its own field, so a group can be left
         * half-updated.
         */
        private String coincidentScoreLevel;
        private String serviceScoreLevel;
        private String transportScoreLevel;
        private String coincidentScorePeerComparison;
        private String serviceScorePeerComparison;
        private String transportScorePeerComparison;

        public String getScore() {
            return score;
        }

        /**
         * Returns null, not 0, when no id was supplied, so an unset id must be checked for null.
         */
        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getPlatFormName() {
            return platFormName;
        }

        public void setPlatFormName(String platFormName) {
            this.platFormName = platFormName;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPlatForm() {
            return platForm;
        }

        public void setPlatForm(String platForm) {
            this.platForm = platForm;
        }

        public String getCoincidentScoreLevel() {
            return coincidentScoreLevel;
        }

        /**
         * setShopUrl and getShopUrl sit apart in the class but write and read the same field.
         */
        public void setShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
        }

        public void setCoincidentScoreLevel(String coincidentScoreLevel) {
            this.coincidentScoreLevel = coincidentScoreLevel;
        }

        public String getServiceScoreLevel() {
            return serviceScoreLevel;
        }

        public void setServiceScoreLevel(String serviceScoreLevel) {
            this.serviceScoreLevel = serviceScoreLevel;
        }

        public String getTransportScoreLevel() {
            return transportScoreLevel;
        }

        public void setTransportScoreLevel(String transportScoreLevel) {
            this.transportScoreLevel = transportScoreLevel;
        }

        public String getCoincidentDesc() {
            return coincidentDesc;
        }

        public void setCoincidentDesc(String coincidentDesc) {
            this.coincidentDesc = coincidentDesc;
        }

        public String getServiceDesc() {
            return serviceDesc;
        }

        public void setServiceDesc(String serviceDesc) {
            this.serviceDesc = serviceDesc;
        }

        public String getTransportDesc() {
            return transportDesc;
        }

        public void setTransportDesc(String transportDesc) {
            this.transportDesc = transportDesc;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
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

        public List<CommodityDatasBean> getCommodityDatas() {
            return commodityDatas;
        }

        public void setCommodityDatas(List<CommodityDatasBean> commodityDatas) {
            this.commodityDatas = commodityDatas;
        }

        public String getShopUrl() {
            return shopUrl;
        }

        /**
         * Returns the constant 3 for every entry, whatever its fields hold. HomeShopSortBean
         * entries return 1, so both kinds can share one multi-item list and still be told apart.
         */
        @Override
        public int getItemType() {
            return 3;
        }

        /**
         * One product entry. Unlike the commodity entry in HomeShopSortBean, its title, source,
         * paName and oriPrice are Strings rather than Object, and it adds a sales field.
         */
        public static class CommodityDatasBean implements Serializable {

            private String commId;
            private String picUrl;
            /**
             * pfId and paId are the only ints in the entry and read 0 when absent.
             */
            private int pfId;
            private int paId;
            private String title;
            private String source;
            private String paName;
            /**
             * price, oriPrice, couponPrice and commission are Strings, so no rounding happens
             * here. Any difference needs parsing first: price "19.90" minus couponPrice "5" gives
             * 14.90.
             */
            private String price;
            private String oriPrice;
            private String couponPrice;
            private String shareLink;
            private String commission;
            /**
             * sales is text, so a value such as "1000" must be parsed before it can be summed or
             * compared as a number.
             */
            private String sales;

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

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public int getPaId() {
                return paId;
            }

            public void setPaId(int paId) {
                this.paId = paId;
            }

            public String getPaName() {
                return paName;
            }

            public void setPaName(String paName) {
                this.paName = paName;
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

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public String getShareLink() {
                return shareLink;
            }

            public void setShareLink(String shareLink) {
                this.shareLink = shareLink;
            }
        }
    }
}
