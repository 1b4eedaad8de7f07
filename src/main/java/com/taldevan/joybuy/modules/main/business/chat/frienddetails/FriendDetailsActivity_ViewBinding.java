/*
 * Connects FriendDetailsActivity's view fields to the views of its layout through ButterKnife. The
 * constructor looks up each id under a root view, casts it to the field's type, stores it, and
 * hooks the back icon's click to onViewClicked. unbind reverses this by nulling every field and
 * removing the click listener, and it can run only once. Lookups throw if an id is absent, so the
 * layout must be in place before the binding is built.
 */
package com.taldevan.joybuy.modules.main.business.chat.frienddetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiguang.imui.view.RoundImageView;

import com.taldevan.joybuy.R;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private FriendDetailsActivity target;

  /**
   * Keeps the back icon so that unbind can remove its click listener.
   */
  private View view2131296695;

  public FriendDetailsActivity_ViewBinding(FriendDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when R.id.iv_back_icon is missing; the description names both the
    // field and the method so the error shows what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    view2131296695 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive together, so a quick double
    // tap calls onViewClicked, and therefore finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The remaining views are found and cast in one step; a missing id or a view of another type
    // throws instead of leaving a field null.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    target.tvWxNum = Utils.findRequiredViewAsType(source, R.id.tv_wx_num, "field 'tvWxNum'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
    target.tvCurrentQMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_q_money, "field 'tvCurrentQMoney'", TextView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'tvNotes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvBirthdays = Utils.findRequiredViewAsType(source, R.id.tv_birthdays, "field 'tvBirthdays'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.tvHobbies = Utils.findRequiredViewAsType(source, R.id.tv_hobbies, "field 'tvHobbies'", TextView.class);
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendDetailsActivity target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.ivHead = null;
    target.tvWxName = null;
    target.tvWxNum = null;
    target.tvFlag = null;
    target.tvPayNum = null;
    target.tvShareNum = null;
    target.tvBackMoney = null;
    target.tvCurrentQMoney = null;
    target.tvLineName = null;
    target.tvChannel = null;
    target.tvNotes = null;
    target.tvTime = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvLocation = null;
    target.tvBirthdays = null;
    target.tvIncome = null;
    target.tvOccupation = null;
    target.tvHobbies = null;
    target.tvFamily = null;
    target.tvOther = null;

    // Removing the listener drops the anonymous click handler, which holds a reference to the
    // activity.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
