/*
 * Holds a response envelope through plain accessors: an int code, a message, and a data block of
 * six string lists, one per named link group.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class PatternInfo {

    /**
     * Defaults to 0 when absent. Nothing in this class reads code or message to decide anything.
     */
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each list is independent and may be null when absent, so callers must null-check before
     * iterating. The getters return the stored lists themselves, so a change made through one
     * shows in this object.
     */
    public static class DataBean {
        private List<String> tbLink;
        private List<String> jdLink;
        private List<String> klLink;
        private List<String> pddLink;
        private List<String> vipLink;
        /**
         * tbBlackLink is a separate list from tbLink, and nothing here relates the two.
         */
        private List<String> tbBlackLink;

        public List<String> getTbLink() {
            return tbLink;
        }

        public void setTbLink(List<String> tbLink) {
            this.tbLink = tbLink;
        }

        public List<String> getJdLink() {
            return jdLink;
        }

        public void setJdLink(List<String> jdLink) {
            this.jdLink = jdLink;
        }

        public List<String> getKlLink() {
            return klLink;
        }

        public void setKlLink(List<String> klLink) {
            this.klLink = klLink;
        }

        public List<String> getPddLink() {
            return pddLink;
        }

        public void setPddLink(List<String> pddLink) {
            this.pddLink = pddLink;
        }

        public List<String> getVipLink() {
            return vipLink;
        }

        public void setVipLink(List<String> vipLink) {
            this.vipLink = vipLink;
        }

        public List<String> getTbBlackLink() {
            return tbBlackLink;
        }

        public void setTbBlackLink(List<String> tbBlackLink) {
            this.tbBlackLink = tbBlackLink;
        }
    }
}
