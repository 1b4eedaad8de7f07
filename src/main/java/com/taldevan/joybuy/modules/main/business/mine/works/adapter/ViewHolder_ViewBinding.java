/*
 * Assigns each of ViewHolder's eight view fields by looking up its id in the item view, and clears
 * them again on unbind. Each lookup fails with the field name in its message if the view is
 * missing or has another type. No click listeners are set here, so unbind only nulls the fields,
 * and it rejects a second call with IllegalStateException.
 */
package com.taldevan.joybuy.modules.main.business.mine.works.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.CircleImageView;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvDetials = Utils.findRequiredViewAsType(source, R.id.tv_detials, "field 'tvDetials'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_Like, "field 'ivLike'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // cardview is looked up under id iv_tianmao and cast to CardView.
    target.cardview = Utils.findRequiredViewAsType(source, R.id.iv_tianmao, "field 'cardview'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // Target is null after the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDetials = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLikeNum = null;
    target.ivLike = null;
    target.ivDelete = null;
    target.cardview = null;
  }
}
