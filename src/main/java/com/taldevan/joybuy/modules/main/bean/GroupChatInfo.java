/*
 * Holds a list of chat entries, each carrying a sender name, an avatar string and message text, on
 * top of whatever BaseResponse adds; the nested entry type only stores values and has no logic.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class GroupChatInfo extends BaseResponse {

    /**
     * Null until setData is called; getData hands back this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String wxName;
        private String wxAvatar;
        private String msgContent;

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

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }
    }
}
