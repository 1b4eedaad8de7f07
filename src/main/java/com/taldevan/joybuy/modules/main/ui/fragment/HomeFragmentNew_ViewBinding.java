/*
 * Binds the five @BindView fields of HomeFragmentNew: the constructor finds each view by id under
 * source, checks its type and stores it on the target, and unbind clears those fields again. The
 * binder holds the target until unbind, which may be called only once.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.LoadingTip;
import com.taldevan.joybuy.weight.UToolBar;
import com.taldevan.joybuy.weight.smarttablayout.SmartTabLayout;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  private HomeFragmentNew target;

  @UiThread
  public HomeFragmentNew_ViewBinding(HomeFragmentNew target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", UToolBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.loadingTip = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'loadingTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    HomeFragmentNew target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first frees the fragment from this binder before its fields are
    // cleared.
    this.target = null;

    target.toolBar = null;
    target.tabLayout = null;
    target.ivMore = null;
    target.viewPager = null;
    target.loadingTip = null;
  }
}
