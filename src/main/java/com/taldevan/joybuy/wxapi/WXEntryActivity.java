/*
 * Receives WeChat SDK callbacks. The incoming intent goes to ChainApp's shared weChatApi, which
 * calls onReq or onResp on this activity. On success during a login (ChainApp's isWXLogin flag),
 * onResp stores the authorization code in ChainApp; otherwise it shows a toast. Every path ends
 * with the activity closing.
 */
package com.taldevan.joybuy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.utii.LogUtis;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理微信回调
        ChainApp.getInstance().weChatApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback intent, since the running
        // activity instance is reused.
        setIntent(intent);
        ChainApp.getInstance().weChatApi.handleIntent(intent, this);
        finish();
    }

    //当微信发送请求到第三方应用时（便是第三方为微信客户端），会回调到这个方法
    //我们一般不作处理直接关闭这个界面，所以直接finish
    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    //当第三方应用发送到微信，并且微信处理完毕后的回调方法，这里不但包括登录，支付.
    @Override
    public void onResp(BaseResp resp) {
        //首先先判断是错误码
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://成功
                //判断是否为授权登录
                if(ChainApp.getInstance().isWXLogin) {
                    // The cast to SendAuth.Resp only holds when the response came from an auth
                    // request, which the isWXLogin flag stands for.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    //保存授权code
                    ChainApp.getInstance().setWxCode(authResp.code);
                    ChainApp.getInstance().isWXLogin = true;
                    LogUtis.d("登录成功!" + "  code:" + authResp.code);
                }
                else{
                    Toast.makeText(this,"授权成功!",Toast.LENGTH_LONG).show();
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT://微信不支持
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消授权
                Toast.makeText(this,"登录取消!",Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://登录被拒绝
                Toast.makeText(this,"登录被拒绝!",Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                break;
        }
        // Runs after every case, including unsupported and unknown codes, so no branch leaves the
        // screen open.
        finish();
    }
}
