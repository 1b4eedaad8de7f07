/*
 * Holds a result code and a list of banner entries, each an image URL and a target URL string,
 * with toString methods that render the whole tree as text.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class HomeBannerBean {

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

    /**
     * Concatenating data calls the list's toString, which calls DataBean.toString per entry, e.g.
     * code 0 with one entry gives HomeBannerBean{code=0, data=[DataBean{imageUrl='a',
     * towardAppUrl='b'}]}; an unset list prints data=null.
     */
    @Override
    public String toString() {
        return "HomeBannerBean{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String imageUrl;
        private String towardAppUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTowardAppUrl() {
            return towardAppUrl;
        }

        public void setTowardAppUrl(String towardAppUrl) {
            this.towardAppUrl = towardAppUrl;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "imageUrl='" + imageUrl + '\'' +
                    ", towardAppUrl='" + towardAppUrl + '\'' +
                    '}';
        }
    }
}
