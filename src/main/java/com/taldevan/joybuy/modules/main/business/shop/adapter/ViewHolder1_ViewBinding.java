/*
 * Performs ViewHolder1's view lookups. ButterKnife.bind finds this class from the target class
 * name plus "_ViewBinding". The constructor then assigns each annotated field from the row view,
 * and unbind clears those fields again, so the two calls must come in that order.
 */
package com.taldevan.joybuy.modules.main.business.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class ViewHolder1_ViewBinding implements Unbinder {
  private ViewHolder1 target;

  /**
   * Must run on the UI thread, as it touches views; source is the row view that is searched for
   * every id.
   */
  @UiThread
  public ViewHolder1_ViewBinding(ViewHolder1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPfName = Utils.findRequiredViewAsType(source, R.id.tv_pf_name, "field 'tvPfName'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder1 target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views once bindings are released.
    target.ivImg = null;
    target.tvName = null;
    target.tvPfName = null;
    target.tvDetails = null;
    target.tvGo = null;
    target.root = null;
    target.recyclerView = null;
  }
}
