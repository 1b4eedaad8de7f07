package com.taldevan.joybuy.modules.main.business.search.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

/**
 * Assigns each ViewHolder2 field the view found under source by its id, and checks its type where
 * a specific class is given. unbind later sets every field back to null so the holder stops
 * referencing the row's views.
 */
public class ViewHolder2_ViewBinding implements Unbinder {
  private ViewHolder2 target;

  @UiThread
  public ViewHolder2_ViewBinding(ViewHolder2 target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBfb = Utils.findRequiredViewAsType(source, R.id.tv_bfb, "field 'tvBfb'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewHolder2 target = this.target;
    // A second unbind throws, because this.target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvBfb = null;
    target.llAll = null;
    target.rl_bg = null;
  }
}
