/*
 * Connects GroupChartActivity's four view fields to views in its layout by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when a view is missing or has a different type.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.UToolBar;

public class GroupChartActivity_ViewBinding implements Unbinder {
  private GroupChartActivity target;

  public GroupChartActivity_ViewBinding(GroupChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupChartActivity_ViewBinding(GroupChartActivity target, View source) {
    this.target = target;

    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.u_toolbar, "field 'toolBar'", UToolBar.class);
  }

  @Override
  public void unbind() {
    GroupChartActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMember = null;
    target.llGroup = null;
    target.tvJoin = null;
    target.toolBar = null;
  }
}
