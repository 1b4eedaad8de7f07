/*
 * Binds the activity's views: the constructor looks up each required view by id in source and
 * assigns it to the activity's package-private field. unbind nulls those fields and drops the
 * target. The one-argument constructor uses the window's decor view as the source.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field description is used in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEdtAdmin = Utils.findRequiredViewAsType(source, R.id.edt_admin, "field 'mEdtAdmin'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    target.mTvToRegister = Utils.findRequiredViewAsType(source, R.id.tv_to_register, "field 'mTvToRegister'", TextView.class);
    target.mLlQQ = Utils.findRequiredViewAsType(source, R.id.ll_QQ, "field 'mLlQQ'", LinearLayout.class);
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    target.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolbar = null;
    target.mEdtAdmin = null;
    target.mEdtCode = null;
    target.mBtnLogin = null;
    target.mTvToRegister = null;
    target.mLlQQ = null;
    target.mLlWechat = null;
    target.mBtnGetCode = null;
  }
}
