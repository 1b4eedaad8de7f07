/*
 * Connects a MoreAcitivityViewLayout to its views. The constructor looks up each id in source,
 * casts the view and stores it in the layout's package-visible fields, then routes the two rows'
 * clicks to onViewClicked. The one-argument constructor uses the layout itself as the source, and
 * unbind reverses everything by nulling fields and listeners.
 */
package com.taldevan.joybuy.modules.main.business.search.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class MoreAcitivityViewLayout_ViewBinding implements Unbinder {
  private MoreAcitivityViewLayout target;

  private View llAllClickView;

  private View llMoreClickView;

  @UiThread
  public MoreAcitivityViewLayout_ViewBinding(MoreAcitivityViewLayout target) {
    this(target, target);
  }

  @UiThread
  public MoreAcitivityViewLayout_ViewBinding(final MoreAcitivityViewLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_more_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_more_all, "field 'llAll'", LinearLayout.class);
    llAllClickView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
    // reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_more_all, "field 'tv_all'", TextView.class);
    target.iv_all = Utils.findRequiredViewAsType(source, R.id.iv_more_all, "field 'iv_all'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.view_all = Utils.findRequiredView(source, R.id.view_all, "field 'view_all'");
  }

  @Override
  public void unbind() {
    MoreAcitivityViewLayout target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
    target.tv_all = null;
    target.iv_all = null;
    target.recyclerView = null;
    target.llMore = null;
    target.view_all = null;

    // Clearing the listeners drops the views' references back to the layout.
    llAllClickView.setOnClickListener(null);
    llAllClickView = null;
    llMoreClickView.setOnClickListener(null);
    llMoreClickView = null;
  }
}
