/*
 * Registers a user in two steps: request an SMS code, then register with the phone number and that
 * code. Both requests go through LoginPresenter with their values DES-encrypted. onClick checks
 * the input before each request, and results come back through the LoginView callbacks, of which
 * only onGetCodeSuccess, onRegisterSuccess and onError do anything. isCodeSend blocks registration
 * until a code request has succeeded. mTimer runs a 59-second countdown on the code button, and
 * onError and onDestroy both check it.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Registration with phone number and SMS code (code type "1"). On success the returned session is
 * stored and SetPasswordActivity follows with the "phone" extra.
 */
public class PhoneRegisterActivity extends MvpActivity<LoginPresenter> implements LoginView {
    private Toolbar mToolbar;
    private EditText mEdtPhoneNum;
    private EditText mEdtPhoneCode;
    private Button mBtnGetCode;
    private Button mBtnRegister;

    /**
     * Set when a code request succeeds and never cleared, so later register taps need no new code
     * request.
     */
    private boolean isCodeSend;
    /**
     * Non-null only while a countdown runs; onFinish clears it, and onError reads that to decide
     * whether to re-enable the button.
     */
    private CountDownTimer mTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_register);
        mToolbar = findViewById(R.id.toolbar);
        mEdtPhoneNum = findViewById(R.id.edt_phone_num);
        mEdtPhoneCode = findViewById(R.id.edt_phone_code);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        mBtnRegister = findViewById(R.id.btn_register);
        setStatusTextDark();
    }

    @Override
    protected void setListener() {
        mBtnGetCode.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The toolbar becomes the action bar so its up arrow shows, and the title comes from the
        // status bar title instead.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setStatusBarTitleVisable(true);
        setStatusBarTitle("手机号注册");
        setStatusBarTitleColor(getResources().getColor(R.color.color_343434));
        setStatusBarTitleSize(getResources().getDimension(R.dimen.sp_8));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.img_back));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Read for both buttons and trimmed, so surrounding spaces don't fail validation.
        String phone = mEdtPhoneNum.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_LONG).show();
                } else if (!StringUtil.validatePhoneNumber(phone)) {
                    Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();
                } else {
                    // Disabled before the request so repeated taps send only one code request;
                    // onGetCodeSuccess keeps it disabled through the countdown, and onError
                    // enables it again.
                    mBtnGetCode.setEnabled(false);
                    mPresenter.getCode(DESUtil.encrypt(phone), DESUtil.encrypt("1"));
                }
                break;
            case R.id.btn_register:
                String code = mEdtPhoneCode.getText().toString().trim();
                // The checks run in this order: a code must have been requested, then the phone
                // format and a non-empty code are checked. The code's value is not checked here.
                if (!isCodeSend) {
                    Toast.makeText(this, "请先获取验证码！", Toast.LENGTH_LONG).show();
                } else if (!StringUtil.validatePhoneNumber(phone) || TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "输入的手机号或验证码有误，请检查！", Toast.LENGTH_LONG).show();
                } else {
                    mPresenter.toRegist(DESUtil.encrypt(phone), DESUtil.encrypt(code));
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
    public void onGetCodeSuccess(ResultInfo info) {
        Toast.makeText(this, "验证码已成功发送，请注意查收！", Toast.LENGTH_LONG).show();
        isCodeSend = true;
        // Any earlier countdown is cancelled so two timers never write the button text.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mBtnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_code_timer));
        mBtnGetCode.setTextColor(getResources().getColor(R.color.color_ef4454));
        // Label example: with 58,900 ms left, 58900 / 1000 + 1 = 59; with 998 ms left it reads 1.
        // The count therefore runs from about 59 down to 1.
        mTimer = new CountDownTimer(59000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnGetCode.setText((millisUntilFinished / 1000 + 1) + " s后重发");
            }

            @Override
            public void onFinish() {
                // Cleared before the reset so that a later onError re-enables the button.
                mTimer = null;
                resetCodeButton();
            }
        }.start();
    }

    private void resetCodeButton() {
        mBtnGetCode.setEnabled(true);
        mBtnGetCode.setText("获取验证码");
        mBtnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_get_code));
        mBtnGetCode.setTextColor(getResources().getColor(R.color.color_c2c2c2));
    }

    @Override
    public void onRegisterSuccess(ResultInfo info) {
        // The session is saved only when the response carries a token, but SetPasswordActivity
        // opens either way.
        if (info.getData() != null && info.getData().getToken() != null) {
            SplashActivity.saveToken(info);
        }
        Intent intent = new Intent(this, SetPasswordActivity.class);
        // The phone number goes on in plain text, not encrypted.
        intent.putExtra("phone", mEdtPhoneNum.getText().toString().trim());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        // Finishing removes this screen, so back from the password step does not return to it.
        finish();
    }

    @Override
    public void onError(String msg) {
        // During a countdown the button stays disabled; outside one, a failed code request would
        // otherwise leave it disabled.
        if (mTimer == null) {
            mBtnGetCode.setEnabled(true);
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoginSuccess(ResultInfo info) {
    }

    @Override
    public void onSetPasswordSuccess(ResultInfo info) {
    }

    @Override
    public void toUpdateToken() {
    }

    @Override
    public void onProgress(long progress, long total) {
    }

    @Override
    public void onErrorCode(BaseModel model) {
    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo model) {
    }

    @Override
    public void onFailureGetToken(String model) {
    }

    @Override
    public void successGetRebateInfo(RebateInfo model) {
    }

    @Override
    public void failureGetRebateInfo(RebateInfo model) {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button after the screen is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
