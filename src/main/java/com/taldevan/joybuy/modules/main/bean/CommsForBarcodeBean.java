/*
 * Holds a response for a barcode lookup. It inherits code, msg and isOk() from BaseResponse and
 * adds one data object with comms, number, price, title, rname and rvalue.
 */
package com.taldevan.joybuy.modules.main.bean;

/**
 * Extends BaseResponse, so isOk() is available and is true only when the inherited code is 200.
 */
public class CommsForBarcodeBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data, so the inherited code and msg do not show in this string.
        return "CommsForBarcodeBean{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {

        private String comms;
        /**
         * number is an int, while price and comms are strings; arithmetic on price needs parsing
         * first.
         */
        private int number;
        private String price;
        private String title;
        private String rname;
        private String rvalue;

        public String getComms() {
            return comms;
        }

        public void setComms(String comms) {
            this.comms = comms;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRname() {
            return rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getRvalue() {
            return rvalue;
        }

        public void setRvalue(String rvalue) {
            this.rvalue = rvalue;
        }

        @Override
        public String toString() {
            // Lists all six fields, quoting each string, so null fields show as 'null'.
            return "DataBean{" +
                    "comms='" + comms + '\'' +
                    ", number=" + number +
                    ", price='" + price + '\'' +
                    ", title='" + title + '\'' +
                    ", rname='" + rname + '\'' +
                    ", rvalue='" + rvalue + '\'' +
                    '}';
        }
    }
}
