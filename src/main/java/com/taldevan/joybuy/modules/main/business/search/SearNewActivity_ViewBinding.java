/*
 * Binds SearNewActivity's view fields to views found under a root view and sends clicks on eight
 * of them to the activity's single onViewClicked(View) handler. The constructor looks up each id,
 * checks its type and stores the view on the target. For each clickable id it also keeps the view
 * in a private field and attaches a debounced listener. unbind undoes both halves: it nulls every
 * target field and removes each stored listener. Construction must happen after the activity's
 * layout is in place, and unbind may run only once.
 */
package com.taldevan.joybuy.modules.main.business.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.business.search.view.MoreAcitivityViewLayout;
import com.taldevan.joybuy.modules.main.business.search.view.SuperBrandLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SearNewActivity target;

  /**
   * Each *ClickedView field keeps a view that received a listener, so unbind can still reach it
   * and detach the listener after the target's own fields have been cleared.
   */
  private View rlBackClickedView;

  private View rlSearchClickedView;

  private View ivCloseIconClickedView;

  private View llTabSynthesisClickedView;

  private View llTabSalesClickedView;

  private View llTabMoneyClickedView;

  private View llTabCommissionClickedView;

  private View llPfAllClickedView;

  @UiThread
  public SearNewActivity_ViewBinding(SearNewActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call back into it; source is any view whose
   * subtree holds all the ids looked up below.
   */
  @UiThread
  public SearNewActivity_ViewBinding(final SearNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout; the same view object is then kept
    // as the click source.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickedView = view;
    // DebouncingOnClickListener drops clicks that arrive before clicks are re-enabled on the next
    // main-loop pass, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the activity's one handler must tell the eight sources
        // apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding go through findRequiredViewAsType, which does the lookup and the
    // type check in one call.
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ivFindIcon = Utils.findRequiredViewAsType(source, R.id.iv_find_icon, "field 'ivFindIcon'", ImageView.class);
    target.iv_pf_all = Utils.findRequiredViewAsType(source, R.id.iv_pf_all, "field 'iv_pf_all'", ImageView.class);
    target.tv_pf_all = Utils.findRequiredViewAsType(source, R.id.tv_pf_all, "field 'tv_pf_all'", TextView.class);
    // Cast as TextView, so any TextView subclass at this id passes the check.
    target.etSearchData = Utils.findRequiredViewAsType(source, R.id.et_search_data, "field 'etSearchData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_icon, "field 'ivCloseIcon' and method 'onViewClicked'");
    target.ivCloseIcon = Utils.castView(view, R.id.iv_close_icon, "field 'ivCloseIcon'", ImageView.class);
    ivCloseIconClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTabSynthesis = Utils.findRequiredViewAsType(source, R.id.tv_tab_synthesis, "field 'tvTabSynthesis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_synthesis, "field 'llTabSynthesis' and method 'onViewClicked'");
    target.llTabSynthesis = Utils.castView(view, R.id.ll_tab_synthesis, "field 'llTabSynthesis'", LinearLayout.class);
    llTabSynthesisClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabSales = Utils.findRequiredViewAsType(source, R.id.tv_tab_sales, "field 'tvTabSales'", TextView.class);
    target.ivTabSales = Utils.findRequiredViewAsType(source, R.id.iv_tab_sales, "field 'ivTabSales'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_sales, "field 'llTabSales' and method 'onViewClicked'");
    target.llTabSales = Utils.castView(view, R.id.ll_tab_sales, "field 'llTabSales'", LinearLayout.class);
    llTabSalesClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabMoney = Utils.findRequiredViewAsType(source, R.id.tv_tab_money, "field 'tvTabMoney'", TextView.class);
    target.ivTabMoney = Utils.findRequiredViewAsType(source, R.id.iv_tab_money, "field 'ivTabMoney'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_money, "field 'llTabMoney' and method 'onViewClicked'");
    target.llTabMoney = Utils.castView(view, R.id.ll_tab_money, "field 'llTabMoney'", LinearLayout.class);
    llTabMoneyClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTabCommission = Utils.findRequiredViewAsType(source, R.id.tv_tab_commission, "field 'tvTabCommission'", TextView.class);
    target.ivTabCommission = Utils.findRequiredViewAsType(source, R.id.iv_tab_commission, "field 'ivTabCommission'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_commission, "field 'llTabCommission' and method 'onViewClicked'");
    target.llTabCommission = Utils.castView(view, R.id.ll_tab_commission, "field 'llTabCommission'", LinearLayout.class);
    llTabCommissionClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvFootprint = Utils.findRequiredViewAsType(source, R.id.rv_footprint, "field 'rvFootprint'", RecyclerView.class);
    target.smartRefreshFootprint = Utils.findRequiredViewAsType(source, R.id.smart_refresh_footprint, "field 'smartRefreshFootprint'", SmartRefreshLayout.class);
    target.moreAcitivityViewLayout = Utils.findRequiredViewAsType(source, R.id.moreViewLayout, "field 'moreAcitivityViewLayout'", MoreAcitivityViewLayout.class);
    target.superBrandLayout = Utils.findRequiredViewAsType(source, R.id.superBrandLayout, "field 'superBrandLayout'", SuperBrandLayout.class);
    // ll_pf_all follows the same find, cast, remember and listen sequence as the earlier clickable
    // views, so unbind must clear it the same way.
    view = Utils.findRequiredView(source, R.id.ll_pf_all, "field 'll_pf_all' and method 'onViewClicked'");
    target.ll_pf_all = Utils.castView(view, R.id.ll_pf_all, "field 'll_pf_all'", LinearLayout.class);
    llPfAllClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearNewActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the field work means any later unbind call hits the check above.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree; activity code that
    // reads them after unbind sees null.
    target.rlBack = null;
    target.rl_search = null;
    target.ll_no_data = null;
    target.ivFindIcon = null;
    target.iv_pf_all = null;
    target.tv_pf_all = null;
    target.etSearchData = null;
    target.ivCloseIcon = null;
    target.rlTitle = null;
    target.tvTabSynthesis = null;
    target.llTabSynthesis = null;
    target.tvTabSales = null;
    target.ivTabSales = null;
    target.llTabSales = null;
    target.tvTabMoney = null;
    target.ivTabMoney = null;
    target.llTabMoney = null;
    target.tvTabCommission = null;
    target.ivTabCommission = null;
    target.llTabCommission = null;
    target.rvFootprint = null;
    target.smartRefreshFootprint = null;
    target.moreAcitivityViewLayout = null;
    target.superBrandLayout = null;
    target.ll_pf_all = null;
    target.tabLayout = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // target; the stored view fields are then cleared too.
    rlBackClickedView.setOnClickListener(null);
    rlBackClickedView = null;
    rlSearchClickedView.setOnClickListener(null);
    rlSearchClickedView = null;
    ivCloseIconClickedView.setOnClickListener(null);
    ivCloseIconClickedView = null;
    llTabSynthesisClickedView.setOnClickListener(null);
    llTabSynthesisClickedView = null;
    llTabSalesClickedView.setOnClickListener(null);
    llTabSalesClickedView = null;
    llTabMoneyClickedView.setOnClickListener(null);
    llTabMoneyClickedView = null;
    llTabCommissionClickedView.setOnClickListener(null);
    llTabCommissionClickedView = null;
    llPfAllClickedView.setOnClickListener(null);
    llPfAllClickedView = null;
  }
}
