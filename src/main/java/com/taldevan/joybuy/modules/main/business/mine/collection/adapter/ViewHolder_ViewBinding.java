/*
 * ButterKnife binding for the collection cell holder. It looks up each view by id inside the cell,
 * checks its class, and assigns it to the holder's fields. unbind clears all seven fields. It sets
 * no listeners; clicks are wired by the adapter at bind time instead.
 */
package com.taldevan.joybuy.modules.main.business.mine.collection.adapter;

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

  /**
   * Any id missing from the cell layout, or any view of the wrong class, fails here during holder
   * construction instead of later during binding.
   */
  @UiThread
  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvDetials = Utils.findRequiredViewAsType(source, R.id.tv_detials, "field 'tvDetials'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_Like, "field 'ivLike'", ImageView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.iv_tianmao, "field 'cardview'", CardView.class);
  }

  /**
   * Clears the holder's view fields; the holder must not be bound again afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvDetials = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLikeNum = null;
    target.ivLike = null;
    target.cardview = null;
  }
}
