/*
 * Holds a reply made of a code, a message and one DataBean payload, all as public mutable fields
 * with no accessors or checks, so any caller can read or overwrite them directly. DataBean groups
 * text values, numeric amounts typed as double or int, and several untyped Object slots, and its
 * toString renders each one of its 29 fields in declaration order.
 */
package com.taldevan.joybuy.modules.main.bean;

public class ChainInfo {

        public DataBean data;
        /**
         * The outer code is separate from DataBean.code; setting one leaves the other at its own
         * value, which is 0 when never assigned.
         */
        public int code;
        public String message;

        /**
         * Static nested, so a DataBean can be created and filled without an enclosing ChainInfo
         * instance.
         */
        public static class DataBean {
            /**
             * String fields are wrapped in single quotes and numbers are not: with skuId "123" and
             * skuPrice 9.9 the output begins DataBean{skuId='123', and later shows skuPrice=9.9,
             * while an unset String shows as 'null' in quotes.
             */
            @Override
            public String toString() {
                return "DataBean{" +
                        "skuId='" + skuId + '\'' +
                        ", originInvokeUrl='" + originInvokeUrl + '\'' +
                        ", skuName='" + skuName + '\'' +
                        ", skuPrice=" + skuPrice +
                        ", discount=" + discount +
                        ", commission=" + commission +
                        ", tkRate=" + tkRate +
                        ", hasCoupon=" + hasCoupon +
                        ", payLink='" + payLink + '\'' +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", tbWord='" + tbWord + '\'' +
                        ", payMoney=" + payMoney +
                        ", estimateCashback=" + estimateCashback +
                        ", linkType=" + linkType +
                        ", analysisDetail=" + analysisDetail +
                        ", userCommissionRate=" + userCommissionRate +
                        ", code=" + code +
                        ", sellerLevel='" + sellerLevel + '\'' +
                        ", volume='" + volume + '\'' +
                        ", serviceAvgScore='" + serviceAvgScore + '\'' +
                        ", consignmentAvgScore='" + consignmentAvgScore + '\'' +
                        ", merchandisAvgScore='" + merchandisAvgScore + '\'' +
                        ", iccp='" + iccp + '\'' +
                        ", dsrRate='" + dsrRate + '\'' +
                        ", zhid=" + zhid +
                        ", msgToId=" + msgToId +
                        ", robotId=" + robotId +
                        ", companyId=" + companyId +
                        ", tbTransferLinkDetailBO=" + tbTransferLinkDetailBO +
                        '}';
            }

            public String skuId;
            public String originInvokeUrl;
            public String skuName;
            public double skuPrice;
            public double discount;
            public double commission;
            public double tkRate;
            public int hasCoupon;
            public String payLink;
            public String imageUrl;
            public String tbWord;
            public double payMoney;
            public double estimateCashback;
            public int linkType;
            /**
             * Object-typed slots print through their own toString, or as null when unset.
             */
            public Object analysisDetail;
            public double userCommissionRate;
            public int code;
            public String sellerLevel;
            public String volume;
            public String serviceAvgScore;
            public String consignmentAvgScore;
            public String merchandisAvgScore;
            public String iccp;
            public String dsrRate;
            public int zhid;
            public Object msgToId;
            public Object robotId;
            public int companyId;
            public Object tbTransferLinkDetailBO;
        }
    }
