/*
 * Holds an int result and a nested InfoBean that carries one originImage string. Reading the
 * string takes getInfo() and then getOriginImage(), and getInfo() returns null until setInfo is
 * called.
 */
package com.taldevan.joybuy.modules.main.bean;

public class UpFileSingleBean {

    private int result;
    private InfoBean info;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String originImage;

        public String getOriginImage() {
            return originImage;
        }

        public void setOriginImage(String originImage) {
            this.originImage = originImage;
        }
    }
}
