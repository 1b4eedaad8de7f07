/*
 * Holds a code and a list of entries, each with groupId, groupName, groupAvatar, sortLetters and a
 * check flag. Both levels are Serializable, so the object can be passed through Java
 * serialization.
 */
package com.taldevan.joybuy.modules.ezchat.bean;

import java.io.Serializable;
import java.util.List;

public class GroupInfoBean implements Serializable {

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

    /**
     * Serializable in its own right, because Java serialization of the outer list needs every
     * element to be serializable.
     */
    public static class DataBean implements Serializable {

        private String groupId;
        private String groupName;
        private String groupAvatar;
        private String sortLetters;
        /**
         * false until setCheck is called, and never set from any other field.
         */
        private boolean check;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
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
