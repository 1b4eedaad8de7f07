/*
 * Carries an int result code and a list of item records; each record holds an id, title, image
 * path, city name, a double price and an int count, and can be serialized on its own even though
 * the outer wrapper cannot.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.io.Serializable;
import java.util.List;

public class HelpCheckInfo {

    private int code;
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

    /**
     * Implements Serializable while its enclosing class does not; all six fields are Strings or
     * primitives, so Java serialization of a record needs nothing beyond this declaration.
     */
    public static class DataBean implements Serializable {

        private String itemId;
        private String title;
        private String imagePath;
        private String cityName;
        /**
         * Unlike the String prices in other beans of this package, this is a double, so it can be
         * used in arithmetic without parsing.
         */
        private double price;
        private int sameCount;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSameCount() {
            return sameCount;
        }

        public void setSameCount(int sameCount) {
            this.sameCount = sameCount;
        }
    }
}
