/*
 * Connects FansActivity's ButterKnife fields and its back-button click to views in the layout, and
 * undoes that in unbind. The lookups search the window's decor view, so construction has to happen
 * after setContentView has placed the layout. unbind clears the fields and the listener, and it
 * may run only once per instance.
 */
package com.taldevan.joybuy.modules.main.business.mine.fans;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FansActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private FansActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View ivBackIconView;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    // Uses the whole window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed id fails at bind time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    ivBackIconView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mRvRecordList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRvRecordList'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.mRvRecordList = null;
    target.llNoData = null;
    target.mSmartRefreshLayout = null;

    // Removes the listener, which refers to the activity, from the view it was set on.
    ivBackIconView.setOnClickListener(null);
    ivBackIconView = null;
  }
}
