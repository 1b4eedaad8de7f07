/*
 * Binds DeleteDialog's views from an inflated layout and sends clicks on the cancel and commit
 * views to the dialog's onViewClicked. It keeps those two views so unbind can remove their
 * listeners.
 */
package com.taldevan.joybuy.modules.main.business.mine.works.dialog;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class DeleteDialog_ViewBinding implements Unbinder {
  private DeleteDialog target;

  private View cancleClickView;
  private View commitClickView;

  /**
   * Each Utils lookup throws if the id is missing or the view has the wrong type, so a layout
   * lacking any of the four ids fails here rather than later.
   */
  public DeleteDialog_ViewBinding(DeleteDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    cancleClickView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow too closely on a handled
    // one, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DeleteDialog target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.tvCommit = null;
    target.llTop = null;
    target.clRoot = null;

    cancleClickView.setOnClickListener(null);
    cancleClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
