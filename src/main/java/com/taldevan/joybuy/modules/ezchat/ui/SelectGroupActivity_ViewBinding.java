/*
 * Assigns the views of a SelectGroupActivity to the fields that the activity marks with @BindView,
 * looking each one up by the same id. The assignment happens at construction, and unbind reverses
 * it exactly once.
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

public class SelectGroupActivity_ViewBinding implements Unbinder {
  private SelectGroupActivity target;

  /**
   * Uses the decor view as the search root, so setContentView must already have been called.
   */
  public SelectGroupActivity_ViewBinding(SelectGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws an exception that names the affected field.
   */
  public SelectGroupActivity_ViewBinding(SelectGroupActivity target, View source) {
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
    SelectGroupActivity target = this.target;
    // Because the activity reference is cleared below, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null releases the view references the activity held.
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
