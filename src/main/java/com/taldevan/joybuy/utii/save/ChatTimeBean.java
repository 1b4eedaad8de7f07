package com.taldevan.joybuy.utii.save;

public class ChatTimeBean {

    private String groupId;
    private String lastTime;

    public ChatTimeBean(String groupId, String lastTime) {
        this.groupId = groupId;
        this.lastTime = lastTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
