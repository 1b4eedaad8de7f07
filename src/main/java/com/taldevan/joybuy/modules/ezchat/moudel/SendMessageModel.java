/*
 * Plain holder for a numeric code and a nested DataBean payload, read and filled only through
 * getters and setters. The payload pairs a message id string with a list of
 * ChatDetailsBean.DataBean entries. Until they are set, code is 0 and data, msgId and chatDetails
 * are null, so readers must check them before use.
 */
package com.taldevan.joybuy.modules.ezchat.moudel;

import com.taldevan.joybuy.modules.main.business.chat.chatlist.bean.ChatDetailsBean;

import java.util.List;

public class SendMessageModel {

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

        private String msgId;
        private List<ChatDetailsBean.DataBean> chatDetails;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public List<ChatDetailsBean.DataBean> getChatDetails() {
            return chatDetails;
        }

        public void setChatDetails(List<ChatDetailsBean.DataBean> chatDetails) {
            this.chatDetails = chatDetails;
        }
    }
}
