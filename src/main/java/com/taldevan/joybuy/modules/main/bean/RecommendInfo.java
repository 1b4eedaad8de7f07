/*
 * Same paged layout as QueryTypeInfo, public fields only, with a code, message, paging numbers and
 * item records.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class RecommendInfo {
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
        public Object shareLink;
        public int sales;
        public int pageviews;
        public List<?> topGroup;
        public List<?> secondGroup;
        public List<?> thirdGroup;
        /**
         * Typed as a list here, unlike the Object-typed avatar of the query beans, and its
         * elements carry no type.
         */
        public List<?> avatar;
    }
}
