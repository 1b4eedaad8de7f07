/*
 * Holds a chat group id with a last-time string. The id is fixed after construction while the time
 * can be replaced, and only the id can be read back.
 */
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

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
