/*
 * Runs the phone-number login screen, where the user enters a number, asks the presenter for an
 * SMS code, then submits the number and code, with every value sent to the presenter passed
 * through DESUtil.encrypt first. QQ login goes through the UMeng auth API, and WeChat login
 * continues in onResume when the app-wide isWXLogin flag is set. A successful code request starts
 * a Timer that ticks once a second on the UI thread and counts num down. While it counts, the
 * get-code button stays disabled, and releaseTimer stops and clears the timer. A successful login
 * saves the token and opens FragActivity on a fresh task.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.taldevan.joybuy.utii.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PhoneLoginActivity extends MvpActivity<LoginPresenter> implements LoginView {

    TextView mTitle;
    Toolbar mToolbar;
    EditText mEdtAdmin;
    EditText mEdtCode;
    Button mBtnLogin;
    TextView mTvToRegister;
    LinearLayout mLlQQ;
    LinearLayout mLlWechat;
    Button mBtnGetCode;//获取验证码的点击对象

    /**
     * Set only in onGetCodeSuccess and never reset, so after one code is sent the login button
     * passes this check for the rest of the activity's life.
     */
    private boolean isCodeSend; // 验证码是否发送成功
    /**
     * Seconds still shown on the get-code button; it is read and decremented only inside the
     * runOnUiThread block of the countdown task.
     */
    public int num;
    /**
     * Both sTimer and sTimerTask are null whenever no countdown is scheduled; releaseTimer
     * restores that state.
     */
    public Timer sTimer;
    public TimerTask sTimerTask;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_login);
        setStatusTextDark();
    }

    @Override
    protected void setListener() {
        // The activity itself handles every click, and onClick dispatches on the view id.
        mBtnGetCode.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvToRegister.setOnClickListener(this);
        mLlQQ.setOnClickListener(this);
        mLlWechat.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setStatusBarTitleVisable(true);
        setStatusBarTitle("登录");
        setStatusBarTitleColor(getResources().getColor(android.R.color.background_dark));
        setStatusBarTitleSize(getResources().getDimension(R.dimen.sp_8));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.img_back));

        // Only recolours the get-code button by length (exactly 11 characters highlights it, any
        // other length greys it); it never enables or disables the button, and the real checks
        // happen in onClick.
        mEdtAdmin.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据输入手机号长度不同，改变获取验证码提示颜色
                if (s.length() == 11) {
                    mBtnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_get_code_pressed));
                    mBtnGetCode.setTextColor(getResources().getColor(R.color.color_ef4454));
                } else {
                    mBtnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_get_code));
                    mBtnGetCode.setTextColor(getResources().getColor(R.color.color_c2c2c2));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before anything else, so a later resume does not send the same
        // WeChat code again, and nothing is sent when the stored code is empty.
        if (ChainApp.getInstance().isWXLogin){
            ChainApp.getInstance().isWXLogin = false;
            if (!TextUtils.isEmpty(ChainApp.getInstance().getWxCode())){
                mPresenter.wechatLogin(DESUtil.encrypt(ChainApp.getInstance().getWxCode()));
                setDialogShowOrCancel(true,"正在登录");
            }

        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        // Logs the returned profile fields, then calls qqLogin, where the first argument is the
        // app's stored WeChat code encrypted twice and name, gender and iconurl are each encrypted
        // once.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Logger.e("uid:"+data.get("uid"));
            Logger.e("name:"+data.get("name"));
            Logger.e("gender:"+data.get("gender"));
            Logger.e("iconurl:"+data.get("iconurl"));
            Toast.makeText(PhoneLoginActivity.this, "成功了", Toast.LENGTH_LONG).show();
            mPresenter.qqLogin(DESUtil.encrypt(
                    DESUtil.encrypt(ChainApp.getInstance().getWxCode())),
                    DESUtil.encrypt(data.get("name")),
                    DESUtil.encrypt(data.get("gender")),
                    DESUtil.encrypt(data.get("iconurl"))
                    );
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(PhoneLoginActivity.this, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(PhoneLoginActivity.this, "授权取消！", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * Results come back asynchronously through authListener, which only works because
     * onActivityResult forwards results to UMShareAPI.
     */
    public void loginQQ(){
        UMShareAPI.get(PhoneLoginActivity.this).getPlatformInfo(PhoneLoginActivity.this,SHARE_MEDIA.QQ,authListener);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {//发送验证码
            // Checks for an empty number first, then its format; the button is disabled at once so
            // repeated taps cannot send duplicate requests until onError or the countdown
            // re-enables it.
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(mEdtAdmin.getText().toString().trim())) {
                    Toast.makeText(PhoneLoginActivity.this, "手机号不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!StringUtil.validatePhoneNumber(mEdtAdmin.getText().toString().trim())) {
                    Toast.makeText(PhoneLoginActivity.this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The second argument is the constant "2", encrypted like every other value.
                mPresenter.getCode(DESUtil.encrypt(mEdtAdmin.getText().toString().trim()), DESUtil.encrypt("2"));
                mBtnGetCode.setEnabled(false);
                break;
            case R.id.btn_login://手机短信登录接口
                // The phone number is not checked again here, so it may have been edited after the
                // code was requested.
                if (!isCodeSend) {
                    Toast.makeText(PhoneLoginActivity.this, "请先获取验证码！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(mEdtCode.getText().toString().trim())) {
                    Toast.makeText(PhoneLoginActivity.this, "请输入验证码！", Toast.LENGTH_LONG).show();
                    return;
                }
                mPresenter.phoneLogin(DESUtil.encrypt(mEdtAdmin.getText().toString().trim()), DESUtil.encrypt(mEdtCode.getText().toString().trim()));
                break;
            case R.id.tv_to_register:
                startActivity(new Intent(PhoneLoginActivity.this, RegisterActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.ll_QQ://QQ登录


                loginQQ();
                break;
            case R.id.ll_wechat://微信登录
                    loginWeChat();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, UMeng never delivers the QQ auth result to authListener.
        UMShareAPI.get(PhoneLoginActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onGetCodeSuccess(ResultInfo info) {
        Toast.makeText(PhoneLoginActivity.this, "验证码已成功发送，请注意查收！", Toast.LENGTH_LONG).show();
        // releaseTimer runs first, so the null checks below always build a new Timer and
        // TimerTask; a cancelled Timer cannot schedule again, and a second success would otherwise
        // stack two countdowns.
        isCodeSend = true;
        num = 59;
        releaseTimer();
        if (sTimer == null) {
            sTimer = new Timer();
        }

        if (sTimerTask == null) {
            sTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer runs the task on its own background thread, so the view changes are
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Trace: the first tick at delay 0 shows 59 and sets num to 58; the
                            // tick at second 58 shows 1 and leaves num at 0; the tick at second 59
                            // restores the button.
                            if (num <= 0) {
                                mBtnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_get_code));
                                mBtnGetCode.setText("获取验证码");
                                mBtnGetCode.setTextColor(getResources().getColor(R.color.color_c2c2c2));
                                mBtnGetCode.setEnabled(true);
                                // Cancels from inside the task, so no further ticks run.
                                releaseTimer();
                            } else {
                                mBtnGetCode.setEnabled(false);
                                mBtnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_code_timer));
                                mBtnGetCode.setText(num + " s后重发");
                                mBtnGetCode.setTextColor(getResources().getColor(R.color.color_ef4454));
                                num--;
                            }
                        }
                    });
                }
            };
        }
        // Ticks start immediately (delay 0) and repeat every 1000 ms.
        sTimer.schedule(sTimerTask, 0, 1 * 1000);
        mBtnGetCode.setEnabled(false);
    }

    @Override
    public void onLoginSuccess(ResultInfo info) {
        setDialogShowOrCancel(false,"正在登录");
        SplashActivity.saveToken(info);
        // Reads user_id from the application preferences after saveToken, with an empty string as
        // the default.
        bindAccount((String) SpUtils.get(PhoneLoginActivity.this, SpConfig.SP_APPLICATION, "user_id", ""));
        // Opens FragActivity on a cleared task, then finish() removes this screen.
        startActivityClearTask(FragActivity.class);
        finish();
    }

    @Override
    public void onError(String error) {
        setDialogShowOrCancel(false, "正在登录");
        // Lets the user retry after a failed request; if a countdown is still running, its next
        // tick disables the button again.
        mBtnGetCode.setEnabled(true);
        Toast.makeText(PhoneLoginActivity.this, error, Toast.LENGTH_LONG).show();
    }



    /**
     * Can be called with nothing scheduled: the null checks skip the cancels and both fields just
     * end up null.
     */
    public void releaseTimer(){
        if (sTimerTask != null){
            sTimerTask.cancel();
        }
        if (sTimer != null){
            sTimer.cancel();
        }
        sTimerTask = null;
        sTimer = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no ticks touch the views of a destroyed activity.
        releaseTimer();
    }

    /**
     * The remaining LoginView callbacks are left empty on this screen.
     */
    @Override
    public void onProgress(long current, long total) {

    }

    //----------------------------------------------这是修改密码接口-----------------------------------------
    @Override
    public void onSetPasswordSuccess(ResultInfo info) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void onRegisterSuccess(ResultInfo info) {

    }

    @Override
    public void onFailureGetToken(String error) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo info) {

    }

    @Override
    public void toUpdateToken() {

    }
}
