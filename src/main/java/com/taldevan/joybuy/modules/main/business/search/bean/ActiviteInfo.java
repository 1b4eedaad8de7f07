/*
 * Plain data holder for a response with a msg, an int code and a list of DataBean groups, where
 * each group carries pf, pfName and a list of ActsBean entries. Each type only stores what its
 * setters receive and returns it from its getters, with no checks, so any field may be null or
 * zero until it is set. The outer and group toString methods nest their children's text.
 */
package com.taldevan.joybuy.modules.main.business.search.bean;

import java.util.List;

public class ActiviteInfo {

    private String msg;
    private int code;
    /**
     * Null until setData is called; toString then prints "data=null" rather than failing.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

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

    @Override
    public String toString() {
        return "ActiviteInfo{" +
                "msg='" + msg + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * One entry of data, pairing pf and pfName with the acts list that belongs to them.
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

        @Override
        public String toString() {
            // ActsBean overrides no toString, so entries in acts print in Object's default
            // class@hash form.
            return "DataBean{" +
                    "pf=" + pf +
                    ", pfName='" + pfName + '\'' +
                    ", acts=" + acts +
                    '}';
        }

        /**
         * Leaf entry holding int paId, pfId, paImgW and paImgH and String paName, paLogo and
         * paImg; the ints read 0 and the strings null until set.
         */
        public static class ActsBean {

            private int paId;
            private int pfId;
            private String paName;
            private String paLogo;
            private String paImg;
            private int paImgW;
            private int paImgH;

            public int getPaId() {
                return paId;
            }

            public void setPaId(int paId) {
                this.paId = paId;
            }

            public int getPfId() {
                return pfId;
            }

            public void setPfId(int pfId) {
                this.pfId = pfId;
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

            public int getPaImgW() {
                return paImgW;
            }

            public void setPaImgW(int paImgW) {
                this.paImgW = paImgW;
            }

            public int getPaImgH() {
                return paImgH;
            }

            public void setPaImgH(int paImgH) {
                this.paImgH = paImgH;
            }
        }
    }
}
