/*
 * Lazily creates one shared WetchConfig that holds the IWXAPI it builds; init must run before
 * getApi returns anything but null.
 */
package com.taldevan.joybuy.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信配置管理类
 */
public class WetchConfig {

    public IWXAPI api;

    public IWXAPI getApi() {
        return api;
    }

    public static WetchConfig mWetchManager;

    public static WetchConfig getInstence() {
        if (null == mWetchManager) {
            synchronized (WetchConfig.class) {
                if (null == mWetchManager) {
                    mWetchManager = new WetchConfig();
                }
            }
        }
        return mWetchManager;
    }

    public void init(Context context, String WETCHAPPID) {
        // Creates the API object for the given app id and registers that id with WeChat so later
        // requests from this app are accepted.
        api = WXAPIFactory.createWXAPI(context, WETCHAPPID);
        api.registerApp(WETCHAPPID);
    }
}
