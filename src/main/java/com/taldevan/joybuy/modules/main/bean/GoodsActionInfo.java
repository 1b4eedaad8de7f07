/*
 * Carries a list of DataBean entries on top of BaseResponse; each entry has a type, a title,
 * string parameters, min and max strings, two flags and a list of ShowDataBean records. Each
 * ShowDataBean holds a shop's name, three score groups with their levels, an address id and name,
 * and a list of CommodityDatasBean records with commId, picUrl, price, sales and other values. All
 * four classes implement Serializable and keep state in private fields whose getters and setters
 * assign and return references directly, so the tree can go through Java serialization as long as
 * the lists and each Object-typed field also hold Serializable values.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable here covers only this class's own field; superclass fields are written only if
 * BaseResponse is itself Serializable, otherwise they are set by BaseResponse's no-arg constructor
 * when read back.
 */
public class GoodsActionInfo extends BaseResponse implements Serializable {


    /**
     * Null until setData is called; getData returns the same list object, so callers who modify it
     * modify this response.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Output is GoodsActionInfo{data=...} with the list rendered through its own toString; a null
     * list prints as data=null.
     */
    @Override
    public String toString() {
        return "GoodsActionInfo{" +
                "data=" + data +
                '}';
    }

    /**
     * One entry of the list; fields default to null except viewed, which starts false.
     */
    public static class DataBean implements Serializable {
        private String type;
        private String param;
        /**
         * Nothing here ties param to paramType; each setter updates only its own field.
         */
        private String paramType;
        private String title;
        /**
         * Primitive boolean, so unlike isOpen it can never be null and reads false until
         * setViewed(true).
         */
        private boolean viewed;
        /**
         * Untyped slots; whatever object is assigned is kept and printed by toString as-is, and it
         * must be Serializable for the enclosing object to serialize.
         */
        private Object paramLeftName;
        private Object paramRightName;
        private List<ShowDataBean> showData;
        /**
         * min and max are kept as Strings with no parsing or comparison here; a caller needing
         * numbers must convert them and handle empty or non-numeric text.
         */
        private String min;
        private String max;
        /**
         * Boolean wrapper, not boolean, so it has three states: true, false, or null, which is its
         * value until set.
         */
        private Boolean isOpen;

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        /**
         * Returns the wrapper as stored; using it directly in an if or with ! unboxes it and
         * throws NullPointerException when it is null, so Boolean.TRUE.equals(isOpen()) is the
         * form that treats null as false.
         */
        public Boolean isOpen() {
            return isOpen;
        }

        /**
         * The parameter open is assigned to isOpen; passing null returns the flag to its unset
         * state.
         */
        public void setOpen(Boolean open) {
            isOpen = open;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public String getParamType() {
            return paramType;
        }

        public void setParamType(String paramType) {
            this.paramType = paramType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isViewed() {
            return viewed;
        }

        public void setViewed(boolean viewed) {
            this.viewed = viewed;
        }

        public Object getParamLeftName() {
            return paramLeftName;
        }

        public void setParamLeftName(Object paramLeftName) {
            this.paramLeftName = paramLeftName;
        }

        public Object getParamRightName() {
            return paramRightName;
        }

        public void setParamRightName(Object paramRightName) {
            this.paramRightName = paramRightName;
        }

        /**
         * Returns the stored list or null; callers iterating it must check for null first.
         */
        public List<ShowDataBean> getShowData() {
            return showData;
        }

        public void setShowData(List<ShowDataBean> showData) {
            this.showData = showData;
        }

        /**
         * Lists type through showData only; min, max and isOpen are not part of the output, so two
         * entries differing only in those fields print the same.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "type='" + type + '\'' +
                    ", param='" + param + '\'' +
                    ", paramType='" + paramType + '\'' +
                    ", title='" + title + '\'' +
                    ", viewed=" + viewed +
                    ", paramLeftName=" + paramLeftName +
                    ", paramRightName=" + paramRightName +
                    ", showData=" + showData +
                    '}';
        }

        /**
         * One shop record; the three score groups each pair a String score, an Object peer
         * comparison and a String level, held in parallel fields with no link enforced between
         * them.
         */
        public static class ShowDataBean implements Serializable {
            /**
             * Primitive flag starting false; the accessor pair is isSelected() and
             * setSelected(boolean).
             */
            private boolean isSelected;
            private String shopName;
            private String goodComment;
            private String coincidentScore;
            /**
             * Each peer-comparison value is an Object, so the producer decides its runtime type;
             * the getter returns it unchanged and callers must cast after an instanceof check.
             */
            private Object coincidentScorePeerComparison;
            private String coincidentScoreLevel;
            private String serviceScore;
            private Object serviceScorePeerComparison;
            private String serviceScoreLevel;
            private String transportScore;
            private Object transportScorePeerComparison;
            private String transportScoreLevel;
            private String shopYears;
            private String shopSrouce;
            /**
             * fansNum, shopLogo and shopUrl are Objects as well, so they may hold any type or
             * null.
             */
            private Object fansNum;
            private Object shopLogo;
            private Object shopUrl;
            /**
             * shopId is a long while pfId is an int and addressId is a String, so identifiers at
             * this level use three different types and cannot be compared directly.
             */
            private long shopId;
            private String shopLabelName;
            private String pfName;
            /**
             * pfId appears both here and in CommodityDatasBean; the two are independent fields and
             * nothing keeps them equal.
             */
            private int pfId;
            private String addressId;
            private String addressName;
            /**
             * type, desc and score are set through their own accessors but do not appear in
             * toString output.
             */
            private int type;
            private String desc;
            private String score;
            /**
             * Null until set; holds the list reference passed to setCommodityDatasBean, and
             * toString prints it in full, including each CommodityDatasBean.
             */
            private List<CommodityDatasBean> commodityDatasBean;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public List<CommodityDatasBean> getCommodityDatasBean() {
                return commodityDatasBean;
            }

            public void setCommodityDatasBean(List<CommodityDatasBean> commodityDatasBean) {
                this.commodityDatasBean = commodityDatasBean;
            }

            public long getShopId() {
                return shopId;
            }

            /**
             * Stored as a long; an int argument widens without loss.
             */
            public void setShopId(long shopId) {
                this.shopId = shopId;
            }

            public String getCoincidentScoreLevel() {
                return coincidentScoreLevel;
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

            /**
             * Returns the selection flag; nothing here clears it on other ShowDataBean items, so a
             * single selection among siblings has to be kept by the caller.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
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

            public Object getCoincidentScorePeerComparison() {
                return coincidentScorePeerComparison;
            }

            public void setCoincidentScorePeerComparison(Object coincidentScorePeerComparison) {
                this.coincidentScorePeerComparison = coincidentScorePeerComparison;
            }

            public String getServiceScore() {
                return serviceScore;
            }

            public void setServiceScore(String serviceScore) {
                this.serviceScore = serviceScore;
            }

            public Object getServiceScorePeerComparison() {
                return serviceScorePeerComparison;
            }

            public void setServiceScorePeerComparison(Object serviceScorePeerComparison) {
                this.serviceScorePeerComparison = serviceScorePeerComparison;
            }

            public String getTransportScore() {
                return transportScore;
            }

            public void setTransportScore(String transportScore) {
                this.transportScore = transportScore;
            }

            public Object getTransportScorePeerComparison() {
                return transportScorePeerComparison;
            }

            public void setTransportScorePeerComparison(Object transportScorePeerComparison) {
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

            public Object getFansNum() {
                return fansNum;
            }

            public void setFansNum(Object fansNum) {
                this.fansNum = fansNum;
            }

            public Object getShopLogo() {
                return shopLogo;
            }

            public void setShopLogo(Object shopLogo) {
                this.shopLogo = shopLogo;
            }

            public Object getShopUrl() {
                return shopUrl;
            }

            public void setShopUrl(Object shopUrl) {
                this.shopUrl = shopUrl;
            }

            public String getShopLabelName() {
                return shopLabelName;
            }

            public void setShopLabelName(String shopLabelName) {
                this.shopLabelName = shopLabelName;
            }

            public String getPfName() {
                return pfName;
            }

            public void setPfName(String pfName) {
                this.pfName = pfName;
            }

            public int getPfId() {
                return pfId;
            }

            public void setPfId(int pfId) {
                this.pfId = pfId;
            }

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getAddressName() {
                return addressName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            /**
             * Strings are quoted and numbers bare, except pfId, which is quoted although it is an
             * int: pfId 3 prints as pfId='3' while shopId 42 prints as shopId=42, and
             * commodityDatasBean appears before shopId rather than in field order.
             */
            @Override
            public String toString() {
                return "ShowDataBean{" +
                        "isSelected=" + isSelected +
                        ", shopName='" + shopName + '\'' +
                        ", goodComment='" + goodComment + '\'' +
                        ", coincidentScore='" + coincidentScore + '\'' +
                        ", coincidentScorePeerComparison=" + coincidentScorePeerComparison +
                        ", coincidentScoreLevel='" + coincidentScoreLevel + '\'' +
                        ", serviceScore='" + serviceScore + '\'' +
                        ", serviceScorePeerComparison=" + serviceScorePeerComparison +
                        ", serviceScoreLevel='" + serviceScoreLevel + '\'' +
                        ", transportScore='" + transportScore + '\'' +
                        ", transportScorePeerComparison=" + transportScorePeerComparison +
                        ", transportScoreLevel='" + transportScoreLevel + '\'' +
                        ", shopYears='" + shopYears + '\'' +
                        ", shopSrouce='" + shopSrouce + '\'' +
                        ", fansNum=" + fansNum +
                        ", shopLogo=" + shopLogo +
                        ", shopUrl=" + shopUrl +
                        ", commodityDatasBean=" + commodityDatasBean +
                        ", shopId=" + shopId +
                        ", shopLabelName='" + shopLabelName + '\'' +
                        ", pfName='" + pfName + '\'' +
                        ", pfId='" + pfId + '\'' +
                        ", addressId='" + addressId + '\'' +
                        ", addressName='" + addressName + '\'' +
                        '}';
            }

            /**
             * One product entry; only commId, picUrl and price are Strings, while title, source,
             * paName, oriPrice, couponPrice, commission and shareLink are untyped Objects that
             * keep whatever type the producer assigned.
             */
            public static class CommodityDatasBean implements Serializable {
                private String commId;
                private Object title;
                private String picUrl;
                private int pfId;
                private Object source;
                /**
                 * paId is an int while paName is an Object; setting one does not touch the other.
                 */
                private int paId;
                private Object paName;
                /**
                 * price is a String but oriPrice and couponPrice are Objects, so comparing them
                 * requires checking each Object's runtime type before converting.
                 */
                private String price;
                private Object oriPrice;
                private Object couponPrice;
                private Object commission;
                /**
                 * sales, pfId and paId default to 0, which cannot be told apart from a real zero
                 * when the value was never set.
                 */
                private int sales;
                private Object shareLink;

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

                /**
                 * Quotes commId, picUrl and price; Object fields print through their own toString,
                 * so a title of 5 prints as title=5 and an unset one as title=null.
                 */
                @Override
                public String toString() {
                    return "CommodityDatasBean{" +
                            "commId='" + commId + '\'' +
                            ", title=" + title +
                            ", picUrl='" + picUrl + '\'' +
                            ", pfId=" + pfId +
                            ", source=" + source +
                            ", paId=" + paId +
                            ", paName=" + paName +
                            ", price='" + price + '\'' +
                            ", oriPrice=" + oriPrice +
                            ", couponPrice=" + couponPrice +
                            ", commission=" + commission +
                            ", sales=" + sales +
                            ", shareLink=" + shareLink +
                            '}';
                }
            }
        }
    }
}
