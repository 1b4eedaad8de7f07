/*
 * Holds a string code and a list of DataBean chat messages. Each message has sender fields, a long
 * createTime, text, an image URL, an isCurRobotSend int and an optional ShareContentBean. All
 * three classes override toString, so printing the top object walks the whole tree: the list's own
 * toString calls each DataBean's, which calls its ShareContentBean's. Accessors return the stored
 * references without copying.
 */
package com.taldevan.joybuy.modules.main.business.chat.chatlist.bean;

import java.util.List;

public class ChatDetailsBean {

    /**
     * A String, unlike the int codes of the other beans, so compare it with equals rather than ==.
     */
    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Strings are quoted and nulls appear as the text null. For code "0" and an empty list the
     * result is ChatDetailsBean{code='0', data=[]}, and a null list prints data=null.
     */
    @Override
    public String toString() {
        return "ChatDetailsBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String msgId;
        /**
         * msgType is a bare int: this class defines no constants for its values, and it defaults
         * to 0.
         */
        private int msgType;
        private String wxid;
        private String wxName;
        private String wxAvatar;
        /**
         * A long, so values beyond Integer.MAX_VALUE (2147483647) fit without overflow.
         */
        private long createTime;
        private String msgContent;
        private String bigImgUrl;
        /**
         * An int rather than a boolean, defaulting to 0 when unset.
         */
        private int isCurRobotSend;
        /**
         * May be null. toString then prints shareContent=null instead of failing.
         */
        private ShareContentBean shareContent;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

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

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getBigImgUrl() {
            return bigImgUrl;
        }

        public void setBigImgUrl(String bigImgUrl) {
            this.bigImgUrl = bigImgUrl;
        }

        public int getIsCurRobotSend() {
            return isCurRobotSend;
        }

        public void setIsCurRobotSend(int isCurRobotSend) {
            this.isCurRobotSend = isCurRobotSend;
        }

        public ShareContentBean getShareContent() {
            return shareContent;
        }

        public void setShareContent(ShareContentBean shareContent) {
            this.shareContent = shareContent;
        }

        /**
         * Lists all ten fields in declaration order, with numbers bare and strings in single
         * quotes. A message with msgType 1 and wxid "a" shows msgType=1, wxid='a'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "msgId='" + msgId + '\'' +
                    ", msgType=" + msgType +
                    ", wxid='" + wxid + '\'' +
                    ", wxName='" + wxName + '\'' +
                    ", wxAvatar='" + wxAvatar + '\'' +
                    ", createTime=" + createTime +
                    ", msgContent='" + msgContent + '\'' +
                    ", bigImgUrl='" + bigImgUrl + '\'' +
                    ", isCurRobotSend=" + isCurRobotSend +
                    ", shareContent=" + shareContent +
                    '}';
        }

        public static class ShareContentBean {

            private String url;
            private String title;
            private String subTitle;
            private String des;
            private String content;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public String getDes() {
                return des;
            }

            public void setDes(String des) {
                this.des = des;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Uses the same format as the outer toString. A share with only title "t" set prints
             * url='null', title='t', and 'null' for the other three.
             */
            @Override
            public String toString() {
                return "ShareContentBean{" +
                        "url='" + url + '\'' +
                        ", title='" + title + '\'' +
                        ", subTitle='" + subTitle + '\'' +
                        ", des='" + des + '\'' +
                        ", content='" + content + '\'' +
                        '}';
            }
        }
    }
}
