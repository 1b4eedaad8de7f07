/*
 * Looks up each WechatBindActivity view by id and stores it in the field of the same name, then
 * clears all those fields on unbind. findRequiredViewAsType throws if an id is missing from the
 * layout or has a different widget type.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class WechatBindActivity_ViewBinding implements Unbinder {
  private WechatBindActivity target;

  public WechatBindActivity_ViewBinding(WechatBindActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WechatBindActivity_ViewBinding(WechatBindActivity target, View source) {
    this.target = target;

    target.mTvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'mTvDesc1'", TextView.class);
    target.mTvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_2, "field 'mTvDesc2'", TextView.class);
    target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
    target.mBtnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'mBtnChange'", TextView.class);
    target.mLlNoBind = Utils.findRequiredViewAsType(source, R.id.ll_no_bind, "field 'mLlNoBind'", LinearLayout.class);
    target.mTvBinder = Utils.findRequiredViewAsType(source, R.id.tv_binder, "field 'mTvBinder'", TextView.class);
    target.mBtnChangeBind = Utils.findRequiredViewAsType(source, R.id.btn_change_bind, "field 'mBtnChangeBind'", TextView.class);
    target.mLlBinded = Utils.findRequiredViewAsType(source, R.id.ll_binded, "field 'mLlBinded'", LinearLayout.class);
    target.mImgBindStatus = Utils.findRequiredViewAsType(source, R.id.img_bind_status, "field 'mImgBindStatus'", ImageView.class);
    target.mTvBindStatus = Utils.findRequiredViewAsType(source, R.id.tv_bind_status, "field 'mTvBindStatus'", TextView.class);
    target.mBtnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", TextView.class);
    target.mRlBindStatus = Utils.findRequiredViewAsType(source, R.id.rl_bind_status, "field 'mRlBindStatus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WechatBindActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDesc1 = null;
    target.mTvDesc2 = null;
    target.mEdtInviteCode = null;
    target.mBtnChange = null;
    target.mLlNoBind = null;
    target.mTvBinder = null;
    target.mBtnChangeBind = null;
    target.mLlBinded = null;
    target.mImgBindStatus = null;
    target.mTvBindStatus = null;
    target.mBtnComplete = null;
    target.mRlBindStatus = null;
  }
}
