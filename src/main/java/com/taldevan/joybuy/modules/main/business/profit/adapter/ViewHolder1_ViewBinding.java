/*
 * Fills ViewHolder1's three text views by resource id and clears them again in unbind.
 * findRequiredViewAsType throws if an id is missing or has the wrong type, and the quoted field
 * name goes into that error message.
 */
package com.taldevan.joybuy.modules.main.business.profit.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class ViewHolder1_ViewBinding implements Unbinder {
  private ViewHolder1 target;

  public ViewHolder1_ViewBinding(ViewHolder1 target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException instead of running twice.
    ViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.tvMoney = null;
  }
}
