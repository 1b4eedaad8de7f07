/*
 * Wires the profit screen's views to ProfitInfoFragment: each view is looked up by id, assigned to
 * its field, and clickable ones get a listener. Seven views are clickable: back, search, the four
 * tiles and the exchange button. Each listener forwards to the fragment's single onViewClicked,
 * which switches on the clicked view's id. unbind reverses the constructor, clearing the fields
 * and detaching every listener.
 */
package com.taldevan.joybuy.modules.main.business.profit.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class ProfitInfoFragment_ViewBinding implements Unbinder {
  private ProfitInfoFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners even after the
   * fragment's fields are nulled.
   */
  private View viewBackIcon;

  private View viewSearchIcon;

  private View viewProfit;

  private View viewWill;

  private View viewReward;

  private View viewMoney;

  private View viewExchange;

  /**
   * target is final so the anonymous listeners can capture it. Each listener therefore holds the
   * fragment until unbind removes it.
   */
  public ProfitInfoFragment_ViewBinding(final ProfitInfoFragment target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the type cast are separate steps, because the plain View
    // is also needed for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    viewBackIcon = view;
    // Butter Knife's debouncing listener filters rapid repeated clicks, so one tap does not run
    // onViewClicked twice, for example opening the dialog or sending a search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.editext = Utils.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'ivSearchIcon' and method 'onViewClicked'");
    target.ivSearchIcon = Utils.castView(view, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    viewSearchIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvProfitNum = Utils.findRequiredViewAsType(source, R.id.tv_profit_num, "field 'tvProfitNum'", TextView.class);
    target.tvProfitDetails = Utils.findRequiredViewAsType(source, R.id.tv_profit_details, "field 'tvProfitDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_profit, "field 'llProfit' and method 'onViewClicked'");
    target.llProfit = Utils.castView(view, R.id.ll_profit, "field 'llProfit'", LinearLayout.class);
    viewProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWillNum = Utils.findRequiredViewAsType(source, R.id.tv_will_num, "field 'tvWillNum'", TextView.class);
    target.tvWillDetails = Utils.findRequiredViewAsType(source, R.id.tv_will_details, "field 'tvWillDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_will, "field 'llWill' and method 'onViewClicked'");
    target.llWill = Utils.castView(view, R.id.ll_will, "field 'llWill'", LinearLayout.class);
    viewWill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    target.tvRewardDetails = Utils.findRequiredViewAsType(source, R.id.tv_reward_details, "field 'tvRewardDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reward, "field 'llReward' and method 'onViewClicked'");
    target.llReward = Utils.castView(view, R.id.ll_reward, "field 'llReward'", LinearLayout.class);
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
    target.tvMoneyDetails = Utils.findRequiredViewAsType(source, R.id.tv_money_details, "field 'tvMoneyDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlExchange = Utils.findRequiredViewAsType(source, R.id.rl_exchange, "field 'rlExchange'", RelativeLayout.class);
    // The exchange button has no field on the fragment, so it is only looked up for its click
    // listener and is not cast.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitInfoFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.editext = null;
    target.ivSearchIcon = null;
    target.tvProfitNum = null;
    target.tvProfitDetails = null;
    target.llProfit = null;
    target.tvWillNum = null;
    target.tvWillDetails = null;
    target.llWill = null;
    target.tvRewardNum = null;
    target.tvRewardDetails = null;
    target.llReward = null;
    target.tvMoneyNum = null;
    target.tvMoneyDetails = null;
    target.llMoney = null;
    target.rlExchange = null;

    // Removing each listener breaks the reference from the view back to the fragment through the
    // captured target. The view references are then dropped as well.
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewSearchIcon.setOnClickListener(null);
    viewSearchIcon = null;
    viewProfit.setOnClickListener(null);
    viewProfit = null;
    viewWill.setOnClickListener(null);
    viewWill = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
