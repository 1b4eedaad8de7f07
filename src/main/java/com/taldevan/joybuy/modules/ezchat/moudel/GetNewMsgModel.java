/*
 * Holds a code and a list of messages, each with msgId, msgType, robotSend, createTime and a
 * ContentBean. ContentBean has a field for every kind of content, from text, image, voice and
 * video to amounts, titles, links, group, robot and record data. It also holds a nested DataBeanX,
 * which is a LinkBean with nothing added. Every level overrides toString and calls its children's
 * toString, so printing the model prints the whole tree as one string.
 */
package com.taldevan.joybuy.modules.ezchat.moudel;

import com.taldevan.joybuy.modules.main.bean.LinkBean;

import java.util.List;

public class GetNewMsgModel {

    /**
     * Defaults to 0 when never set, and no code here ties its value to whether data is filled.
     */
    private int code;
    /**
     * May be null; toString then prints data=null instead of throwing.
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

    @Override
    public String toString() {
        // For example, code 0 and an empty ArrayList print as GetNewMsgModel{code=0, data=[]}.
        return "GetNewMsgModel{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * One message in the list. Its content field is a ContentBean, not the String content field
     * found inside ContentBean.
     */
    public static class DataBean {

        /**
         * Kept as a String as received; nothing here links it to the msgId that MyMessage
         * generates.
         */
        private String msgId;
        private int msgType;
        /**
         * robotSend and msgType are plain ints. This class gives no meaning to their values, and
         * any value is stored.
         */
        private int robotSend;
        /**
         * createTime is a long stored as given, and nothing here converts it to a display string.
         */
        private long createTime;
        /**
         * Null when unset; toString prints content=null in that case.
         */
        private ContentBean content;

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

        public int getRobotSend() {
            return robotSend;
        }

        public void setRobotSend(int robotSend) {
            this.robotSend = robotSend;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and numbers are not. For example, msgId
            // "a1" with msgType 1 prints as msgId='a1', msgType=1. A null msgId prints as 'null',
            // which looks the same as the text null.
            return "DataBean{" +
                    "msgId='" + msgId + '\'' +
                    ", msgType=" + msgType +
                    ", robotSend=" + robotSend +
                    ", createTime=" + createTime +
                    ", content=" + content +
                    '}';
        }

        /**
         * All fields start as null, 0 or 0.0 and are filled only through setters, so readers must
         * expect nulls in any of them.
         */
        public static class ContentBean {

            private String text;
            private String bImageUrl;
            private String voiceUrl;
            /**
             * voiceTime and videoTime are ints with no unit fixed here, and any value, including a
             * negative one, is stored.
             */
            private int voiceTime;
            private String videoUrl;
            private int videoTime;
            /**
             * A float, so a decimal such as 0.1 is stored as the nearest binary value, which
             * toString prints back as 0.1.
             */
            private float amount;
            private String title;
            private String subTitle;
            private String desc;
            /**
             * A String named content inside ContentBean. It is separate from DataBean's content
             * field, which holds this whole object.
             */
            private String content;
            private String url;
            private String groupId;
            private String groupName;
            private String robotId;
            private String robotName;
            private String questionId;
            private String recordObjId;
            private String recordGroupName;
            /**
             * A single DataBeanX, not a list, unlike GetNewMsgModel's outer data field.
             */
            private DataBeanX data;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getBImageUrl() {
                return bImageUrl;
            }

            public void setBImageUrl(String bImageUrl) {
                this.bImageUrl = bImageUrl;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }

            public int getVoiceTime() {
                return voiceTime;
            }

            public void setVoiceTime(int voiceTime) {
                this.voiceTime = voiceTime;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(int videoTime) {
                this.videoTime = videoTime;
            }

            public float getAmount() {
                return amount;
            }

            public void setAmount(float amount) {
                this.amount = amount;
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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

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

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getRecordObjId() {
                return recordObjId;
            }

            public void setRecordObjId(String recordObjId) {
                this.recordObjId = recordObjId;
            }

            public String getRecordGroupName() {
                return recordGroupName;
            }

            public void setRecordGroupName(String recordGroupName) {
                this.recordGroupName = recordGroupName;
            }

            public DataBeanX getData() {
                return data;
            }

            public void setData(DataBeanX data) {
                this.data = data;
            }

            @Override
            public String toString() {
                // Prints every field in declaration order, with the nested data last. Unset fields
                // still appear, as 'null' for strings and as bare numbers such as voiceTime=0 or
                // amount=0.0.
                return "ContentBean{" +
                        "text='" + text + '\'' +
                        ", bImageUrl='" + bImageUrl + '\'' +
                        ", voiceUrl='" + voiceUrl + '\'' +
                        ", voiceTime=" + voiceTime +
                        ", videoUrl='" + videoUrl + '\'' +
                        ", videoTime=" + videoTime +
                        ", amount=" + amount +
                        ", title='" + title + '\'' +
                        ", subTitle='" + subTitle + '\'' +
                        ", desc='" + desc + '\'' +
                        ", content='" + content + '\'' +
                        ", url='" + url + '\'' +
                        ", groupId='" + groupId + '\'' +
                        ", groupName='" + groupName + '\'' +
                        ", robotId='" + robotId + '\'' +
                        ", robotName='" + robotName + '\'' +
                        ", questionId='" + questionId + '\'' +
                        ", recordObjId='" + recordObjId + '\'' +
                        ", recordGroupName='" + recordGroupName + '\'' +
                        ", data=" + data +
                        '}';
            }

            /**
             * Adds no members, so it behaves exactly like LinkBean, and LinkBean's toString
             * supplies its part of ContentBean's output.
             */
            public static class DataBeanX extends LinkBean {
            }
        }
    }
}
