/*
 * Holds a code and a list of entries carrying wxid, wxName, wxAvatar, robotId, sortLetters and a
 * check flag.
 */
package com.taldevan.joybuy.modules.ezchat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its DataBean, this outer class does not implement Serializable, so Java serialization of
 * the whole object throws NotSerializableException. Single entries can still be serialized.
 */
public class WxFriendInfoBean {

    private int code;
    /**
     * Null until setData is called, so callers must handle null as well as an empty list.
     */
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

    public static class DataBean implements Serializable {

        private String wxid;
        private String wxName;
        private String wxAvatar;
        private String robotId;
        private String sortLetters;
        /**
         * false until setCheck is called, and independent of the other fields.
         */
        private boolean check;

        public String getWxid() {
            return wxid;
        }

        public void setWxid(String wxid) {
            this.wxid = wxid;
        }

        public String getWxName() {
            return wxName;
        }

        public void setWxName(String wxName) {
            this.wxName = wxName;
        }

        public String getWxAvatar() {
            return wxAvatar;
        }

        public void setWxAvatar(String wxAvatar) {
            this.wxAvatar = wxAvatar;
        }

        public String getRobotId() {
            return robotId;
        }

        public void setRobotId(String robotId) {
            this.robotId = robotId;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
