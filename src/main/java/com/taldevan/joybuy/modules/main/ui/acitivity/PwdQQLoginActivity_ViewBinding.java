/*
 * Finds the nine views of the password login screen under a root view and stores each in the
 * matching activity field. Each lookup is required, so a missing id or wrong view type fails here
 * rather than later at first use. unbind nulls all nine fields and releases the target. A second
 * unbind throws IllegalStateException, because the target reference is already null after the
 * first call.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class PwdQQLoginActivity_ViewBinding implements Unbinder {
  private PwdQQLoginActivity target;

  @UiThread
  public PwdQQLoginActivity_ViewBinding(PwdQQLoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdQQLoginActivity_ViewBinding(PwdQQLoginActivity target, View source) {
    this.target = target;

    // The first two fields are the phone and password inputs read by onClick; the rest are click
    // targets registered in setListener.
    target.mEdtAdmin = Utils.findRequiredViewAsType(source, R.id.edt_admin, "field 'mEdtAdmin'", EditText.class);
    target.mEdtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    target.mTvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    target.tvUserArgment = Utils.findRequiredViewAsType(source, R.id.tv_user_argment, "field 'tvUserArgment'", TextView.class);
    target.mLlQQ = Utils.findRequiredViewAsType(source, R.id.ll_QQ, "field 'mLlQQ'", LinearLayout.class);
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdQQLoginActivity target = this.target;
    // Fails on a repeated unbind, since target becomes null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtAdmin = null;
    target.mEdtPwd = null;
    target.mBtnLogin = null;
    target.mTvForgetPwd = null;
    target.mTvToRegister = null;
    target.tvUserArgment = null;
    target.mLlQQ = null;
    target.mLlWechat = null;
    target.mLlPhone = null;
  }
}
