/*
 * Binds SuperNavFragment's four view fields from the inflated root by id.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls the
 * fields again and clears the stored target, so it can succeed only once per binding.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.LoadingTip;
import com.taldevan.joybuy.weight.UToolBar;

public class SuperNavFragment_ViewBinding implements Unbinder {
  private SuperNavFragment target;

  public SuperNavFragment_ViewBinding(SuperNavFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", UToolBar.class);
    target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", ListView.class);
    target.rvShopItem = Utils.findRequiredViewAsType(source, R.id.rv_shop_item, "field 'rvShopItem'", RecyclerView.class);
    target.loadingTip = Utils.findRequiredViewAsType(source, R.id.lt_empty_view, "field 'loadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    SuperNavFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.lvShop = null;
    target.rvShopItem = null;
    target.loadingTip = null;
  }
}
