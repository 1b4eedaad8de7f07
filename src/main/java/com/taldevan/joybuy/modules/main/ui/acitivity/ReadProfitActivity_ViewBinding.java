/*
 * Binds nine views of the read-profit screen into fields of ReadProfitActivity and clears them
 * again. The one-argument constructor uses the activity's window decor view as the search root and
 * passes it to the two-argument constructor. That constructor looks up each id with ButterKnife's
 * findRequiredViewAsType, which fails when a view is absent or has another type. unbind may run
 * only once: it drops the stored target first, so a second call hits the null check and throws.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class ReadProfitActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks this binding as already cleared.
   */
  private ReadProfitActivity target;

  public ReadProfitActivity_ViewBinding(ReadProfitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view whose subtree holds all nine ids; the first missing or mistyped one
   * stops construction, and the fields bound before it stay set.
   */
  public ReadProfitActivity_ViewBinding(ReadProfitActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.tv_dayliy_profit = Utils.findRequiredViewAsType(source, R.id.tv_dayliy_profit, "field 'tv_dayliy_profit'", TextView.class);
    target.tv_my_profit = Utils.findRequiredViewAsType(source, R.id.tv_my_profit, "field 'tv_my_profit'", TextView.class);
    target.tv_content_1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tv_content_1'", TextView.class);
    target.tv_content_2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tv_content_2'", TextView.class);
    target.tv_content_3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tv_content_3'", TextView.class);
    target.iv_go_mission_center = Utils.findRequiredViewAsType(source, R.id.iv_go_mission_center, "field 'iv_go_mission_center'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before nulling the field lets the binding be marked spent
    // first and still clear every view field of the activity afterwards.
    ReadProfitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.rl_left = null;
    target.rl_right = null;
    target.tv_dayliy_profit = null;
    target.tv_my_profit = null;
    target.tv_content_1 = null;
    target.tv_content_2 = null;
    target.tv_content_3 = null;
    target.iv_go_mission_center = null;
  }
}
