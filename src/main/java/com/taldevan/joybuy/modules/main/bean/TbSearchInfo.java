package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class TbSearchInfo {
    public int code;
    public String message;
    /**
     * pageNo is a String here but an int in the query beans. commId is a long, and couponPrice is
     * an int rather than a double.
     */
    public String pageNo;
    public DataBean data;

    public static class DataBean {
        public int totalSize;
        public List<String> rs_keywords;
        public List<String> brand;
        public List<ItemsBean> items;

        public static class ItemsBean {
            public int couponPrice;
            public double price;
            public double commission;
            public String source;
            public String title;
            public String picUrl;
            public long commId;
            public int sales;
            public double oriPrice;
        }
    }
}
