/*
 * Binds SuperBrandActivity's four view fields from a root view and routes debounced clicks on the
 * back icon to the activity's no-argument onViewClicked. unbind clears the fields and detaches
 * that listener; a second unbind call throws.
 */
package com.taldevan.joybuy.modules.main.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SuperBrandActivity_ViewBinding implements Unbinder {
  private SuperBrandActivity target;

  private View ivBackIconClickedView;

  @UiThread
  public SuperBrandActivity_ViewBinding(SuperBrandActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperBrandActivity_ViewBinding(final SuperBrandActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with the description string in its message, if iv_back_icon is
    // missing under source.
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    ivBackIconClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike SearNewActivity's handler, this one takes no view argument, since only one view
        // is wired to it.
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshFootprint = Utils.findRequiredViewAsType(source, R.id.smart_refresh_footprint, "field 'smartRefreshFootprint'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.smartRefreshFootprint = null;

    // Detaching the listener drops its reference to the activity, held through target.
    ivBackIconClickedView.setOnClickListener(null);
    ivBackIconClickedView = null;
  }
}
