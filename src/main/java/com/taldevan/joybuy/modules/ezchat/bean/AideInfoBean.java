/*
 * Holds a code and a list of entries, each with robotId, robotName, robotAvatar, sortLetters and a
 * check flag. Both levels implement Serializable, so a whole object or a single entry can be
 * passed through Java serialization, for example as an Intent extra.
 */
package com.taldevan.joybuy.modules.ezchat.bean;

import java.io.Serializable;
import java.util.List;

public class AideInfoBean implements Serializable {

    private int code;
    /**
     * Null until setData is called, so code that iterates it must handle null as well as an empty
     * list.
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

        private String robotId;
        private String robotName;
        private String robotAvatar;
        private String sortLetters;
        /**
         * A mutable flag that is false until setCheck is called, and it is independent of the
         * other fields.
         */
        private boolean check;

        public String getRobotId() {
            return robotId;
        }

        public void setRobotId(String robotId) {
            this.robotId = robotId;
        }

        public String getRobotName() {
            return robotName;
        }

        public void setRobotName(String robotName) {
            this.robotName = robotName;
        }

        public String getRobotAvatar() {
            return robotAvatar;
        }

        public void setRobotAvatar(String robotAvatar) {
            this.robotAvatar = robotAvatar;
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
