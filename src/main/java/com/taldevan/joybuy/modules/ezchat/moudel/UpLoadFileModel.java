/*
 * Plain holder for a numeric code and a nested DataBean that carries a file name and a file URL,
 * used only through getters and setters. Nothing is checked or derived here, and fields that are
 * never set stay 0 or null.
 */
package com.taldevan.joybuy.modules.ezchat.moudel;

public class UpLoadFileModel {

    private int code;
    private DataBean data;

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

    public static class DataBean {

        private String fileName;
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
