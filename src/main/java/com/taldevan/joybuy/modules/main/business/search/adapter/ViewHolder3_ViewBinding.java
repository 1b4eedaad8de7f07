/*
 * Wires a ViewHolder3 to the views of one search card. Each of its nine fields is looked up by id
 * under source and checked against its declared class, and the quoted field name is used in the
 * error raised when a view is missing or of the wrong type. unbind reverses this by nulling every
 * field, and it can run only once per binding.
 */
package com.taldevan.joybuy.modules.main.business.search.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.business.search.view.TextViewSpan;

public class ViewHolder3_ViewBinding implements Unbinder {
  private ViewHolder3 target;

  @UiThread
  public ViewHolder3_ViewBinding(ViewHolder3 target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // This lookup requires the tv_icon view to be a TextViewSpan, not just any TextView, because
    // SearchNewAdapter sets spanned text and a movement method on it.
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextViewSpan.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tvOldprice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'tvQuan'", TextView.class);
    target.tvBackPrice = Utils.findRequiredViewAsType(source, R.id.tv_back_price, "field 'tvBackPrice'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  @Override
  public void unbind() {
    ViewHolder3 target = this.target;
    // Clearing the target first makes any later unbind call throw instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvIcon = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvOldprice = null;
    target.tvSales = null;
    target.tvQuan = null;
    target.tvBackPrice = null;
    target.cardview = null;
  }
}
