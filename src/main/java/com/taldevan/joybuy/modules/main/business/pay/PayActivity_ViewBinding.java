/*
 * Binds PayActivity's thirteen views by id and sends clicks on five of them (back icon, note text,
 * pay button, coupon row, error back icon) to onViewClicked, which chooses by view id. It keeps
 * those five views so unbind can remove their listeners, and unbind also nulls every bound field
 * on the activity.
 */
package com.taldevan.joybuy.modules.main.business.pay;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View ivBackIconView;
  private View tvContentView;
  private View tvPayBtnView;
  private View llQuanView;
  private View ivBackErrorView;

  /**
   * Uses the window's decor view as the root, so every id must be present in the activity's
   * content once setContentView has run.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has another type, for example if
   * ll_error were not a RelativeLayout, so a mismatched layout fails at bind time.
   */
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    ivBackIconView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a handled one, so one
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only assigned, so no reference to them is kept for unbind.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_btn, "field 'tvPayBtn' and method 'onViewClicked'");
    target.tvPayBtn = Utils.castView(view, R.id.tv_pay_btn, "field 'tvPayBtn'", TextView.class);
    tvPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_error must be a RelativeLayout here to match the field type that PayActivity shows on
    // parse errors.
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", RelativeLayout.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_quan, "field 'llQuan' and method 'onViewClicked'");
    target.llQuan = Utils.castView(view, R.id.ll_quan, "field 'llQuan'", LinearLayout.class);
    llQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_error, "field 'ivBackError' and method 'onViewClicked'");
    target.ivBackError = Utils.castView(view, R.id.iv_back_error, "field 'ivBackError'", ImageView.class);
    ivBackErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.edittext = null;
    target.tvContent = null;
    target.tvPayBtn = null;
    target.llError = null;
    target.tvQuan = null;
    target.tv_money = null;
    target.llQuan = null;
    target.ll_money = null;
    target.tv_num = null;
    target.ivBackError = null;
    target.ivError = null;

    // The anonymous listeners capture target, so removing them before dropping the view references
    // stops the views from keeping the activity reachable through its click handlers.
    ivBackIconView.setOnClickListener(null);
    ivBackIconView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    tvPayBtnView.setOnClickListener(null);
    tvPayBtnView = null;
    llQuanView.setOnClickListener(null);
    llQuanView = null;
    ivBackErrorView.setOnClickListener(null);
    ivBackErrorView = null;
  }
}
