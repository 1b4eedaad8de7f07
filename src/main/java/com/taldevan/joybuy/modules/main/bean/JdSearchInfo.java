/*
 * Holds a search response as public fields with no accessors: an int code, a message, and a data
 * block with a total count, an item list, brand strings and related keywords.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class JdSearchInfo {

    public int code;
    public DataBean data;
    public String message;


    public static class DataBean {

        public int totalSize;
        public List<ItemsBean> items;
        public List<String> brand;
        public List<String> rs_keywords;

        public static class ItemsBean {

            public String title;
            public String picUrl;
            public double price;
            public int commId;
            public String source;
            public double oriPrice;
            public int sales;
            public double commission;
            public int couponPrice;

        }
    }
}
