/*
 * Binds and clears HelpActivity's four view fields. The one-argument constructor looks the views
 * up in the window's decor view. A missing id or a wrong view class throws IllegalStateException
 * naming the field, and unbind throws on a second call because it nulls target first.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in this order, so a failed lookup leaves only the earlier fields set.
   */
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.sponsor = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsor'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShow = null;
    target.sponsor = null;
    target.iv_bg = null;
    target.tvTitle = null;
  }
}
