package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

/**
 * Binds the ExchangeDialog's eleven view fields by resource id and attaches a listener to seven of
 * them, each forwarding taps to the dialog's single onViewClicked. That method tells the source
 * apart by view id. The clickable views are also kept in the view2131… fields, so unbind can
 * detach exactly those listeners. Every lookup is required: a missing id or wrong type throws,
 * naming the quoted field and method.
 */
public class ExchangeDialog_ViewBinding implements Unbinder {
  private ExchangeDialog target;

  private View view2131297527;

  private View view2131297528;

  private View view2131297345;

  private View view2131296727;

  private View view2131297447;

  private View view2131297575;

  private View view2131297353;

  /**
   * target is final so the anonymous listeners can call it after the constructor returns.
   */
  public ExchangeDialog_ViewBinding(final ExchangeDialog target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRedPackage = Utils.findRequiredViewAsType(source, R.id.tv_red_package, "field 'tvRedPackage'", TextView.class);
    // For views that are both a field and a click source, findRequiredView is called first and
    // castView then checks the type, so one lookup serves both the listener and the field.
    view = Utils.findRequiredView(source, R.id.tv_selecte_coupon, "field 'tvSelecteCoupon' and method 'onViewClicked'");
    target.tvSelecteCoupon = Utils.castView(view, R.id.tv_selecte_coupon, "field 'tvSelecteCoupon'", TextView.class);
    view2131297527 = view;
    // Debounced listeners drop a quick second tap until the first is handled, so the exchange
    // button cannot send two callbacks from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selecte_red, "field 'tvSelecteRed' and method 'onViewClicked'");
    target.tvSelecteRed = Utils.castView(view, R.id.tv_selecte_red, "field 'tvSelecteRed'", TextView.class);
    view2131297528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llTop and clRoot get fields but no listener, so taps on them never reach onViewClicked.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_end, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    view2131297447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'tvFive' and method 'onViewClicked'");
    target.tvFive = Utils.castView(view, R.id.tv_five, "field 'tvFive'", TextView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw IllegalStateException rather than work on
    // cleared fields.
    this.target = null;

    target.tvMoney = null;
    target.tvRedPackage = null;
    target.tvSelecteCoupon = null;
    target.tvSelecteRed = null;
    target.tvExchange = null;
    target.llTop = null;
    target.ivEnd = null;
    target.clRoot = null;
    target.tvOne = null;
    target.tvThree = null;
    target.tvFive = null;

    // Each of the seven clickable views has its listener removed before its reference is dropped;
    // otherwise the view would keep the dialog reachable through the anonymous listener.
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
  }
}
