/*
 * Builds and sends a WeChat pay request from a WxPayBean through the IWXAPI that
 * UserActionPayManager holds, reached via a lazily created singleton.
 */
package com.taldevan.joybuy.wxapi;

import com.taldevan.joybuy.useraction.UserActionPayManager;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.wxapi.bean.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WetchUtils {
    private static WetchUtils mWetchUtils;

    public static WetchUtils getInstacne() {
        if (null == mWetchUtils) {
            synchronized (WetchUtils.class) {
                if (null == mWetchUtils) {
                    mWetchUtils = new WetchUtils();
                }
            }
        }
        return mWetchUtils;
    }

    public IWXAPI getApi() {
        return UserActionPayManager.getInstance().getmWXAPI();
    }

    /**
     * 微信支付
     */
    public void wxPay(WxPayBean pay) {
        // Missing order data or an uninitialized API returns silently; only a missing WeChat
        // client is reported to the user.
        if (null == pay) {
            return;
        }
        if (null == getApi()) {
            return;
        }
        if (!getApi().isWXAppInstalled()) {
            ToastUtil.showToast("您还未安装微信客户端");
            return;
        }
        PayReq request = new PayReq();

        request.appId = pay.getAppid();
        request.partnerId = pay.getPartnerid();
        request.prepayId = pay.getPrepayid();
        request.nonceStr = pay.getNoncestr();
        // PayReq wants a String timestamp, so the number is concatenated with an empty string,
        // e.g. 12345 becomes "12345".
        request.timeStamp = pay.getTimestamp() + "";
        request.packageValue = pay.getPackageX();
        request.sign = pay.getSign();

        // The outcome arrives later through the SDK's callback, not as a return value.
        getApi().sendReq(request);
    }

}
