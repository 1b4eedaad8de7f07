/*
 * Wires SelectRobotActivity's eight view fields to views found by id and clears them again in
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one accepts any root view. Each lookup is required, so a missing view or one of another type
 * fails at bind time, and the quoted text names the field.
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

public class SelectRobotActivity_ViewBinding implements Unbinder {
  private SelectRobotActivity target;

  @UiThread
  public SelectRobotActivity_ViewBinding(SelectRobotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRobotActivity_ViewBinding(SelectRobotActivity target, View source) {
    this.target = target;

    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mRlAllSelect = Utils.findRequiredViewAsType(source, R.id.rl_all_select, "field 'mRlAllSelect'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBarList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'mBarList'", AZWaveSideBarView.class);
    target.mTvSelectTag = Utils.findRequiredViewAsType(source, R.id.tv_select_tag, "field 'mTvSelectTag'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mRlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'mRlNext'", RelativeLayout.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRobotActivity target = this.target;
    // A second unbind call throws because target is nulled first. The fields are then set to null
    // so the activity stops holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlBack = null;
    target.mRlAllSelect = null;
    target.mRecyclerView = null;
    target.mBarList = null;
    target.mTvSelectTag = null;
    target.mTvSearch = null;
    target.mRlNext = null;
    target.mTvNext = null;
  }
}
