/*
 * Connects a ViewHolder1 to its views: the constructor looks up each field's view by id under
 * source and assigns it, and unbind releases them again. The quoted description names the field in
 * the error ButterKnife raises when an id is missing or belongs to a view of another type.
 */
package com.taldevan.joybuy.modules.main.business.search.adapter;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class ViewHolder1_ViewBinding implements Unbinder {
  private ViewHolder1 target;

  @UiThread
  public ViewHolder1_ViewBinding(ViewHolder1 target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ViewHolder1 target = this.target;
    // unbind works only once. The target reference is cleared before the fields, so a second call
    // fails here instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.view = null;
    target.llAll = null;
    target.cl_root = null;
  }
}
