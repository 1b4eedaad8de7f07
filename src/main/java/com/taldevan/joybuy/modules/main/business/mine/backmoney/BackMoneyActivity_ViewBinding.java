/*
 * Connects the views of BackMoneyActivity's layout to its fields and click handler, and
 * disconnects them again. The constructor looks up each required view by id, casts it to the
 * field's type and, for the back icon and the pay button, installs a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind clears the fields and the two listeners, and may run only
 * once.
 */
package com.taldevan.joybuy.modules.main.business.mine.backmoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class BackMoneyActivity_ViewBinding implements Unbinder {
  private BackMoneyActivity target;

  private View ivBackIconView;
  private View tvBackMoneyView;

  public BackMoneyActivity_ViewBinding(BackMoneyActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BackMoneyActivity_ViewBinding(final BackMoneyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    // The view with a listener is kept here so unbind can remove that listener after the target's
    // field is already null.
    ivBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_money, "field 'tvBackMoney' and method 'onViewClicked'");
    target.tvBackMoney = Utils.castView(view, R.id.tv_back_money, "field 'tvBackMoney'", TextView.class);
    tvBackMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    BackMoneyActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.rlTitle = null;
    target.tvMoney = null;
    target.tvBackMoney = null;
    target.tvDetails = null;

    ivBackIconView.setOnClickListener(null);
    ivBackIconView = null;
    tvBackMoneyView.setOnClickListener(null);
    tvBackMoneyView = null;
  }
}
