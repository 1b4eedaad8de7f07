/*
 * Looks up each view the order page needs in the given root view and assigns it to the fragment's
 * fields. unbind clears those fields again.
 */
package com.taldevan.joybuy.modules.main.business.profit.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Each lookup uses Butter Knife's required-view helper, which throws if the id is missing or the
   * view has a different type. The quoted field names appear in those error messages.
   */
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPalyOderTime = Utils.findRequiredViewAsType(source, R.id.tv_paly_oder_time, "field 'tvPalyOderTime'", TextView.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
    target.tvReceiverTime = Utils.findRequiredViewAsType(source, R.id.tv_receiver_time, "field 'tvReceiverTime'", TextView.class);
    target.tvSelltTime = Utils.findRequiredViewAsType(source, R.id.tv_sellt_time, "field 'tvSelltTime'", TextView.class);
    target.tvPutMoney = Utils.findRequiredViewAsType(source, R.id.tv_put_money, "field 'tvPutMoney'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast instead of
    // touching a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so the fragment no longer
    // holds the view tree after unbinding.
    target.tvOrderNum = null;
    target.tvName = null;
    target.tvPalyOderTime = null;
    target.tvBackMoney = null;
    target.tvReceiverTime = null;
    target.tvSelltTime = null;
    target.tvPutMoney = null;
    target.tvDetails = null;
    target.llBottom = null;
  }
}
