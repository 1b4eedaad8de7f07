/*
 * Holds a BaseResponse carrying a three-level tree: DataBean entries, each with a chr list of
 * ChrBeanX, each of which has its own chr list of ChrBean leaves. Every level stores an image
 * String, a name String and an id, and only the leaf carries a selection flag, which starts false.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.io.Serializable;
import java.util.List;

public class HomeShopClassifyInfo extends BaseResponse {

    /**
     * Null until setData is called; getData returns the stored list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        private String fClaImg;
        /**
         * Ids are int at the upper two levels but String at the leaf (tClaId), so matching ids
         * across levels needs a conversion.
         */
        private int fClaId;
        private String fClaName;
        /**
         * Both nested levels name their child list chr, but the element type differs: ChrBeanX
         * here, ChrBean one level down; either may be null when unset.
         */
        private List<ChrBeanX> chr;

        /**
         * Accessor names capitalise the prefix letter, as getFClaImg for fClaImg, so callers must
         * use this spelling rather than the field name.
         */
        public String getFClaImg() {
            return fClaImg;
        }

        public void setFClaImg(String fClaImg) {
            this.fClaImg = fClaImg;
        }

        public int getFClaId() {
            return fClaId;
        }

        public void setFClaId(int fClaId) {
            this.fClaId = fClaId;
        }

        public String getFClaName() {
            return fClaName;
        }

        public void setFClaName(String fClaName) {
            this.fClaName = fClaName;
        }

        public List<ChrBeanX> getChr() {
            return chr;
        }

        public void setChr(List<ChrBeanX> chr) {
            this.chr = chr;
        }

        public static class ChrBeanX implements Serializable{
            private String sClaImg;
            private int sClaId;
            private String sClaName;
            private List<ChrBean> chr;

            public String getSClaName() {
                return sClaName;
            }

            public void setSClaName(String sClaName) {
                this.sClaName = sClaName;
            }

            public String getSClaImg() {
                return sClaImg;
            }

            public void setSClaImg(String sClaImg) {
                this.sClaImg = sClaImg;
            }

            public int getSClaId() {
                return sClaId;
            }

            public void setSClaId(int sClaId) {
                this.sClaId = sClaId;
            }

            public List<ChrBean> getChr() {
                return chr;
            }

            public void setChr(List<ChrBean> chr) {
                this.chr = chr;
            }

            public static class ChrBean implements Serializable{
                /**
                 * Primitive flag defaulting to false; no code here clears it on sibling ChrBean
                 * items, so keeping a single selection is up to the caller.
                 */
                private boolean isSelect;
                private String tClaImg;
                private String tClaName;
                private String tClaId;

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public String getTClaImg() {
                    return tClaImg;
                }

                public void setTClaImg(String tClaImg) {
                    this.tClaImg = tClaImg;
                }

                public String getTClaName() {
                    return tClaName;
                }

                public void setTClaName(String tClaName) {
                    this.tClaName = tClaName;
                }

                public String getTClaId() {
                    return tClaId;
                }

                public void setTClaId(String tClaId) {
                    this.tClaId = tClaId;
                }
            }
        }
    }
}
