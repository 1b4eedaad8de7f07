/*
 * Holds a result code, a message and one nested object with two token strings, their two expiry
 * strings and a user id, and renders the whole structure through nested toString methods.
 */
package com.taldevan.joybuy.modules.main.bean;

public class ResultInfo {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Concatenation calls data's toString, so the output includes every token string; e.g. code 0,
     * message null and no data gives ResultInfo{code=0, message='null', data=null}.
     */
    @Override
    public String toString() {
        return "ResultInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String token;
        private String longTimeToken;
        /**
         * Both expiry values are Strings stored as set; nothing here parses them or compares them
         * with the current time.
         */
        private String expireTime;
        private String longTokenExpireTime;
        private String userid;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getLongTimeToken() {
            return longTimeToken;
        }

        public void setLongTimeToken(String longTimeToken) {
            this.longTimeToken = longTimeToken;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getLongTokenExpireTime() {
            return longTokenExpireTime;
        }

        public void setLongTokenExpireTime(String longTokenExpireTime) {
            this.longTokenExpireTime = longTokenExpireTime;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * A null field prints as the text null inside quotes, e.g. token='null', so the quotes
         * alone do not show whether a value was set.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "token='" + token + '\'' +
                    ", longTimeToken='" + longTimeToken + '\'' +
                    ", expireTime='" + expireTime + '\'' +
                    ", longTokenExpireTime='" + longTokenExpireTime + '\'' +
                    ", userid='" + userid + '\'' +
                    '}';
        }
    }
}
