/*
 * ButterKnife binder that fills ScoreTypeActivity's view fields by resource id from a view tree
 * and sets them back to null on unbind. The activity's ButterKnife.bind(this) call, made after
 * setContentView, is what creates it against the activity's window.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.CheckAbleLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class ScoreTypeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets this to null so that a second unbind can be detected.
   */
  private ScoreTypeActivity target;

  @UiThread
  public ScoreTypeActivity_ViewBinding(ScoreTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreTypeActivity_ViewBinding(ScoreTypeActivity target, View source) {
    this.target = target;

    target.sponsor = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'sponsor'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // tvLine is declared as a plain View, so it is looked up without a type check.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.callAll = Utils.findRequiredViewAsType(source, R.id.call_all, "field 'callAll'", CheckAbleLinearLayout.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.callSales = Utils.findRequiredViewAsType(source, R.id.call_sales, "field 'callSales'", CheckAbleLinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivArrowPrice = Utils.findRequiredViewAsType(source, R.id.iv_arrow_price, "field 'ivArrowPrice'", ImageView.class);
    target.callPrice = Utils.findRequiredViewAsType(source, R.id.call_price, "field 'callPrice'", CheckAbleLinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivArrowMoney = Utils.findRequiredViewAsType(source, R.id.iv_arrow_money, "field 'ivArrowMoney'", ImageView.class);
    target.callMoney = Utils.findRequiredViewAsType(source, R.id.call_money, "field 'callMoney'", CheckAbleLinearLayout.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    target.fbClassheader = Utils.findRequiredViewAsType(source, R.id.fb_classheader, "field 'fbClassheader'", ClassicsHeader.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sponsor = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.tvLine = null;
    target.tvAll = null;
    target.callAll = null;
    target.tvSales = null;
    target.ivArrow = null;
    target.callSales = null;
    target.tvPrice = null;
    target.ivArrowPrice = null;
    target.callPrice = null;
    target.tvMoney = null;
    target.ivArrowMoney = null;
    target.callMoney = null;
    target.rgSort = null;
    target.fbClassheader = null;
    target.rvList = null;
    target.refreshLayout = null;
  }
}
