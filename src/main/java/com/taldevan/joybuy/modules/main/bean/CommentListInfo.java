/*
 * Holds a response code and a list of comments, each with content, a creation time string and the
 * commenter's avatar, nickName and uid.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

/**
 * There is no message field and no isOk(); only getCode() is there to test the result.
 */
public class CommentListInfo {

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

    public static class DataBean {

        private String content;
        /**
         * Kept as the raw string; nothing here parses it into a date.
         */
        private String createTime;
        private UserInfoVOBean userInfoVO;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public UserInfoVOBean getUserInfoVO() {
            return userInfoVO;
        }

        public void setUserInfoVO(UserInfoVOBean userInfoVO) {
            this.userInfoVO = userInfoVO;
        }

        /**
         * Has the same three fields as CollectionBean.UserInfoBean but is a separate type, so one
         * cannot be passed where the other is expected.
         */
        public static class UserInfoVOBean {

            private String avatar;
            private String nickName;
            private int uid;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }
    }
}
