/*
 * Holds an int result, a message string and a list of entries that each wrap a single image
 * string.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class ImageInfo {

    /**
     * Uses result, msg and info where most sibling beans use code, message and data, so code
     * written against the others' accessors does not carry over.
     */
    private int result;
    private String msg;
    private List<InfoBean> info;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
