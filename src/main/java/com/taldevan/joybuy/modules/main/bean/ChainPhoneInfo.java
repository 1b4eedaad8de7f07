/*
 * Holds a response whose message field is named message, not msg, with one data object that
 * carries a payLink and a tbWord.
 */
package com.taldevan.joybuy.modules.main.bean;

/**
 * Does not extend BaseResponse, so no isOk() is inherited; getCode() must be checked directly.
 */
public class ChainPhoneInfo {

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
     * Both strings are stored as received and are null when absent.
     */
    public static class DataBean {

        private String payLink;
        private String tbWord;

        public String getPayLink() {
            return payLink;
        }

        public void setPayLink(String payLink) {
            this.payLink = payLink;
        }

        public String getTbWord() {
            return tbWord;
        }

        public void setTbWord(String tbWord) {
            this.tbWord = tbWord;
        }
    }
}
