/*
 * Holds an int code and a list of DataBean rows, each pairing an isFollow int with a TopicInfoBean
 * and a UserInfoBean. Every class is a plain holder whose getters return the stored object itself,
 * so changing a returned list changes the bean. Counts in TopicInfoBean are ints, while the user's
 * followNum, fansNum and profitTotal are strings.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class UserDetialInfo {

    private int code;
    /**
     * Null, not empty, until setData is called, so iterate only after a null check.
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

    public static class DataBean {

        /**
         * Kept as an int, not a boolean; the class gives its values no meaning and it defaults to
         * 0.
         */
        private int isFollow;
        /**
         * topicInfo and userInfo are separate objects, and either may be null when unset,
         * independently of the other.
         */
        private TopicInfoBean topicInfo;
        private UserInfoBean userInfo;

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public TopicInfoBean getTopicInfo() {
            return topicInfo;
        }

        public void setTopicInfo(TopicInfoBean topicInfo) {
            this.topicInfo = topicInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class TopicInfoBean {

            /**
             * tid is an int, so it defaults to 0 when never set and cannot tell a missing id from
             * a zero one.
             */
            private int tid;
            private String title;
            /**
             * A list of URL strings that stays null until set.
             */
            private List<String> imgUrls;
            private int favNum;

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getImgUrls() {
                return imgUrls;
            }

            public void setImgUrls(List<String> imgUrls) {
                this.imgUrls = imgUrls;
            }

            public int getFavNum() {
                return favNum;
            }

            public void setFavNum(int favNum) {
                this.favNum = favNum;
            }
        }

        public static class UserInfoBean {

            private int uid;
            private String nickName;
            private String avatar;
            /**
             * followNum, fansNum and profitTotal are strings, so arithmetic or numeric sorting
             * needs parsing first. Plain text ordering puts "10" before "9".
             */
            private String followNum;
            private String fansNum;
            private String profitTotal;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getFollowNum() {
                return followNum;
            }

            public void setFollowNum(String followNum) {
                this.followNum = followNum;
            }

            public String getFansNum() {
                return fansNum;
            }

            public void setFansNum(String fansNum) {
                this.fansNum = fansNum;
            }

            public String getProfitTotal() {
                return profitTotal;
            }

            public void setProfitTotal(String profitTotal) {
                this.profitTotal = profitTotal;
            }
        }
    }
}
