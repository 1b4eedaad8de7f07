/*
 * Binds the group list fragment's header, list, refresh layout and tip view by id inside the given
 * root view, and nulls them again on unbind. Each lookup fails at once if its id is missing or its
 * view has another class; unbind works once and throws on a second call.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.LoadingTip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class AssociationListFragment_ViewBinding implements Unbinder {
  private AssociationListFragment target;

  public AssociationListFragment_ViewBinding(AssociationListFragment target, View source) {
    this.target = target;

    // Initial binding only; initView overwrites this field with the refresh layout's own header.
    target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.fb_classheader, "field 'mClassicsHeader'", ClassicsHeader.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview_fb, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout_fb, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'tip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    AssociationListFragment target = this.target;
    // target is null after the first unbind, so repeated calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassicsHeader = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tip = null;
  }
}
