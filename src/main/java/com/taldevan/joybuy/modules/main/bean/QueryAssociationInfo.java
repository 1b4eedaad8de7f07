/*
 * Extends BaseResponse with paging numbers and a list of group summaries; each summary holds id,
 * name, avatar, content, member count, display time and unread count strings plus int type and
 * join status.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

public class QueryAssociationInfo extends BaseResponse {

    /**
     * pageNo and totalPage are plain ints that read 0 until set; nothing here relates them to each
     * other or to the size of data.
     */
    private int pageNo;
    private int totalPage;
    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
    private List<DataBean> data;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same groupId, groupName, groupAvatar, groupType, joinGroupStatus and memberNum fields as
     * QueryAssociationDetailInfos.DataBean, but with content, showTime and unreadMsgNum in place
     * of owner, labels and members.
     */
    public static class DataBean {

        private String groupId;
        private String groupName;
        private String groupAvatar;
        private int groupType;
        private int joinGroupStatus;
        private String content;
        private String memberNum;
        /**
         * showTime and unreadMsgNum are Strings kept as set, so time arithmetic or numeric tests
         * on them need parsing first.
         */
        private String showTime;
        private String unreadMsgNum;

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

        public int getGroupType() {
            return groupType;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public int getJoinGroupStatus() {
            return joinGroupStatus;
        }

        public void setJoinGroupStatus(int joinGroupStatus) {
            this.joinGroupStatus = joinGroupStatus;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getUnreadMsgNum() {
            return unreadMsgNum;
        }

        public void setUnreadMsgNum(String unreadMsgNum) {
            this.unreadMsgNum = unreadMsgNum;
        }
    }
}
