/*
 * Entry screen offering phone registration, phone login, QQ login and WeChat login, with results
 * coming back from a LoginPresenter through the LoginView callbacks. onClick routes the four bound
 * views: two open phone screens, and the other two hand off to QQ or WeChat login in the base
 * activity. A QQ result arrives in onThirdLoginSuccess, while a WeChat result is picked up in
 * onResume from a flag and code held on the ChainApp singleton. Both paths send DES-encrypted
 * values to the presenter and show a progress dialog, which onLoginSuccess and onError close.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.presenter.LoginPresenter;
import com.taldevan.joybuy.modules.main.view.LoginView;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.SpUtils;

import java.util.Map;

public class RegisterActivity extends MvpActivity<LoginPresenter> implements LoginView, BaseActivity.QQLoginSuccess {

    /**
     * Views assigned by RegisterActivity_ViewBinding; they must be bound before setListener runs,
     * since it dereferences each one.
     */
    Button mBtnRegister;
    LinearLayout mLlPhone;
    LinearLayout mLlQQ;
    LinearLayout mLlWechat;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);

        setStatusTextDark();
    }

    @Override
    protected void setListener() {
        mBtnRegister.setOnClickListener(this);
        mLlPhone.setOnClickListener(this);
        mLlQQ.setOnClickListener(this);
        mLlWechat.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Returning to this screen after the WeChat hand-off is where the WeChat login is finished,
     * because the result is left on the app singleton rather than delivered to this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ChainApp.getInstance().isWXLogin) {//微信登录成功
            // Clearing the flag before the code check means each time the flag is set leads to at
            // most one login request, even when the code turns out to be empty.
            ChainApp.getInstance().isWXLogin = false;
            // A null or empty code skips the request, and no progress dialog is shown.
            if (!TextUtils.isEmpty(ChainApp.getInstance().getWxCode())) {
                mPresenter.wechatLogin(DESUtil.encrypt(ChainApp.getInstance().getWxCode()));
                setDialogShowOrCancel(true, "正在登录");
            }

        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_register:
                startActivitySlide(PhoneRegisterActivity.class);
                break;
            case R.id.ll_phone:
                startActivitySlide(PhoneLoginActivity.class);
                break;
            case R.id.ll_QQ:
                loginQQ(this);
                break;
            case R.id.ll_wechat:
                loginWeChat();
                break;
            default:
                break;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }



    @Override
    public void onProgress(long current, long total) {

    }


    /**
     * Saves the result through SplashActivity, then reads user_id from shared preferences with an
     * empty-string default and passes it to bindAccount. It then starts FragActivity with the task
     * cleared and finishes this screen.
     */
    @Override
    public void onLoginSuccess(ResultInfo result) {
        setDialogShowOrCancel(false, "正在登录");
        SplashActivity.saveToken(result);
        String userId = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "user_id", "");
        bindAccount(userId);
        startActivityClearTask(FragActivity.class);
        finish();
    }

    @Override
    public void onRegisterSuccess(ResultInfo result) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void onGetCodeSuccess(ResultInfo result) {

    }

    @Override
    public void onSetPasswordSuccess(ResultInfo result) {

    }

    /**
     * Closes the same progress dialog that the QQ and WeChat paths open, then shows the message in
     * a long toast.
     */
    @Override
    public void onError(String msg) {
        setDialogShowOrCancel(false, "正在登录");
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onErrorCode(BaseModel model) {
    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo publicInfo) {
    }

    @Override
    public void onFailureGetToken(String message) {
    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }

    /**
     * A null map sends nothing and opens no dialog. Otherwise the uid, name, gender and iconurl
     * entries are each encrypted on their own before the QQ login request.
     */
    @Override
    public void onThirdLoginSuccess(Map<String, String> info) {
        if (info != null) {
            setDialogShowOrCancel(true, "正在登录");
            mPresenter.qqLogin(DESUtil.encrypt(info.get("uid")), DESUtil.encrypt(info.get("name")), DESUtil.encrypt(info.get("gender")), DESUtil.encrypt(info.get("iconurl")));
        }
    }
}
