/*
 * ButterKnife view binding for HelpChoseActivity: it looks up the activity's views by resource id
 * and stores them in the activity's fields, then clears those fields again on unbind. The
 * one-argument constructor searches the window's decor view, while the two-argument one searches
 * any given root view. A binding instance is meant to be unbound once; a second unbind call
 * throws.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.slidelayout.CustomRecyclerView;
import com.taldevan.joybuy.weight.slidelayout.SlideContentLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HelpChoseActivity_ViewBinding implements Unbinder {
  private HelpChoseActivity target;

  public HelpChoseActivity_ViewBinding(HelpChoseActivity target) {
    // Using the decor view as the search root means every view in the activity's window can be
    // found, so the content layout must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HelpChoseActivity_ViewBinding(HelpChoseActivity target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout that lacks an id, or has a view of a different
    // class under it, fails during construction. The quoted text names the field for that failure
    // message.
    target.iv_img_backgrand = Utils.findRequiredViewAsType(source, R.id.iv_img_backgrand, "field 'iv_img_backgrand'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_content_top = Utils.findRequiredViewAsType(source, R.id.rl_content_top, "field 'rl_content_top'", RelativeLayout.class);
    target.slide_layout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'slide_layout'", SlideContentLayout.class);
    target.ll_complex = Utils.findRequiredViewAsType(source, R.id.ll_complex, "field 'll_complex'", LinearLayout.class);
    target.tv_complex = Utils.findRequiredViewAsType(source, R.id.tv_complex, "field 'tv_complex'", TextView.class);
    target.ll_sales_num = Utils.findRequiredViewAsType(source, R.id.ll_sales_num, "field 'll_sales_num'", LinearLayout.class);
    target.tv_sales_num = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tv_sales_num'", TextView.class);
    target.iv_sales_num = Utils.findRequiredViewAsType(source, R.id.iv_sales_num, "field 'iv_sales_num'", ImageView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
    // This is the one field whose name differs from its id: the refresh layout is found as
    // pull_to_refresh_layout but stored in smartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerview_data_list = Utils.findRequiredViewAsType(source, R.id.recyclerview_data_list, "field 'recyclerview_data_list'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpChoseActivity target = this.target;
    // Guards against a second unbind; target is cleared at the first call, so calling unbind again
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so they can be
    // collected after the activity is torn down.
    target.iv_img_backgrand = null;
    target.rl_back = null;
    target.rl_content_top = null;
    target.slide_layout = null;
    target.ll_complex = null;
    target.tv_complex = null;
    target.ll_sales_num = null;
    target.tv_sales_num = null;
    target.iv_sales_num = null;
    target.ll_price = null;
    target.tv_price = null;
    target.iv_price = null;
    target.smartRefreshLayout = null;
    target.recyclerview_data_list = null;
  }
}
