/*
 * Groups entries into modules: the outer list holds DataBean modules, each with a moduleTitle and
 * a dataList of DataListBean items that have a title and an imgURL. Every getter returns the
 * stored reference, so the outer list or any dataList may be null when unset.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class XileShopHomeInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String moduleTitle;
        /**
         * Nested inside each module, so walking every item takes two loops: an outer one over data
         * and an inner one over this list.
         */
        private List<DataListBean> dataList;

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {

            private String title;
            private String imgURL;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgURL() {
                return imgURL;
            }

            public void setImgURL(String imgURL) {
                this.imgURL = imgURL;
            }
        }
    }
}
