/*
 * ButterKnife view binding for InviteActivity: it finds the five invite views by id and assigns
 * them to the activity's fields, then sets them back to null on unbind. Construction fails if a
 * required view is missing or has an unexpected class, and unbinding twice throws.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  public InviteActivity_ViewBinding(InviteActivity target) {
    // Searches the whole window through the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    target.mLlNoBind = Utils.findRequiredViewAsType(source, R.id.ll_no_bind, "field 'mLlNoBind'", LinearLayout.class);
    target.mLlBinded = Utils.findRequiredViewAsType(source, R.id.ll_binded, "field 'mLlBinded'", LinearLayout.class);
    target.mTvInviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'mTvInviter'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind call hits the guard
    // above.
    this.target = null;

    target.mEdtInviteCode = null;
    target.mBtnConfirm = null;
    target.mLlNoBind = null;
    target.mLlBinded = null;
    target.mTvInviter = null;
  }
}
