/*
 * ButterKnife binder for SearchActivity. The constructor assigns each bound view field of the
 * activity by resource id from a view tree and checks its class; unbind sets them all back to
 * null. It keeps only the target reference, attaches no listeners and reads no data, so all
 * behaviour stays in SearchActivity. The one-argument form needs the activity's content view in
 * place, and unbind may be called only once.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.CheckAbleLinearLayout;
import com.taldevan.joybuy.weight.HorizontalScollTabHost;
import com.taldevan.joybuy.weight.WarpLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.btnClearHistory = Utils.findRequiredViewAsType(source, R.id.iv_clear_history, "field 'btnClearHistory'", ImageView.class);
    target.warpLinearLayout = Utils.findRequiredViewAsType(source, R.id.warpLinearLayout, "field 'warpLinearLayout'", WarpLinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivDeleteSearch = Utils.findRequiredViewAsType(source, R.id.iv_delete_search, "field 'ivDeleteSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The sponsor field here is found by the sponsor id, not by iv_back as in the score type
    // screen's binding.
    target.sponsor = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsor'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.mallMoreImage = Utils.findRequiredViewAsType(source, R.id.mall_more_image, "field 'mallMoreImage'", TextView.class);
    // Project widget classes such as HorizontalScollTabHost and WarpLinearLayout are class-checked
    // the same way as platform views.
    target.tabhost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'tabhost'", HorizontalScollTabHost.class);
    target.llTuijian = Utils.findRequiredViewAsType(source, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
    // Both fields are CheckedTextView, so the layout must use that class or a subclass for these
    // two ids.
    target.acctvTaobao = Utils.findRequiredViewAsType(source, R.id.acctv_taobao, "field 'acctvTaobao'", CheckedTextView.class);
    target.acctvJd = Utils.findRequiredViewAsType(source, R.id.acctv_jd, "field 'acctvJd'", CheckedTextView.class);
    target.rgContainer = Utils.findRequiredViewAsType(source, R.id.rg_container, "field 'rgContainer'", RadioGroup.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.ivshow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivshow'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivArrowPrice = Utils.findRequiredViewAsType(source, R.id.iv_arrow_price, "field 'ivArrowPrice'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivArrowMoney = Utils.findRequiredViewAsType(source, R.id.iv_arrow_money, "field 'ivArrowMoney'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // A second WarpLinearLayout, separate from the warpLinearLayout field bound above.
    target.wllAll = Utils.findRequiredViewAsType(source, R.id.wll_all, "field 'wllAll'", WarpLinearLayout.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llsecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llsecond'", LinearLayout.class);
    target.ivBacktop = Utils.findRequiredViewAsType(source, R.id.iv_backtop, "field 'ivBacktop'", ImageView.class);
    target.sllBrank = Utils.findRequiredViewAsType(source, R.id.sll_brank, "field 'sllBrank'", ScrollView.class);
    // tvLine is typed TextView here, while ScoreTypeActivity declares its tvLine as a plain View.
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvallbrand = Utils.findRequiredViewAsType(source, R.id.tv_all_brand, "field 'tvallbrand'", TextView.class);
    // The four CheckAbleLinearLayout sort headers share ids with ScoreTypeActivity's layout, but
    // each binder searches only its own view tree.
    target.callAll = Utils.findRequiredViewAsType(source, R.id.call_all, "field 'callAll'", CheckAbleLinearLayout.class);
    target.callSales = Utils.findRequiredViewAsType(source, R.id.call_sales, "field 'callSales'", CheckAbleLinearLayout.class);
    target.callPrice = Utils.findRequiredViewAsType(source, R.id.call_price, "field 'callPrice'", CheckAbleLinearLayout.class);
    target.callMoney = Utils.findRequiredViewAsType(source, R.id.call_money, "field 'callMoney'", CheckAbleLinearLayout.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    target.fbClassheader = Utils.findRequiredViewAsType(source, R.id.fb_classheader, "field 'fbClassheader'", ClassicsHeader.class);
    // Last field bound; unbind clears this same set of fields.
    target.llShowlables = Utils.findRequiredViewAsType(source, R.id.ll_showlables, "field 'llShowlables'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields is what makes a repeat call fail at the check
    // above.
    this.target = null;

    // Each field set by the constructor is set to null here, so after unbind any use of these
    // views inside SearchActivity sees null.
    target.btnClearHistory = null;
    target.warpLinearLayout = null;
    target.etSearch = null;
    target.ivDeleteSearch = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.tvTitle = null;
    target.sponsor = null;
    target.toolBar = null;
    target.mallMoreImage = null;
    target.tabhost = null;
    target.llTuijian = null;
    target.acctvTaobao = null;
    target.acctvJd = null;
    target.rgContainer = null;
    target.tvHistory = null;
    target.ivshow = null;
    target.tvAll = null;
    target.tvSales = null;
    target.ivArrow = null;
    target.tvPrice = null;
    target.ivArrowPrice = null;
    target.tvMoney = null;
    target.ivArrowMoney = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.wllAll = null;
    target.tvFirst = null;
    target.llAll = null;
    target.llsecond = null;
    target.ivBacktop = null;
    target.sllBrank = null;
    target.tvLine = null;
    target.tvallbrand = null;
    target.callAll = null;
    target.callSales = null;
    target.callPrice = null;
    target.callMoney = null;
    target.rgSort = null;
    target.fbClassheader = null;
    target.llShowlables = null;
  }
}
