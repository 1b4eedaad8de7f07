/*
 * Shared constants: one push broadcast action name and two extra keys for the wxid and robot id.
 */
package com.taldevan.joybuy.receiver;

public interface IPushIntetface {
    String ACTION = "com.taldevan.joybuy.push.message";
    String PUSH_WXID_KEY="push_data_key";
    String PUSH_ROBOTID_KEY="push_robotId_key";
}
