/*
 * Wires the four view fields of a ProfitListFragment to views found by id in a source view, and
 * sets them back to null on unbind.
 */
package com.taldevan.joybuy.modules.main.business.profit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProfitListFragment_ViewBinding implements Unbinder {
  private ProfitListFragment target;

  @UiThread
  public ProfitListFragment_ViewBinding(ProfitListFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here, with the
    // quoted field name in the error.
    target.tvProlistTime = Utils.findRequiredViewAsType(source, R.id.tv_prolist_time, "field 'tvProlistTime'", TextView.class);
    target.mRvRecordList = Utils.findRequiredViewAsType(source, R.id.rv_footprint, "field 'mRvRecordList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_footprint, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitListFragment target = this.target;
    // Unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first and then each field drops the fragment's references to the views so
    // they can be released.
    this.target = null;

    target.tvProlistTime = null;
    target.mRvRecordList = null;
    target.mSmartRefreshLayout = null;
    target.llNoData = null;
  }
}
