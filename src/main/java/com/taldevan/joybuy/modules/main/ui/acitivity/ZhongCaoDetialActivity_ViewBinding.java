/*
 * Binds the detail activity's view fields to the views with matching ids under a root view, and
 * clears those fields on unbind. The one-argument constructor passes the window's decor view as
 * the root to the two-argument one, which does all the lookups. Each lookup uses
 * Utils.findRequiredViewAsType, so a missing id or a view of another class makes construction fail
 * at that field. unbind is meant to be called once; it nulls every field it set and throws if
 * called again.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.weight.CircleImageView;
import com.taldevan.joybuy.weight.CountDownProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZhongCaoDetialActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private ZhongCaoDetialActivity target;

  public ZhongCaoDetialActivity_ViewBinding(ZhongCaoDetialActivity target) {
    // Searches the whole window, so the activity's layout must already be set or the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ZhongCaoDetialActivity_ViewBinding(ZhongCaoDetialActivity target, View source) {
    this.target = target;

    // The quoted text names the field and is used in the error raised when the id is absent or the
    // view is not of the given class.
    target.mBackWork = Utils.findRequiredViewAsType(source, R.id.rl_tag_detial_back, "field 'mBackWork'", RelativeLayout.class);
    target.mDetialBottom = Utils.findRequiredViewAsType(source, R.id.rl_detial_bottom, "field 'mDetialBottom'", RelativeLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.cv_user_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.tv_help_check = Utils.findRequiredViewAsType(source, R.id.tv_help_check, "field 'tv_help_check'", TextView.class);
    target.tv_data_title = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'tv_data_title'", TextView.class);
    target.tv_content_title = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    target.tv_replay_num = Utils.findRequiredViewAsType(source, R.id.tv_replay_num, "field 'tv_replay_num'", TextView.class);
    target.tv_show_pinlun = Utils.findRequiredViewAsType(source, R.id.tv_show_pinlun, "field 'tv_show_pinlun'", TextView.class);
    target.tv_line_show = Utils.findRequiredViewAsType(source, R.id.tv_line_show, "field 'tv_line_show'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.iv_share_detial, "field 'mShare'", ImageView.class);
    // Bound as a RelativeLayout, so the layout must hold a RelativeLayout, not a text field, under
    // this id.
    target.et_pinlun_text = Utils.findRequiredViewAsType(source, R.id.et_pinlun_text, "field 'et_pinlun_text'", RelativeLayout.class);
    target.bgabanner_pager = Utils.findRequiredViewAsType(source, R.id.bgabanner_pager, "field 'bgabanner_pager'", BGABanner.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mLinearLayout'", LinearLayout.class);
    target.cpb_countdown = Utils.findRequiredViewAsType(source, R.id.cpb_countdown, "field 'cpb_countdown'", CountDownProgressBar.class);
    target.rl_daliy_suggest = Utils.findRequiredViewAsType(source, R.id.rl_daliy_suggest, "field 'rl_daliy_suggest'", RelativeLayout.class);
    target.rycle_pinlun = Utils.findRequiredViewAsType(source, R.id.rycle_pinlun, "field 'rycle_pinlun'", RecyclerView.class);
    target.rycle_show_next = Utils.findRequiredViewAsType(source, R.id.rycle_show_next, "field 'rycle_show_next'", RecyclerView.class);
    // The id passed here differs from the field name, so renaming the layout id means changing
    // this line.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout_detial, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
    target.rl_detail_send = Utils.findRequiredViewAsType(source, R.id.rl_detail_send, "field 'rl_detail_send'", RelativeLayout.class);
    target.et_detial_content = Utils.findRequiredViewAsType(source, R.id.et_detial_content, "field 'et_detial_content'", EditText.class);
    target.tv_detial_send = Utils.findRequiredViewAsType(source, R.id.tv_detial_send, "field 'tv_detial_send'", TextView.class);
    target.tv_tag_title = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'tv_tag_title'", TextView.class);
    target.dianzan_iv = Utils.findRequiredViewAsType(source, R.id.dianzan_iv, "field 'dianzan_iv'", ImageView.class);
    target.dianzan_num = Utils.findRequiredViewAsType(source, R.id.dianzan_num, "field 'dianzan_num'", TextView.class);
    target.shoucan_iv = Utils.findRequiredViewAsType(source, R.id.shoucan_iv, "field 'shoucan_iv'", ImageView.class);
    target.shoucan_num = Utils.findRequiredViewAsType(source, R.id.shoucan_num, "field 'shoucan_num'", TextView.class);
    target.pinlun_iv = Utils.findRequiredViewAsType(source, R.id.pinlun_iv, "field 'pinlun_iv'", ImageView.class);
    target.pinlun_num = Utils.findRequiredViewAsType(source, R.id.pinlun_num, "field 'pinlun_num'", TextView.class);
    target.mGuangzhu = Utils.findRequiredViewAsType(source, R.id.tv_guangzhu, "field 'mGuangzhu'", TextView.class);
    target.rl_baner = Utils.findRequiredViewAsType(source, R.id.rl_baner, "field 'rl_baner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first and the activity's fields still reached
    // below.
    ZhongCaoDetialActivity target = this.target;
    // After the first unbind target is null, so any second call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are not kept alive
    // after unbind.
    target.mBackWork = null;
    target.mDetialBottom = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.tv_help_check = null;
    target.tv_data_title = null;
    target.tv_content_title = null;
    target.tv_replay_num = null;
    target.tv_show_pinlun = null;
    target.tv_line_show = null;
    target.mShare = null;
    target.et_pinlun_text = null;
    target.bgabanner_pager = null;
    target.mLinearLayout = null;
    target.cpb_countdown = null;
    target.rl_daliy_suggest = null;
    target.rycle_pinlun = null;
    target.rycle_show_next = null;
    target.smartRefreshLayout = null;
    target.sv_view = null;
    target.rl_detail_send = null;
    target.et_detial_content = null;
    target.tv_detial_send = null;
    target.tv_tag_title = null;
    target.dianzan_iv = null;
    target.dianzan_num = null;
    target.shoucan_iv = null;
    target.shoucan_num = null;
    target.pinlun_iv = null;
    target.pinlun_num = null;
    target.mGuangzhu = null;
    target.rl_baner = null;
  }
}
