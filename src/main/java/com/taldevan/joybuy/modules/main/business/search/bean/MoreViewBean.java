/*
 * Holds one group of the list that MoreAcitivityViewLayout loads: pf, pfName and the ActsBean
 * entries under them. ActsBean adds an isSelect flag, which the layout flips to mark one chosen
 * entry, so these objects carry display state as well as loaded data.
 */
package com.taldevan.joybuy.modules.main.business.search.bean;

import java.util.List;

public class MoreViewBean {

    private int pf;
    private String pfName;
    /**
     * The layout appends every group's acts into one flat list, and setActData shows a single
     * group's acts by matching pf.
     */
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

    public static class ActsBean {

        /**
         * Defaults to false. The layout sets it on the one entry matching a paId in
         * resultIntentData, and clears it on every entry on the all-row click and in
         * defaultStatus.
         */
        private boolean isSelect;
        private int paId;
        private String paName;
        private String paLogo;
        private String paImg;
        private int paImgW;
        private int paImgH;
        private int pfId;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getPaId() {
            return paId;
        }

        public int getPfId() {
            return pfId;
        }

        public void setPfId(int pfId) {
            this.pfId = pfId;
        }

        public void setPaId(int paId) {
            this.paId = paId;
        }

        public String getPaImg() {
            return paImg;
        }

        public void setPaImg(String paImg) {
            this.paImg = paImg;
        }

        public int getPaImgH() {
            return paImgH;
        }

        public void setPaImgH(int paImgH) {
            this.paImgH = paImgH;
        }

        public int getPaImgW() {
            return paImgW;
        }

        public void setPaImgW(int paImgW) {
            this.paImgW = paImgW;
        }

        public String getPaLogo() {
            return paLogo;
        }

        public void setPaLogo(String paLogo) {
            this.paLogo = paLogo;
        }

        public String getPaName() {
            return paName;
        }

        public void setPaName(String paName) {
            this.paName = paName;
        }
    }
}
