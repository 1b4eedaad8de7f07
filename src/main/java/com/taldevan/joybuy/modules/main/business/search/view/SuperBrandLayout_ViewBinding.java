/*
 * Fills SuperBrandLayout's view fields by looking up ids under a source view. Each required lookup
 * throws with the quoted field description if the id is missing or has the wrong type. Clicks on
 * rl_more_btn and ll_surper_root are forwarded to target.onViewClicked through ButterKnife's
 * debouncing listener. unbind reverses all of this once and clears the references.
 */
package com.taldevan.joybuy.modules.main.business.search.view;

import android.support.annotation.UiThread;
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

public class SuperBrandLayout_ViewBinding implements Unbinder {
  private SuperBrandLayout target;

  /**
   * Click-wired views are kept so unbind can detach their listeners.
   */
  private View rlMoreBtnView;

  private View llSurperRootView;

  @UiThread
  public SuperBrandLayout_ViewBinding(SuperBrandLayout target) {
    // The layout itself is the source, so ids are searched within its own inflated children.
    this(target, target);
  }

  @UiThread
  public SuperBrandLayout_ViewBinding(final SuperBrandLayout target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.ivSuperBtn = Utils.findRequiredViewAsType(source, R.id.iv_super_btn, "field 'ivSuperBtn'", ImageView.class);
    // The message names both the field and the method, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.rl_more_btn, "field 'rlMoreBtn' and method 'onViewClicked'");
    target.rlMoreBtn = Utils.castView(view, R.id.rl_more_btn, "field 'rlMoreBtn'", RelativeLayout.class);
    rlMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSuperroot = Utils.findRequiredViewAsType(source, R.id.rl_super_root, "field 'rlSuperroot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_surper_root, "field 'll_surper_root' and method 'onViewClicked'");
    target.ll_surper_root = Utils.castView(view, R.id.ll_surper_root, "field 'll_surper_root'", LinearLayout.class);
    llSurperRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
  }

  @Override
  public void unbind() {
    SuperBrandLayout target = this.target;
    // A second unbind call fails here, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llMore = null;
    target.ivSuperBtn = null;
    target.rlMoreBtn = null;
    target.rlSuperroot = null;
    target.ll_surper_root = null;
    target.tv_all = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listeners.
    rlMoreBtnView.setOnClickListener(null);
    rlMoreBtnView = null;
    llSurperRootView.setOnClickListener(null);
    llSurperRootView = null;
  }
}
