/*
 * Lets the user choose a password for the phone number carried by the launching Intent, or skip
 * straight to FragActivity. initView inflates the layout, setListener wires the clicks and the
 * visibility check box, and processLogic styles the toolbar and reads the phone extra. These are
 * MvpActivity hook overrides, so MvpActivity decides the order they run in. A valid password goes
 * to LoginPresenter.setPassword. onSetPasswordSuccess then moves on to FragActivity, while onError
 * shows the message as a toast.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.presenter.LoginPresenter;
import com.taldevan.joybuy.modules.main.view.LoginView;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.StringUtil;

/***
 *
 * 设置密码的界面
 */
public class SetPasswordActivity extends MvpActivity<LoginPresenter> implements LoginView,CompoundButton.OnCheckedChangeListener {


    /**
     * These view fields are filled by SetPasswordActivity_ViewBinding from ids in the
     * activity_set_password layout, and unbind sets them back to null.
     */
    TextView mTitle;
    Toolbar mToolbar;
    TextView mTvIgnore;
    EditText mEdtPwdSet;
    CheckBox mCbPwdVisible;
    Button mBtnConfirm;
    /**
     * 手机号码
     */
    private String phone;

    /**
     * Only inflates the layout and switches the status bar text to the dark style; the toolbar is
     * set up later in processLogic.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_password);
        setStatusTextDark();
    }

    @Override
    protected void setListener() {
        mTvIgnore.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mTvIgnore.setOnClickListener(this);
        // The activity itself reacts to the check box, in onCheckedChanged.
        mCbPwdVisible.setOnCheckedChangeListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The toolbar becomes the action bar with no up arrow and no built-in title; the visible
        // title is drawn through the status bar title helpers instead.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setStatusBarTitleVisable(true);
        setStatusBarTitle("设置密码");
        setStatusBarTitleColor(getResources().getColor(R.color.color_343434));
        setStatusBarTitleSize(getResources().getDimension(R.dimen.sp_8));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        // phone is only set when the launching Intent carries a "phone" extra, and it is the value
        // sent on confirm.
        Intent intent = getIntent();
        if (intent != null){
            phone = intent.getStringExtra("phone");
            Logger.e("当前 phone:"+phone);
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Focus is requested first so the cursor placement below applies to the password field.
        mEdtPwdSet.requestFocus();
        // Checked shows the characters as typed; unchecked masks them again.
        if (isChecked) {
            mEdtPwdSet.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mEdtPwdSet.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end of the trimmed text, so trailing spaces are not counted: for
        // "abc12  " (length 7, trimmed 5) the cursor lands at 5.
        mEdtPwdSet.setSelection(mEdtPwdSet.getText().toString().trim().length());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Skipping goes straight to FragActivity, and finish() keeps Back from returning to
            // this screen.
            case R.id.tv_ignore:
                startActivitySlide(FragActivity.class);
                finish();
                break;
            case R.id.btn_confirm:
                // The trimmed text must be non-empty, contain no emoji or Chinese characters as
                // StringUtil judges them, and be 8 to 16 characters long; for example "abc1234"
                // (7) is rejected with a toast and "abc12345" (8) passes.
                if (TextUtils.isEmpty(mEdtPwdSet.getText().toString().trim())
                        || StringUtil.containsEmoji(mEdtPwdSet.getText().toString().trim())
                        || StringUtil.containChinese(mEdtPwdSet.getText().toString().trim()) ||
                        mEdtPwdSet.getText().toString().trim().length() < 8
                        || mEdtPwdSet.getText().toString().trim().length() > 16) {
                    Toast.makeText(this, "密码格式有误，请检查！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The phone, the password and the constant "1" are each passed through
                // DESUtil.encrypt, and the last argument is null; nothing navigates here, only
                // onSetPasswordSuccess does.
                mPresenter.setPassword(DESUtil.encrypt(phone), DESUtil.encrypt(mEdtPwdSet.getText().toString().trim()), DESUtil.encrypt("1"), null);
                break;
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    /**
     * LoginView callbacks that this screen does not act on are left empty.
     */
    @Override
    public void onRegisterSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onSetPasswordSuccess(ResultInfo resultInfo) {
        startActivitySlide(FragActivity.class);
        finish();
    }

    @Override
    public void onLoginSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onGetCodeSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }

    /**
     * Shows the error as a long toast and stays on this screen so the user can try again.
     */
    @Override
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailureGetToken(String message) {

    }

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
