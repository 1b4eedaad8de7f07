/*
 * Same layout as QueryTypeInfo, with a code, message, paging numbers and a list of item records in
 * public fields; only the type of sales differs.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class QuerylistInfo {
    public int code;
    public String msg;
    public int pageNo;
    public int totalSize;
    public List<DataBean> data;

    public static class DataBean {
        public double oriPrice;
        public double couponPrice;
        public double price;
        public double commission;
        public String source;
        public String title;
        public String picUrl;
        public String commId;
        /**
         * Text rather than int, so any sum or sort by sales needs parsing first.
         */
        public String sales;
        public int pageviews;
        public Object avatar;
        public Object shareLink;
        public List<?> topGroup;
        public List<?> secondGroup;
        public List<?> thirdGroup;
    }
}
