/*
 * Holds a robotId and robotName pair, the same two fields that ChatListBean keeps for the robot
 * behind a chat.
 */
package com.taldevan.joybuy.modules.main.bean;

public class ChatRobotBean {

    private String robotId;
    private String robotName;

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
}
