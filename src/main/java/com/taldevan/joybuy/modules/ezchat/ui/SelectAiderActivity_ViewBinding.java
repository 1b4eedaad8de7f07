/*
 * Binds SelectAiderActivity's view fields to the views with the matching ids and clears them again
 * on unbind. The one-argument constructor looks them up in the window's decor view, so it only
 * finds them after setContentView has run.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.azsidebarlayout.AZWaveSideBarView;

public class SelectAiderActivity_ViewBinding implements Unbinder {
  private SelectAiderActivity target;

  @UiThread
  public SelectAiderActivity_ViewBinding(SelectAiderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAiderActivity_ViewBinding(SelectAiderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type; the quoted
    // field name is used in that error message.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mRlAllSelect = Utils.findRequiredViewAsType(source, R.id.rl_all_select, "field 'mRlAllSelect'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBarList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'mBarList'", AZWaveSideBarView.class);
    target.mTvSelectTag = Utils.findRequiredViewAsType(source, R.id.tv_select_tag, "field 'mTvSelectTag'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mRlSure = Utils.findRequiredViewAsType(source, R.id.rl_sure, "field 'mRlSure'", RelativeLayout.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAiderActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mRlAllSelect = null;
    target.mRecyclerView = null;
    target.mBarList = null;
    target.mTvSelectTag = null;
    target.mTvSearch = null;
    target.mRlSure = null;
    target.mTvSure = null;
  }
}
