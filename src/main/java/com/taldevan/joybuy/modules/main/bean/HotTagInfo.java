/*
 * Holds a result code and a list of tags, each a name with an int weight.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class HotTagInfo {

    private int code;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String tagName;
        /**
         * Stored as given; nothing here sorts or bounds it, and an unset weight reads as 0.
         */
        private int weight;

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
