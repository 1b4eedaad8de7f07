/*
 * Holds a result code and a list of brand entries. Each entry stores id, name, two logo strings, a
 * description and a shop count string, plus two nested lists: fan sources with name and count
 * strings, and price ranges with a range and percent string. Entries implement MultiItemEntity
 * with the fixed item type 2.
 */
package com.taldevan.joybuy.modules.main.bean;

import com.taldevan.joybuy.quickAdapter.entity.MultiItemEntity;

import java.util.List;

public class PreferentialBrandBean {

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

    public static class DataBean implements MultiItemEntity {

        private String brandId;
        private String brandName;
        private String brandLogo;
        private String brandBackgroundLogo;
        private String brandDesc;
        /**
         * Counts here are Strings, so shopNums, sourceNum and rangePercent need parsing before any
         * arithmetic, and their format is whatever was set.
         */
        private String shopNums;
        /**
         * Both nested lists start null and are exposed by reference through their getters, so a
         * caller adding to a returned list changes this entry.
         */
        private List<FansBean> fans;
        private List<PriceRangesBean> priceRanges;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandLogo() {
            return brandLogo;
        }

        public void setBrandLogo(String brandLogo) {
            this.brandLogo = brandLogo;
        }

        public String getBrandBackgroundLogo() {
            return brandBackgroundLogo;
        }

        public void setBrandBackgroundLogo(String brandBackgroundLogo) {
            this.brandBackgroundLogo = brandBackgroundLogo;
        }

        public String getBrandDesc() {
            return brandDesc;
        }

        public void setBrandDesc(String brandDesc) {
            this.brandDesc = brandDesc;
        }

        public String getShopNums() {
            return shopNums;
        }

        public void setShopNums(String shopNums) {
            this.shopNums = shopNums;
        }

        public List<FansBean> getFans() {
            return fans;
        }

        public void setFans(List<FansBean> fans) {
            this.fans = fans;
        }

        public List<PriceRangesBean> getPriceRanges() {
            return priceRanges;
        }

        public void setPriceRanges(List<PriceRangesBean> priceRanges) {
            this.priceRanges = priceRanges;
        }

        /**
         * Returns 2 for every brand entry, the same value QgCommodityListBean entries return,
         * while HomeShopInfo entries return 1; the item type therefore does not tell a brand entry
         * from a QgCommodityListBean entry.
         */
        @Override
        public int getItemType() {
            return 2;
        }

        /**
         * Static nested, so fan and price-range objects exist independently of any brand entry and
         * can be built on their own.
         */
        public static class FansBean {

            private String sourceName;
            private String sourceNum;

            public String getSourceName() {
                return sourceName;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public String getSourceNum() {
                return sourceNum;
            }

            public void setSourceNum(String sourceNum) {
                this.sourceNum = sourceNum;
            }
        }

        /**
         * Each range pairs a label string with a percent string; nothing here checks that the
         * percents in a list add up to any total.
         */
        public static class PriceRangesBean {

            private String priceRange;
            private String rangePercent;

            public String getPriceRange() {
                return priceRange;
            }

            public void setPriceRange(String priceRange) {
                this.priceRange = priceRange;
            }

            public String getRangePercent() {
                return rangePercent;
            }

            public void setRangePercent(String rangePercent) {
                this.rangePercent = rangePercent;
            }
        }
    }
}
