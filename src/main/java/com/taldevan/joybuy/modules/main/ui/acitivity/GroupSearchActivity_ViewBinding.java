/*
 * Copies ten views from a layout into GroupSearchActivity's fields and later clears them. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * does the lookups against any root, so the layout must already be inflated there. unbind nulls
 * every field it set and can run only once.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.UToolBar;
import com.taldevan.joybuy.weight.flowlayout.TagFlowLayout;

public class GroupSearchActivity_ViewBinding implements Unbinder {
  private GroupSearchActivity target;

  /**
   * Searching the decor view covers the whole window, so this form only works after the activity
   * has set its content view.
   */
  public GroupSearchActivity_ViewBinding(GroupSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupSearchActivity_ViewBinding(GroupSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, when the id is
    // absent from source or the view is not of the given class. One failing lookup stops the
    // binding before the later fields are set.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.u_toolbar, "field 'toolBar'", UToolBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.bfDiaEt = Utils.findRequiredViewAsType(source, R.id.bf_dia_et, "field 'bfDiaEt'", EditText.class);
    target.ivCloseIcon = Utils.findRequiredViewAsType(source, R.id.iv_close_icon, "field 'ivCloseIcon'", ImageView.class);
    target.iconDelete = Utils.findRequiredViewAsType(source, R.id.icon_delete, "field 'iconDelete'", TextView.class);
    target.rlHistorySearch = Utils.findRequiredViewAsType(source, R.id.rl_history_search, "field 'rlHistorySearch'", RelativeLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.scrllView = Utils.findRequiredViewAsType(source, R.id.scrll_view, "field 'scrllView'", ScrollView.class);
    target.diaRecycle = Utils.findRequiredViewAsType(source, R.id.dia_recycle, "field 'diaRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupSearchActivity target = this.target;
    // Clearing target before the fields means a second unbind finds null and throws instead of
    // silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.bfDiaEt = null;
    target.ivCloseIcon = null;
    target.iconDelete = null;
    target.rlHistorySearch = null;
    target.mFlowLayout = null;
    target.scrllView = null;
    target.diaRecycle = null;
  }
}
