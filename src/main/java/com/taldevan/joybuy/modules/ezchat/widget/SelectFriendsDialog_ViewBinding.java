/*
 * Connects SelectFriendsDialog's view fields to its inflated layout. The constructor, reached
 * through ButterKnife.bind in OurerDialog, looks up six views by id in the source view and stores
 * each in its matching field. unbind sets them back to null.
 */
package com.taldevan.joybuy.modules.ezchat.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.azsidebarlayout.AZWaveSideBarView;

public class SelectFriendsDialog_ViewBinding implements Unbinder {
  private SelectFriendsDialog target;

  public SelectFriendsDialog_ViewBinding(SelectFriendsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with this id is missing or has another type, so
    // the layout must contain all six.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_more_select = Utils.findRequiredViewAsType(source, R.id.rl_more_select, "field 'rl_more_select'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBarList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'mBarList'", AZWaveSideBarView.class);
    target.tv_select_tag = Utils.findRequiredViewAsType(source, R.id.tv_select_tag, "field 'tv_select_tag'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectFriendsDialog target = this.target;
    // A second unbind throws rather than running again, because target is cleared after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.rl_more_select = null;
    target.mRecyclerView = null;
    target.mBarList = null;
    target.tv_select_tag = null;
    target.tv_num = null;
  }
}
