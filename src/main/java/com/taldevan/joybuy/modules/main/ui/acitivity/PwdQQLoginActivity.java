/*
 * Handles sign-in by phone and password, or by QQ or WeChat, and links to registration, password
 * reset, phone-code login and the user agreement. Each user-supplied value is DES-encrypted before
 * it goes to LoginPresenter. The presenter then answers through onLoginSuccess, which stores the
 * token and opens FragActivity, or through onError, which shows a toast. Both callbacks hide the
 * "正在登录" progress dialog opened before each request. onStart asks for READ_PHONE_STATE, and a
 * refusal brings up a blocking dialog kept in the static sDialog, which onStart checks and
 * onDestroy clears.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.activity.BaseActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.presenter.LoginPresenter;
import com.taldevan.joybuy.modules.main.view.LoginView;
import com.taldevan.joybuy.utii.DESUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.StringUtil;
import com.talromex.commonlibrary.utils.PermissionUtils;
import com.talromex.commonlibrary.utils.ToastUtils;

import java.util.Map;

public class PwdQQLoginActivity extends MvpActivity<LoginPresenter> implements LoginView, BaseActivity.QQLoginSuccess {
    @BindView(R.id.edt_admin)
    EditText mEdtAdmin;
    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.tv_to_register)
    TextView mTvToRegister;
    @BindView(R.id.tv_user_argment)
    TextView tvUserArgment;

    //QQ微信
    @BindView(R.id.ll_QQ)
    LinearLayout mLlQQ;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //3、绑定布局文件
        setContentView(R.layout.activity_pwd_login);
        setStatusTextDark();

    }

    @Override
    protected void setListener() {
        mBtnLogin.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mTvToRegister.setOnClickListener(this);
        mLlQQ.setOnClickListener(this);
        mLlWechat.setOnClickListener(this);
        mLlPhone.setOnClickListener(this);
        tvUserArgment.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips the request while the explanation dialog is up, so a refused permission does not
        // trigger a new system prompt on top of it. Runtime requests are only made on API 23 and
        // above.
        if ((sDialog != null) && sDialog.isShowing()) {
            //权限说明对话框已在显示
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                !PermissionUtils.checkPermissions(ChainApp.getInstance(), Manifest.permission.READ_PHONE_STATE)) {
            PermissionUtils.requestPermissions(this, PHONE_PERMISSION_REQUEST, Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //需要每次进行判断
        //设置微信是否启动的状态
        if (ChainApp.getInstance().isWXLogin) {
            ChainApp.getInstance().isWXLogin = false;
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
            case R.id.btn_login:
                // Checks run in order: both fields non-empty, then a valid phone number, then a
                // password with no emoji or Chinese characters. Each failure shows a toast and
                // returns before the progress dialog appears.
                if (TextUtils.isEmpty(mEdtAdmin.getText().toString().trim()) || TextUtils.isEmpty(mEdtPwd.getText().toString().trim())) {
                    Toast.makeText(PwdQQLoginActivity.this, "手机号或密码不能为空！", Toast.LENGTH_LONG).show();

                    return;
                } else {
                    if (!StringUtil.validatePhoneNumber(mEdtAdmin.getText().toString().trim())) {
                        Toast.makeText(PwdQQLoginActivity.this, "请输入正确的手机号！", Toast.LENGTH_LONG).show();

                        return;
                    }

                    if (StringUtil.containsEmoji(mEdtPwd.getText().toString().trim()) || StringUtil.containChinese(mEdtPwd.getText().toString().trim())) {
                        Toast.makeText(PwdQQLoginActivity.this, "输入的密码格式有误，请检查！", Toast.LENGTH_LONG).show();

                        return;
                    }
                    // The dialog is shown before the request; onLoginSuccess or onError hides it
                    // again.
                    setDialogShowOrCancel(true, "正在登录");
                    mPresenter.passwordLogin(DESUtil.encrypt(mEdtAdmin.getText().toString().trim()), DESUtil.encrypt(mEdtPwd.getText().toString().trim()));

                }

                break;
            case R.id.tv_to_register:
                startActivitySlide(RegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                startActivitySlide(ResetPwdActivity.class);
                break;
            case R.id.ll_QQ:
                loginQQ(PwdQQLoginActivity.this);
                break;
            case R.id.ll_wechat:
                loginWeChat();
                break;
            case R.id.ll_phone:
                startActivitySlide(PhoneLoginActivity.class);
                break;
            case R.id.tv_user_argment:
                AgentWebActivity.loadUrl("file:///android_asset/userAgreement.html");                break;
        }
        // Runs after every branch that breaks out of the switch, including login and QQ, but not
        // after the validation returns above.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

    }

    /**
     * 版本判断获取权限
     *
     * @param context
     * @param msg
     * @param type 0 重新申请权限，1 跳转应用设置页
     */
    public void showPermissionDialog(final Context context, String msg, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("权限申请").setMessage(msg).setPositiveButton("授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type == 0) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M &&
                            !PermissionUtils.checkPermissions(ChainApp.getInstance(), Manifest.permission.READ_PHONE_STATE)) {
                        PermissionUtils.requestPermissions(PwdQQLoginActivity.this, PHONE_PERMISSION_REQUEST, Manifest.permission.READ_PHONE_STATE);
                    }
                } else if (type == 1) {
                    //跳转到应用详情设置页
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Builds a "package:" URI from the app's package name, which the
                    // details-settings action needs to pick the right app.
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                }

            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ToastUtils.showMessage(context, "未能获取权限!");
                finish();
            }
        });
        sDialog = builder.create();
        // Not cancelable, so only the two buttons can close it and the user must choose.
        sDialog.setCancelable(false);
        sDialog.show();
        // getButton only returns buttons after show() has run, which is why the colours are set
        // here.
        Button positiveButton = sDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = sDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        positiveButton.setTextColor(Color.BLACK);
        negativeButton.setTextColor(Color.BLACK);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }



    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }

    @Override
    protected void onDestroy() {
        // Dismisses the static dialog and drops the reference, so a later instance does not find a
        // stale dialog in onStart.
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess(ResultInfo resultInfo) {
        setDialogShowOrCancel(false, "正在登录");

        // After the token is saved, user_id is read from SP_APPLICATION preferences (empty string
        // if absent) and passed to bindAccount before the main screen opens.
        SplashActivity.saveToken(resultInfo);
        String user_id = (String) SpUtils.get(PwdQQLoginActivity.this, SpConfig.SP_APPLICATION, "user_id", "");
        bindAccount(user_id);
        startActivitySlide(FragActivity.class);
        finish();
    }

    @Override
    public void onGetCodeSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onRegisterSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onSetPasswordSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onThirdLoginSuccess(Map<String, String> data) {
        // A null map is ignored. Otherwise uid, name, gender and iconurl are each encrypted and
        // sent as a QQ login.
        if (null != data) {
            //通过key获取到对应的value
            setDialogShowOrCancel(true, "正在登录");
            mPresenter.qqLogin(DESUtil.encrypt(data.get("uid")), DESUtil.encrypt(data.get("name")), DESUtil.encrypt(data.get("gender")), DESUtil.encrypt(data.get("iconurl")));
        }
    }

    @Override
    public void onError(String info) {
        setDialogShowOrCancel(false, "正在登录");

        Toast.makeText(PwdQQLoginActivity.this, info, Toast.LENGTH_LONG).show();
    }



    /**
     * Request code passed to every READ_PHONE_STATE request from this activity.
     */
    public static final int PHONE_PERMISSION_REQUEST = 1;
    /**
     * Static, so it is shared across instances of this activity; onStart reads it and onDestroy
     * clears it.
     */
    public static AlertDialog sDialog;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A plain denial offers to ask again (type 0). A denial with "never ask again" sends the
        // user to settings (type 1). A grant needs no further action.
        PermissionUtils.dealPermissionResult(PwdQQLoginActivity.this, permissions, grantResults, new PermissionUtils.RequestPermissionCallBack() {
            @Override
            public void onGrant(String... permissions) {
            }

            @Override
            public void onDenied(String... permissions) {
                showPermissionDialog(PwdQQLoginActivity.this, "应用需要获取手机设备信息权限！", 0);
            }

            @Override
            public void onDeniedAndNeverAsk(String... permissions) {
                showPermissionDialog(PwdQQLoginActivity.this, "应用需要获取手机设备信息权限！", 1);
            }
        });
    }

    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void onProgress(long total, long progress) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo info) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }
}
