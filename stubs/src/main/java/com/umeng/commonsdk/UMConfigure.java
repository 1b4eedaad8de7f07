// Stand-in for UMeng's SDK set-up (com.umeng.commonsdk): there is no UMeng service here, so init keeps nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
