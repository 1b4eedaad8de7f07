/*
 * Connects a SelectFriendsActivity to its views. The constructor finds eight views by resource id
 * under a root view and stores each one in the matching field, and unbind clears those fields.
 * Each binding can be unbound only once.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.azsidebarlayout.AZWaveSideBarView;

public class SelectFriendsActivity_ViewBinding implements Unbinder {
  private SelectFriendsActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public SelectFriendsActivity_ViewBinding(SelectFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is missing under source or the view
   * has a different type.
   */
  public SelectFriendsActivity_ViewBinding(SelectFriendsActivity target, View source) {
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
  public void unbind() {
    SelectFriendsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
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
