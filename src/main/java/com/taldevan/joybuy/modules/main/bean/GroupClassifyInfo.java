/*
 * Wraps a message string and a list of classification entries, each a name with an int type, in a
 * BaseResponse subclass.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class GroupClassifyInfo extends BaseResponse {

    private String message;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * The int type defaults to 0 when never set, so an entry without a type reads as 0.
         */
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
