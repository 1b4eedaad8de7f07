/*
 * Receives WeChat payment results. The intent is handed to ChainApp's weChatApi, which calls
 * onResp here. A successful pay response is forwarded to the paySuccess callback registered on
 * UserActionPayManager, while failures and other codes are only logged, and the screen closes in
 * every case.
 */
package com.taldevan.joybuy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.useraction.UserActionPayManager;
import com.taldevan.joybuy.utii.LogUtis;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";
	
    public static final String url = "";

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChainApp.getInstance().weChatApi.handleIntent(getIntent(), this);
    }

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ChainApp.getInstance().weChatApi.handleIntent(intent, this);
        finish();
    }

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtis.d("授权回调" + resp.getType());
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:// 成功
				// Type 5 is the SDK's pay response type; other successful responses close the
				// screen without notifying anyone.
				if (5 == resp.getType()) {// 支付回调：5
					LogUtis.d("支付成功");
					// mIUserActionPayInterface must have been set on UserActionPayManager
					// beforehand, or this call fails on null.
					UserActionPayManager.getInstance().mIUserActionPayInterface.paySuccess(null, resp);
				}
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
			case BaseResp.ErrCode.ERR_COMM:// 一般错误
			case BaseResp.ErrCode.ERR_AUTH_DENIED:// 授权失败
				if (5 == resp.getType()) {// 支付回调：5
					LogUtis.d("支付失败");
				}
				finish();
				break;
			// Other codes, such as unsupported, also close this screen.
			default:
				if (5 == resp.getType()) {// 支付回调：5
					LogUtis.d("支付失败");
				}
				finish();
				break;
		}
	}
}
