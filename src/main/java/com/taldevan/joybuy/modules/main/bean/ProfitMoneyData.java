/*
 * Holds a list of entries, each with commDesc and priceDesc strings and a long orderTime; unlike
 * most beans in this package it carries no result code.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class ProfitMoneyData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String commDesc;
        /**
         * Same three names and types as the matching fields of ProItemBean, so values can be
         * copied field by field between the two.
         */
        private long orderTime;
        private String priceDesc;

        public String getCommDesc() {
            return commDesc;
        }

        public void setCommDesc(String commDesc) {
            this.commDesc = commDesc;
        }

        public long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(long orderTime) {
            this.orderTime = orderTime;
        }

        public String getPriceDesc() {
            return priceDesc;
        }

        public void setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
        }
    }
}
