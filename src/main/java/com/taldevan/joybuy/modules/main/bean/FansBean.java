/*
 * Holds one fan entry: avatar, nickname, a time string and a uid, with no logic.
 */
package com.taldevan.joybuy.modules.main.bean;

public class FansBean {

    private String avatar;
    private String nickname;
    private String time;
    /**
     * uid defaults to 0 when it is unset.
     */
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
