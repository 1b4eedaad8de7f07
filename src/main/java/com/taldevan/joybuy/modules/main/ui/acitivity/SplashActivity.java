/*
 * Shows the entry screen, then either waits for a first-run tap or checks stored login tokens, and
 * finally fades out to the login screen or to FragActivity. Token strings and expiry times live in
 * SpUtils preferences under SpConfig.SP_APPLICATION: saveToken and clearToken write them, and
 * checkToken reads them. If the long token is missing or near expiry, the user goes to login. If
 * only the short token is missing or near expiry, the presenter is asked for new tokens, and
 * onGetTokenInfoSuccess or onFailureGetToken decides where to go next.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.presenter.LoginPresenter;
import com.taldevan.joybuy.modules.main.view.LoginView;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.talromex.commonlibrary.utils.SharedPreferencesUtil;

/**
 * 启动页面
 */
public class SplashActivity extends MvpActivity<LoginPresenter> implements LoginView {


    Button mBtnEnterNow;


    /**
     * 启动页面
     *
     * @param savedInstanceState *
     */

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Applies a fade transition as this screen opens.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_splash);
        //是否是第一次安装
        boolean isFirstInstall = SharedPreferencesUtil.getBooleanSharedPreferences(this, "Installation", "first_install");
        // When the stored flag reads true, the user has to tap the enter button; otherwise the
        // token check starts by itself after 1000 ms.
        if (isFirstInstall) {
            mBtnEnterNow.setVisibility(View.VISIBLE);
        } else {
            mBtnEnterNow.setVisibility(View.GONE);
            // Without the first-run button, timing is 1000 ms to checkToken, then a 2000 ms delay
            // and a 1000 ms fade, so about 4 s pass before the next screen when no network call is
            // made.
            new Handler().postDelayed(this::checkToken, 1000);
        }
    }

    @Override
    protected void setListener() {
        mBtnEnterNow.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Setting the flag to false makes later launches take the automatic checkToken path
        // instead of showing the button.
        SharedPreferencesUtil.setBooleanSharedPreferences(this, "Installation", "first_install", false);
        mBtnEnterNow.setVisibility(View.GONE);
        // On first run the stored tokens are not checked; the user always goes to the login
        // screen.
        toNextActivity(PwdQQLoginActivity.class);
    }

    /**
     * 跳转页面
     *
     * @param clazz *
     */

    public void toNextActivity(Class<?> clazz) {
        // Fades layout_splash from full to 10% opacity over 1000 ms, and the next screen starts
        // only once the animation ends.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.1F);
        animation.setDuration(1000L);
        animation.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout is hidden because an AlphaAnimation without fill-after returns the
                // view to full opacity when it ends.
                findViewById(R.id.layout_splash).setVisibility(View.GONE);
                startActivityFade(clazz);
                finish();
            }
        });
        findViewById(R.id.layout_splash).startAnimation(animation);
    }

    /**
     * 启动的时候检测 token 是否过期
     */
    public void checkToken() {
        // The defaults (empty strings and 0L) are also the values clearToken writes, so a cleared
        // store fails the first test below.
        String str = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "token_str", "");
        String longToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "long_token", "");
        String shortToken = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        long expLToken = (long) SpUtils.get(this, SpConfig.SP_APPLICATION, "exp_long_token_time", 0L);
        long expSToken = (long) SpUtils.get(this, SpConfig.SP_APPLICATION, "exp_short_token_time", 0L);
        //当前  如果 L 账号时间 大于 1小时   Token 时间 间隔5分钟以上则直接进入主页面
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(longToken) || 3600000 > expLToken - System.currentTimeMillis()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.e("L账号已过期，请重新登录！");
                    clearToken();
                    toNextActivity(PwdQQLoginActivity.class);
                }
            }, 2000);

        } else if (TextUtils.isEmpty(shortToken) || 300000 > expSToken - System.currentTimeMillis()) {
            mPresenter.getToken(DESUtil.encrypt(longToken), DESUtil.encrypt(shortToken));
        } else {
            // Both tokens are valid, so FragActivity opens after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toNextActivity(FragActivity.class);
                }
            }, 2000);
        }
    }

    /**
     * 保存 Token 到本地
     *
     * @param resultInfo
     */
    public static void saveToken(ResultInfo resultInfo) {
        // Each value from getData() is passed through DESUtil.decrypt. If an expiry value does not
        // decrypt to a decimal number, Long.parseLong throws NumberFormatException, and since the
        // puts come later nothing is written.
        String longTimeToken = DESUtil.decrypt(resultInfo.getData().getLongTimeToken());
        String token = DESUtil.decrypt(resultInfo.getData().getToken());
        long longTokenExpireTime = Long.parseLong(DESUtil.decrypt(resultInfo.getData().getLongTokenExpireTime()));
        long expireTime = Long.parseLong(DESUtil.decrypt(resultInfo.getData().getExpireTime()));
        String userId = DESUtil.decrypt(resultInfo.getData().getUserid());
        // The whole reply is also kept as JSON under token_str, which checkToken only tests for
        // emptiness.
        String tokenJson = new Gson().toJson(resultInfo);
        // Uses the application instance instead of an activity context, so this static method
        // needs no live screen.
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "token_str", tokenJson);
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "long_token", longTimeToken);
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "short_token", token);
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "exp_long_token_time", longTokenExpireTime);//L
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "exp_short_token_time", expireTime);
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "user_id", userId);
    }

    /**
     * Resets every key that saveToken writes to empty or 0L, which checkToken treats as logged
     * out.
     */
    public static void clearToken(){
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "token_str", "");
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "long_token", "");
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "short_token", "");
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "exp_long_token_time", 0L);
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "exp_short_token_time", 0L);
        SpUtils.put(ChainApp.getInstance(), SpConfig.SP_APPLICATION, "user_id", "");
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onRegisterSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onSetPasswordSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onLoginSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onGetCodeSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {
        // Stores the refreshed tokens before leaving, so the next launch's checkToken sees the new
        // expiry times.
        saveToken(resultInfo);
        startActivityFade(FragActivity.class);
        finish();
    }

    /**
     * Only shows the message as a toast; no navigation follows from here.
     */
    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The token refresh failed, so the message is shown, all stored tokens are dropped and the
     * user returns to the login screen.
     */
    @Override
    public void onFailureGetToken(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        clearToken();
        startActivityFade(PwdQQLoginActivity.class);
        finish();
    }

    /**
     * The remaining LoginView callbacks play no part on this screen and are empty.
     */
    @Override
    public void onErrorCode(BaseModel baseModel) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }
}
