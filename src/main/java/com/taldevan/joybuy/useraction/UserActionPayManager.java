/*
 * Single entry point for payments: init() creates and registers the WeChat API object, payWX hands
 * a WxPayBean to WetchUtils, and payZBF hands an order string to AlipayManager. Both pay calls
 * first store the caller's result callback in a public field, and each call replaces the one
 * stored before.
 */
package com.taldevan.joybuy.useraction;

import android.app.Activity;

import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.useraction.pay.IUserActionPayInterface;
import com.taldevan.joybuy.useraction.pay.alipay.AlipayManager;
import com.taldevan.joybuy.wxapi.WetchUtils;
import com.taldevan.joybuy.wxapi.bean.WxPayBean;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class UserActionPayManager {

    private static UserActionPayManager mUserActionPayManager;
    public IUserActionPayInterface mIUserActionPayInterface;
    public IWXAPI mWXAPI;
    /**
     * The same id is used both to create the WeChat API object and to register it.
     */
    private String WX_APP_ID = "YOUR_WX_APP_ID";


    /**
     * Returns null until init() has run.
     */
    public IWXAPI getmWXAPI() {
        return mWXAPI;
    }

    /**
     * Lazy singleton. The second null check inside the class lock keeps two threads that both pass
     * the first check from each creating an instance.
     */
    public static UserActionPayManager getInstance() {
        if (mUserActionPayManager == null) {
            synchronized (UserActionPayManager.class) {
                if (mUserActionPayManager == null) {
                    mUserActionPayManager = new UserActionPayManager();

                }
            }
        }
        return mUserActionPayManager;
    }

    /*微信支付相关内容*/
    public void init(){
        mWXAPI = WXAPIFactory.createWXAPI(ChainApp.getInstance(), WX_APP_ID, true);
        mWXAPI.registerApp(WX_APP_ID);
    }

    public void payWX(Activity mActivity, IUserActionPayInterface iUserActionPayInterface, WxPayBean mWxPayBean) {
        this.mIUserActionPayInterface = iUserActionPayInterface;
        WetchUtils.getInstacne()
                .wxPay(mWxPayBean);
    }

    /*支付宝支付相关内容*/
    public void payZBF(Activity mActivity, IUserActionPayInterface iUserActionPayInterface, String orderInfo) {
        this.mIUserActionPayInterface = iUserActionPayInterface;

        AlipayManager.getInstance().payV2(mActivity,iUserActionPayInterface,orderInfo);
    }


}
