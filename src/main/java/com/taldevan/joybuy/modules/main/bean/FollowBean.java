/*
 * Holds one followed user: avatar, nickname, topic count, follow flag and uid.
 */
package com.taldevan.joybuy.modules.main.bean;

public class FollowBean {

    private String avatar;
    private String nickname;
    private int topicNum;
    /**
     * An int, not a boolean, with no meaning for its values defined here; it is 0 when unset.
     */
    private int isFollow;
    private int uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getTopicNum() {
        return topicNum;
    }

    public void setTopicNum(int topicNum) {
        this.topicNum = topicNum;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
