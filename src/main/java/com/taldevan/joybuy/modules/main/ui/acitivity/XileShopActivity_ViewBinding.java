/*
 * Looks up the back button, both lists and the title view of XileShopActivity by id and stores
 * them in its fields; unbind sets those fields back to null.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class XileShopActivity_ViewBinding implements Unbinder {
  private XileShopActivity target;

  public XileShopActivity_ViewBinding(XileShopActivity target) {
    // Binds from the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public XileShopActivity_ViewBinding(XileShopActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mBack'", LinearLayout.class);
    target.mLvMenu = Utils.findRequiredViewAsType(source, R.id.lv_kind_menu, "field 'mLvMenu'", ListView.class);
    target.mLvDetail = Utils.findRequiredViewAsType(source, R.id.lv_kind_detail, "field 'mLvDetail'", ListView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_kind_title, "field 'mTextTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    XileShopActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mLvMenu = null;
    target.mLvDetail = null;
    target.mTextTitle = null;
  }
}
