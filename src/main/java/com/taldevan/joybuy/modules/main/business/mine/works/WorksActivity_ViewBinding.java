/*
 * Connects WorksActivity's annotated view fields and back-icon click handler to views in its
 * layout, and undoes that link on unbind. The one-argument constructor searches the activity
 * window's decor view. The two-argument one looks up each id in the given view and fails, naming
 * the field, if a required view is missing or of the wrong type. Only the back icon gets a
 * listener, so unbind must clear that listener as well as the fields.
 */
package com.taldevan.joybuy.modules.main.business.mine.works;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WorksActivity_ViewBinding implements Unbinder {
  private WorksActivity target;

  /**
   * Kept so unbind can detach the click listener from the back icon.
   */
  private View backIconView;

  @UiThread
  public WorksActivity_ViewBinding(WorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorksActivity_ViewBinding(final WorksActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    backIconView = view;
    // The debouncing listener lets rapid repeated taps on back reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvWorksNum = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'tvWorksNum'", TextView.class);
    target.mRvRecordList = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRvRecordList'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.tvWorksNum = null;
    target.mRvRecordList = null;
    target.llNoData = null;
    target.mSmartRefreshLayout = null;

    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
