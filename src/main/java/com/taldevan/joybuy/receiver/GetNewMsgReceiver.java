/*
 * Broadcast receiver whose onReceive is empty, so a delivered broadcast triggers no work here; it
 * only holds an id string set to "-1".
 */
package com.taldevan.joybuy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GetNewMsgReceiver extends BroadcastReceiver {
    private String LAST_MSG_ID = "-1";
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
