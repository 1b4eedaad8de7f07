/*
 * Holds a paged result in public mutable fields with no logic: a code and message, a page number
 * and total size, and a list of item records.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class QueryTypeInfo {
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
         * Numeric here, while the otherwise matching QuerylistInfo item keeps sales as a String.
         */
        public int sales;
        public int pageviews;
        public Object avatar;
        public Object shareLink;
        public List<?> topGroup;
        public List<?> secondGroup;
        public List<?> thirdGroup;
    }
}
