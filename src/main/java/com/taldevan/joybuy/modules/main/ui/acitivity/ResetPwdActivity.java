/*
 * Password-reset screen: the user requests an SMS code for a phone number, then submits that code
 * with a new password. A LoginPresenter carries both requests, and its answers come back through
 * the LoginView callbacks. A successful code request lands in onGetCodeSuccess, which sets
 * isCodeSend and starts a once-per-second countdown on a java.util.Timer that relabels the
 * get-code button on the UI thread. The countdown value, the timer objects and the button's
 * enabled state are shared by the click handler, the callbacks and onDestroy, each of which stops
 * the timer through releaseTimer or direct cancels.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.presenter.LoginPresenter;
import com.taldevan.joybuy.modules.main.view.LoginView;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPwdActivity extends MvpActivity<LoginPresenter> implements LoginView {
    TextView mTitle;
    Toolbar mToolbar;
    EditText mEdtPhoneNum;
    EditText mEdtPhoneCode;
    Button mBtnGetCode;
    EditText mEdtPwd;
    Button mBtnReset;

    /**
     * Gate for the reset button. It is set only in onGetCodeSuccess and never cleared, so one
     * successful code request allows any number of reset attempts.
     */
    private boolean isCodeSend;
    /**
     * Seconds left in the countdown, changed only inside the runnable that each timer tick posts
     * to the UI thread.
     */
    public int num;
    public Timer sTimer;
    public TimerTask sTimerTask;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_pwd);

        setStatusTextDark();
    }

    @Override
    protected void setListener() {
        mBtnGetCode.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setStatusBarTitleVisable(true);
        setStatusBarTitle("忘记密码");
        setStatusBarTitleColor(getResources().getColor(android.R.color.background_dark));
        setStatusBarTitleSize(getResources().getDimension(R.dimen.sp_8));

        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.img_back));

        // Restyles the get-code button as the phone field changes: exactly 11 characters gets the
        // highlighted look, and any other length gets the grey look. Only the style changes; the
        // button's enabled state is left alone.
        mEdtPhoneNum.addTextChangedListener(new TextWatcher() {
            CharSequence mSequence;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mSequence = s;

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSequence.length() == 11) {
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
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_get_code:
                // The trimmed number is checked for emptiness before its format, so each case gets
                // its own toast. After a valid number, the button stays disabled until
                // onGetCodeSuccess or onError.
                if (TextUtils.isEmpty(mEdtPhoneNum.getText().toString().trim())) {
                    Toast.makeText(ResetPwdActivity.this, "手机号不能为空！", Toast.LENGTH_LONG).show();
                } else if (!StringUtil.validatePhoneNumber(mEdtPhoneNum.getText().toString().trim())) {
                    Toast.makeText(ResetPwdActivity.this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                } else {
                    // Both the phone number and the constant "2" are DES-encrypted before sending,
                    // and the same constant is passed to setPassword below.
                    mPresenter.getCode(DESUtil.encrypt(mEdtPhoneNum.getText().toString().trim()), DESUtil.encrypt("2"));
                    mBtnGetCode.setEnabled(false);
                }
                break;
            case R.id.btn_reset:
                // The checks run in order: a code was requested, then no empty, emoji or Chinese
                // password and no empty code, then a trimmed password length from 8 to 16. For
                // example, a 7-character password passes the second check and fails the third.
                if (!isCodeSend) {
                    Toast.makeText(ResetPwdActivity.this, "请先获取验证码！", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(mEdtPwd.getText().toString().trim()) || StringUtil.containsEmoji(mEdtPwd.getText().toString().trim()) ||
                        StringUtil.containChinese(mEdtPwd.getText().toString().trim()) || TextUtils.isEmpty(mEdtPhoneCode.getText().toString().trim())) {
                    Toast.makeText(ResetPwdActivity.this, "输入的验证码或密码格式有误，请检查！", Toast.LENGTH_LONG).show();
                } else if (mEdtPwd.getText().toString().trim().length() < 8 || mEdtPwd.getText().toString().trim().length() > 16) {
                    Toast.makeText(ResetPwdActivity.this, "密码为8到16位的数字、字符组合(不能为纯数字)!", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.setPassword(DESUtil.encrypt(mEdtPhoneNum.getText().toString().trim()), DESUtil.encrypt(mEdtPwd.getText().toString().trim()),
                            DESUtil.encrypt("2"), DESUtil.encrypt(mEdtPhoneCode.getText().toString().trim()));
                }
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

    @Override
    public void onLoginSuccess(ResultInfo result) {

    }

    @Override
    public void onRegisterSuccess(ResultInfo result) {

    }

    @Override
    public void toUpdateToken() {

    }

    /**
     * Restarts the countdown from 59. releaseTimer cancels and nulls any earlier timer and task,
     * so the null checks below always build fresh ones. This is required because a cancelled
     * TimerTask cannot be scheduled again.
     */
    @Override
    public void onGetCodeSuccess(ResultInfo result) {
        Toast.makeText(ResetPwdActivity.this, "验证码已成功发送，请注意查收！", Toast.LENGTH_LONG).show();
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
                    // The Timer runs on its own thread, which must not touch views, so each tick
                    // posts its work to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With num starting at 59 and ticks at 0 ms and then every 1000 ms,
                            // the ticks from 0 s to 58 s show 59 down to 1. The tick at 59 s finds
                            // num at 0, restores the button and stops the timer.
                            if (num <= 0) {
                                mBtnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_get_code));
                                mBtnGetCode.setText("获取验证码");
                                mBtnGetCode.setTextColor(getResources().getColor(R.color.color_c2c2c2));
                                mBtnGetCode.setEnabled(true);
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
        sTimer.schedule(sTimerTask, 0, 1000);

        // Disables the button at once, so it is locked even before the first posted tick runs.
        mBtnGetCode.setEnabled(false);
    }

    @Override
    public void onSetPasswordSuccess(ResultInfo result) {
        Toast.makeText(ResetPwdActivity.this, "密码设置成功！", Toast.LENGTH_LONG).show();

        // the countdown may already have finished and released the timer
        if (sTimerTask != null) {
            sTimerTask.cancel();
        }
        if (sTimer != null) {
            sTimer.cancel();
        }
        mBtnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_get_code));
        mBtnGetCode.setText("获取验证码");
        mBtnGetCode.setTextColor(getResources().getColor(R.color.color_c2c2c2));

        finish();
    }

    /**
     * Re-enables the get-code button that onClick disabled before asking for a code; the same
     * handler also runs when a reset request fails.
     */
    @Override
    public void onError(String msg) {
        mBtnGetCode.setEnabled(true);
        Toast.makeText(ResetPwdActivity.this, msg, Toast.LENGTH_LONG).show();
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
     * Cancels whichever of the task and timer exist and nulls both, so it can run when nothing is
     * scheduled, as in onDestroy or after the countdown has ended.
     */
    public void releaseTimer() {
        if (sTimerTask != null) {
            sTimerTask.cancel();
        }
        if (sTimer != null) {
            sTimer.cancel();
        }
        sTimerTask = null;
        sTimer = null;
    }

    /**
     * Stops the timer so that no further ticks are scheduled once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseTimer();
    }
}
