/*
 * Butter Knife binding that puts the shop RecyclerView into MyShopFragment's field and clears it
 * again on unbind.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class MyShopFragment_ViewBinding implements Unbinder {
  private MyShopFragment target;

  public MyShopFragment_ViewBinding(MyShopFragment target, View source) {
    this.target = target;

    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'rvShopList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyShopFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShopList = null;
  }
}
