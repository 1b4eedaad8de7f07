/*
 * Connects FollowActivity's ButterKnife fields and back-button click to views in the layout, and
 * reverses that in unbind. All lookups search the window's decor view, so binding has to follow
 * setContentView. unbind clears the fields and the listener, and a second call throws.
 */
package com.taldevan.joybuy.modules.main.business.mine.follow;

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

public class FollowActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null.
   */
  private FollowActivity target;

  /**
   * Kept so that unbind can detach the click listener set here.
   */
  private View ivBackIconView;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a mismatch fails at bind
    // time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    ivBackIconView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap finishes the activity
    // once.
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
    FollowActivity target = this.target;
    // target is cleared first, so calling unbind again fails right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.mRvRecordList = null;
    target.llNoData = null;
    target.mSmartRefreshLayout = null;

    // Detaches the listener, which refers to the activity, from the back view.
    ivBackIconView.setOnClickListener(null);
    ivBackIconView = null;
  }
}
