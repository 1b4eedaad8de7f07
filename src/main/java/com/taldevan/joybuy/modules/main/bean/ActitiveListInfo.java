/*
 * Data holder for a response made of code, msg and a list of groups. Each group has a pf id, a
 * pfName and its own list of acts, and each act has an id, name, logo, image and url. It is plain
 * getters and setters with no checks.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

/**
 * Unlike CommsForBarcodeBean, this does not extend BaseResponse, so it has no isOk(); callers
 * compare getCode() themselves.
 */
public class ActitiveListInfo {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The nested beans do not override toString, so each data element prints as its class name
        // and hash code.
        return "ActitiveListInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One group: the pf value with its display name and the acts listed under it.
     */
    public static class DataBean {

        private int pf;
        private String pfName;
        private List<ActsBean> acts;

        public int getPf() {
            return pf;
        }

        public void setPf(int pf) {
            this.pf = pf;
        }

        public String getPfName() {
            return pfName;
        }

        public void setPfName(String pfName) {
            this.pfName = pfName;
        }

        public List<ActsBean> getActs() {
            return acts;
        }

        public void setActs(List<ActsBean> acts) {
            this.acts = acts;
        }

        /**
         * One entry in a group: paId and paName, two image strings (paLogo and paImg) and a url,
         * all stored as received.
         */
        public static class ActsBean {

            private int paId;
            private String paName;
            private String paLogo;
            private String paImg;
            private String url;

            public int getPaId() {
                return paId;
            }

            public void setPaId(int paId) {
                this.paId = paId;
            }

            public String getPaName() {
                return paName;
            }

            public void setPaName(String paName) {
                this.paName = paName;
            }

            public String getPaLogo() {
                return paLogo;
            }

            public void setPaLogo(String paLogo) {
                this.paLogo = paLogo;
            }

            public String getPaImg() {
                return paImg;
            }

            public void setPaImg(String paImg) {
                this.paImg = paImg;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
