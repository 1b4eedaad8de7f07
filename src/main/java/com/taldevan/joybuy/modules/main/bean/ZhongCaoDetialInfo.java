/*
 * Describes a list of DataBean posts plus an int code and a list of Integer values named
 * loginUidlist. Each post joins a TopicInfoBean, a list of TagInfosBean, a small UserInfoBean and
 * a list of RecentReplysBean, and each reply carries its own UserInfoVOBean. All classes are plain
 * holders that store and return references as is, so unset lists are null and unset ints are 0.
 * isFollow, isFav, isCollect and readFlag are ints, and the code gives none of their values a
 * meaning.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class ZhongCaoDetialInfo {

    private int code;
    /**
     * Holds boxed Integer values, so an element may be null. Unboxing a null element into an int,
     * as in int uid = list.get(0), throws NullPointerException.
     */
    private List<Integer> loginUidlist;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Integer> getLoginUidlist() {
        return loginUidlist;
    }

    public void setLoginUidlist(List<Integer> loginUidlist) {
        this.loginUidlist = loginUidlist;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int isFollow;
        private TopicInfoBean topicInfo;
        /**
         * tagInfos and recentReplys stay null, not empty, until set, so callers must check them
         * before looping.
         */
        private List<TagInfosBean> tagInfos;
        /**
         * This UserInfoBean has only uid and readFlag. It is a different class from
         * UserDetialInfo's UserInfoBean even though the names match.
         */
        private UserInfoBean userInfo;
        private List<RecentReplysBean> recentReplys;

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

        public List<TagInfosBean> getTagInfos() {
            return tagInfos;
        }

        public void setTagInfos(List<TagInfosBean> tagInfos) {
            this.tagInfos = tagInfos;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<RecentReplysBean> getRecentReplys() {
            return recentReplys;
        }

        public void setRecentReplys(List<RecentReplysBean> recentReplys) {
            this.recentReplys = recentReplys;
        }

        public static class TopicInfoBean {

            private int tid;
            private String title;
            /**
             * content sits next to title here, while UserDetialInfo's TopicInfoBean has neither
             * content nor replyNum.
             */
            private String content;
            private List<String> imgUrls;
            /**
             * favNum, collectNum and replyNum are plain stored counts. Setting isFav or isCollect
             * does not change them, so a caller that toggles a flag must adjust the matching count
             * itself.
             */
            private int favNum;
            private int collectNum;
            private int replyNum;
            private int isFav;
            private int isCollect;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public int getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public void setReplyNum(int replyNum) {
                this.replyNum = replyNum;
            }

            public int getIsFav() {
                return isFav;
            }

            public void setIsFav(int isFav) {
                this.isFav = isFav;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }
        }

        /**
         * Wraps a single tagName, so each tag is its own object in the tagInfos list.
         */
        public static class TagInfosBean {

            private String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }
        }

        public static class UserInfoBean {

            private int uid;
            /**
             * readFlag is an int that defaults to 0; the code gives it no meaning.
             */
            private int readFlag;

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getReadFlag() {
                return readFlag;
            }

            public void setReadFlag(int readFlag) {
                this.readFlag = readFlag;
            }
        }

        public static class RecentReplysBean {

            private String content;
            /**
             * createTime is a string here, while ChatDetailsBean stores its createTime as a long,
             * so comparing the two needs a conversion.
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
             * The author's uid is an int. Comparing it with loginUidlist entries means unboxing
             * them, which fails on a null element.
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
}
