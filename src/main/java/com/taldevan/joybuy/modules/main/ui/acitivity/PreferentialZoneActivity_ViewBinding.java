/*
 * Looks up the tab strip and the pager under a root view and assigns them to the activity's
 * fields. unbind clears both fields, and a second call throws IllegalStateException.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.smarttablayout.SmartTabLayout;

public class PreferentialZoneActivity_ViewBinding implements Unbinder {
  private PreferentialZoneActivity target;

  @UiThread
  public PreferentialZoneActivity_ViewBinding(PreferentialZoneActivity target) {
    // With no source view given, the lookup runs from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferentialZoneActivity_ViewBinding(PreferentialZoneActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferentialZoneActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
