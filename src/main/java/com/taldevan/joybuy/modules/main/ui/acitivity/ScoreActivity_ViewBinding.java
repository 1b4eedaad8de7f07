/*
 * Binds the ScoreActivity view fields to the views of its layout by resource id, and clears them
 * again. All lookups run in the constructor, so the activity's layout must already be in place
 * when it is created. unbind drops every reference and can succeed only once, after which the
 * fields are null.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.ui.view.CheckAbleLinearLayout;
import com.taldevan.joybuy.weight.HorizontalScollTabHosta;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

public class ScoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ScoreActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups fail.
   */
  public ScoreActivity_ViewBinding(ScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is absent
    // under source or the view is not of the given class; the quoted field name only feeds that
    // error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.ivDeleteSearch = Utils.findRequiredViewAsType(source, R.id.iv_delete_search, "field 'ivDeleteSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.sponsor = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsor'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivArrowPrice = Utils.findRequiredViewAsType(source, R.id.iv_arrow_price, "field 'ivArrowPrice'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivArrowMoney = Utils.findRequiredViewAsType(source, R.id.iv_arrow_money, "field 'ivArrowMoney'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBacktop = Utils.findRequiredViewAsType(source, R.id.iv_backtop, "field 'ivBacktop'", ImageView.class);
    target.llBrank = Utils.findRequiredViewAsType(source, R.id.ll_brank, "field 'llBrank'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    // The four sort buttons are bound as CheckAbleLinearLayout, so the layout has to use that view
    // class for these ids or binding throws.
    target.callAll = Utils.findRequiredViewAsType(source, R.id.call_all, "field 'callAll'", CheckAbleLinearLayout.class);
    target.callSales = Utils.findRequiredViewAsType(source, R.id.call_sales, "field 'callSales'", CheckAbleLinearLayout.class);
    target.callPrice = Utils.findRequiredViewAsType(source, R.id.call_price, "field 'callPrice'", CheckAbleLinearLayout.class);
    target.callMoney = Utils.findRequiredViewAsType(source, R.id.call_money, "field 'callMoney'", CheckAbleLinearLayout.class);
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", RadioGroup.class);
    target.hstbWords = Utils.findRequiredViewAsType(source, R.id.hstb_words, "field 'hstbWords'", HorizontalScollTabHosta.class);
    target.fbClassheader = Utils.findRequiredViewAsType(source, R.id.fb_classheader, "field 'fbClassheader'", ClassicsHeader.class);
    target.llShowlables = Utils.findRequiredViewAsType(source, R.id.ll_showlables, "field 'llShowlables'", LinearLayout.class);
    target.rvBranks = Utils.findRequiredViewAsType(source, R.id.rv_branks, "field 'rvBranks'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity no longer holds its
    // views; a field added to the constructor needs a matching line.
    target.etSearch = null;
    target.ivDeleteSearch = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.tvTitle = null;
    target.sponsor = null;
    target.toolBar = null;
    target.tvAll = null;
    target.tvSales = null;
    target.ivArrow = null;
    target.tvPrice = null;
    target.ivArrowPrice = null;
    target.tvMoney = null;
    target.ivArrowMoney = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.ivBacktop = null;
    target.llBrank = null;
    target.tvLine = null;
    target.callAll = null;
    target.callSales = null;
    target.callPrice = null;
    target.callMoney = null;
    target.rgSort = null;
    target.hstbWords = null;
    target.fbClassheader = null;
    target.llShowlables = null;
    target.rvBranks = null;
  }
}
