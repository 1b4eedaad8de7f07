/*
 * Wraps one DataBean that extends WxPayBean, so it carries every inherited WxPayBean member plus
 * an orderString of its own.
 */
package com.taldevan.joybuy.modules.main.business.mine.backmoney.bean;

import com.taldevan.joybuy.wxapi.bean.WxPayBean;

public class PreTwoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** the WeChat pay parameters, plus the Alipay order string */
    public static class DataBean extends WxPayBean {

        /**
         * Null unless set, and independent of the inherited fields.
         */
        private String orderString;

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }
    }
}
