/*
 * Fills the toolBar and listView fields of a CommodityClassificationFragment by looking up each id
 * in the given view and checking its type. unbind() nulls both fields again. Because target is
 * cleared on the first unbind(), a second call throws IllegalStateException instead of running
 * twice.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.UToolBar;

public class CommodityClassificationFragment_ViewBinding implements Unbinder {
  private CommodityClassificationFragment target;

  public CommodityClassificationFragment_ViewBinding(CommodityClassificationFragment target,
      View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", UToolBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    CommodityClassificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.listView = null;
  }
}
