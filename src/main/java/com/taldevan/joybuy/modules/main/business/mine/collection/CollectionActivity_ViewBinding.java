/*
 * ButterKnife binding for CollectionActivity: looks up each annotated view by id, assigns it to
 * the activity's fields and routes back-icon clicks to onViewClicked. unbind later clears those
 * fields and the listener. The activity's fields are only valid between construction and unbind.
 */
package com.taldevan.joybuy.modules.main.business.mine.collection;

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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View ivBackIconView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Binds against the window's decor view, so every id must exist in the content set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes this throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    // Kept so unbind can detach the click listener.
    ivBackIconView = view;
    // The debouncing listener swallows clicks that arrive in quick succession, so one tap cannot
    // finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup also checks the view's class and fails if it does not match.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mRvRecordList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRvRecordList'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.mRvRecordList = null;
    target.llNoData = null;
    target.mSmartRefreshLayout = null;

    // Detaching the listener drops its reference to the activity.
    ivBackIconView.setOnClickListener(null);
    ivBackIconView = null;
  }
}
