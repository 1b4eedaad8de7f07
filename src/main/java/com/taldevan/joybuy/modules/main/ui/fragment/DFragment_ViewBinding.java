/*
 * Wires each @BindView field of a DFragment to the view with the matching id in the fragment's
 * root view, checking the view's class. unbind() releases all of those fields again. DFragment
 * keeps the Unbinder returned in onCreateView and calls unbind() from onDestroyView. As a result,
 * the fields hold views only between those two calls. The ids and types here must agree with
 * DFragment's field declarations and the layout.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.CustomListView;

public class DFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind() sets it to null, which lets a repeated call be detected.
   */
  private DFragment target;

  /**
   * source is the root view from DFragment.onCreateView. Every lookup is required, so a missing id
   * or a view of another class fails right here, before initData runs. The quoted text names the
   * field in that failure.
   */
  public DFragment_ViewBinding(DFragment target, View source) {
    this.target = target;

    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mBtnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'mBtnCopy'", Button.class);
    target.mBtnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'mBtnSetting'", Button.class);
    target.mBtnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'mBtnHelp'", Button.class);
    target.mTvOpus = Utils.findRequiredViewAsType(source, R.id.tv_opus, "field 'mTvOpus'", TextView.class);
    target.mTvPoint1 = Utils.findRequiredViewAsType(source, R.id.tv_point_1, "field 'mTvPoint1'", TextView.class);
    target.mRlOpus = Utils.findRequiredViewAsType(source, R.id.rl_opus, "field 'mRlOpus'", RelativeLayout.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mTvPoint2 = Utils.findRequiredViewAsType(source, R.id.tv_point_2, "field 'mTvPoint2'", TextView.class);
    target.mRlFollow = Utils.findRequiredViewAsType(source, R.id.rl_follow, "field 'mRlFollow'", RelativeLayout.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvPoint3 = Utils.findRequiredViewAsType(source, R.id.tv_point_3, "field 'mTvPoint3'", TextView.class);
    target.mRlFans = Utils.findRequiredViewAsType(source, R.id.rl_fans, "field 'mRlFans'", RelativeLayout.class);
    target.mTvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'mTvFavorite'", TextView.class);
    target.mTvPoint4 = Utils.findRequiredViewAsType(source, R.id.tv_point_4, "field 'mTvPoint4'", TextView.class);
    target.mRlFavorite = Utils.findRequiredViewAsType(source, R.id.rl_favorite, "field 'mRlFavorite'", RelativeLayout.class);
    target.mGetCash = Utils.findRequiredViewAsType(source, R.id.getCash, "field 'mGetCash'", TextView.class);
    target.mTvLineFen = Utils.findRequiredViewAsType(source, R.id.tv_line_fen, "field 'mTvLineFen'", TextView.class);
    target.mTvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'mTvTotalProfit'", TextView.class);
    target.mRlTotalProfit = Utils.findRequiredViewAsType(source, R.id.rl_total_profit, "field 'mRlTotalProfit'", RelativeLayout.class);
    target.mTvAccountNow = Utils.findRequiredViewAsType(source, R.id.tv_account_now, "field 'mTvAccountNow'", TextView.class);
    target.mRlAccountNow = Utils.findRequiredViewAsType(source, R.id.rl_account_now, "field 'mRlAccountNow'", RelativeLayout.class);
    target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    target.mRlReward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'mRlReward'", RelativeLayout.class);
    target.mTvXileCoin = Utils.findRequiredViewAsType(source, R.id.tv_xile_coin, "field 'mTvXileCoin'", TextView.class);
    target.mRlXileCoin = Utils.findRequiredViewAsType(source, R.id.rl_xile_coin, "field 'mRlXileCoin'", RelativeLayout.class);
    // The view at lv_list_self must be a CustomListView, not a plain ListView, or this lookup
    // fails.
    target.mLvListSelf = Utils.findRequiredViewAsType(source, R.id.lv_list_self, "field 'mLvListSelf'", CustomListView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind() throw IllegalStateException at once rather
    // than nulling the fields again.
    DFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view hierarchy. A click
    // handler or presenter callback that reads these fields afterwards would find null.
    target.mImgAvatar = null;
    target.mTvName = null;
    target.mTvInvite = null;
    target.mBtnCopy = null;
    target.mBtnSetting = null;
    target.mBtnHelp = null;
    target.mTvOpus = null;
    target.mTvPoint1 = null;
    target.mRlOpus = null;
    target.mTvFollow = null;
    target.mTvPoint2 = null;
    target.mRlFollow = null;
    target.mTvFans = null;
    target.mTvPoint3 = null;
    target.mRlFans = null;
    target.mTvFavorite = null;
    target.mTvPoint4 = null;
    target.mRlFavorite = null;
    target.mGetCash = null;
    target.mTvLineFen = null;
    target.mTvTotalProfit = null;
    target.mRlTotalProfit = null;
    target.mTvAccountNow = null;
    target.mRlAccountNow = null;
    target.mTvReward = null;
    target.mRlReward = null;
    target.mTvXileCoin = null;
    target.mRlXileCoin = null;
    target.mLvListSelf = null;
    target.mContentLayout = null;
  }
}
