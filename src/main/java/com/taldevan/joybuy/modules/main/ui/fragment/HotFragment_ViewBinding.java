/*
 * Butter Knife binding for HotFragment: the constructor looks up fourteen views in the given root
 * by resource id and stores each in the matching fragment field, and unbind() later nulls those
 * same fields. Each binding object works for one bind/unbind cycle, because unbind clears its
 * target and refuses to run a second time.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.CircleImageView;
import com.taldevan.joybuy.weight.HorizontalListView;
import com.taldevan.joybuy.weight.LoadingTip;
import com.taldevan.joybuy.weight.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null here means the bindings are already
   * cleared.
   */
  private HotFragment target;

  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // given class, and its message names the field it was filling.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tip'", LoadingTip.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.goTop = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'goTop'", CircleImageView.class);
    target.tvSeaKeyAll = Utils.findRequiredViewAsType(source, R.id.tv_seaKey_all, "field 'tvSeaKeyAll'", TextView.class);
    target.hlShop = Utils.findRequiredViewAsType(source, R.id.hl_shop, "field 'hlShop'", HorizontalListView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvPreferredBrand = Utils.findRequiredViewAsType(source, R.id.tv_preferred_brand, "field 'tvPreferredBrand'", TextView.class);
    target.tvPreferredBrandSelect = Utils.findRequiredViewAsType(source, R.id.tv_preferred_brand_select, "field 'tvPreferredBrandSelect'", RoundTextView.class);
    target.tvPreferredShop = Utils.findRequiredViewAsType(source, R.id.tv_preferred_shop, "field 'tvPreferredShop'", TextView.class);
    target.tvPreferredShopSelect = Utils.findRequiredViewAsType(source, R.id.tv_preferred_shop_select, "field 'tvPreferredShopSelect'", RoundTextView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.rgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rgTabs'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind hits the check
    // above even if a later line here fails.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree, so the views
    // are not kept alive through these fields after unbind.
    target.smartRefreshLayout = null;
    target.rvRecommend = null;
    target.tip = null;
    target.flRoot = null;
    target.goTop = null;
    target.tvSeaKeyAll = null;
    target.hlShop = null;
    target.tvSort = null;
    target.tvPreferredBrand = null;
    target.tvPreferredBrandSelect = null;
    target.tvPreferredShop = null;
    target.tvPreferredShopSelect = null;
    target.tvScreen = null;
    target.rgTabs = null;
  }
}
