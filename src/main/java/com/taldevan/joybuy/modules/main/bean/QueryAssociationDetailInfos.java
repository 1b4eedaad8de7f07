/*
 * Extends BaseResponse with one group-detail object: identifier, name and avatar strings, int type
 * and join status, member count and owner name strings, two string lists of labels and
 * classifications, and a list of members. Each member holds id, name, avatar and sort-letter
 * strings plus two boolean flags, check and visible, and is Serializable on its own.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.io.Serializable;
import java.util.List;

public class QueryAssociationDetailInfos extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String groupId;
        private String groupName;
        private String groupAvatar;
        /**
         * Both ints default to 0 when never set, which cannot be told apart from a received 0.
         */
        private int groupType;
        private int joinGroupStatus;
        /**
         * Kept as a String, so it may differ from members.size() and needs parsing before use as a
         * number.
         */
        private String memberNum;
        private String ownerName;
        /**
         * labelNames, classifyNames and members start null and are returned by reference, so a
         * caller must check for null, and any change to a returned list alters this object.
         */
        private List<String> labelNames;
        private List<String> classifyNames;
        private List<MembersBean> members;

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

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public List<String> getLabelNames() {
            return labelNames;
        }

        public void setLabelNames(List<String> labelNames) {
            this.labelNames = labelNames;
        }

        public List<String> getClassifyNames() {
            return classifyNames;
        }

        public void setClassifyNames(List<String> classifyNames) {
            this.classifyNames = classifyNames;
        }

        public List<MembersBean> getMembers() {
            return members;
        }

        public void setMembers(List<MembersBean> members) {
            this.members = members;
        }

        /**
         * Serializable while the enclosing DataBean is not, so single members can be serialized
         * apart from the group; every field is a String or boolean, which Java serialization
         * handles directly.
         */
        public static class MembersBean implements Serializable {

            private String memberId;
            private String memberName;
            private String memberAvatar;
            /**
             * Stored as given; nothing in this class derives it from memberName, so whatever
             * builds the member must fill it.
             */
            private String sortLetters;
            /**
             * check and visible both start false and change only through their setters; they are
             * per-instance state, so serializing a member carries their current values along.
             */
            private boolean check;
            private boolean visible;

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMemberAvatar() {
                return memberAvatar;
            }

            public void setMemberAvatar(String memberAvatar) {
                this.memberAvatar = memberAvatar;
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

            public boolean isVisible() {
                return visible;
            }

            public void setVisible(boolean visible) {
                this.visible = visible;
            }
        }
    }
}
