/*
 * Wires a CopyDialog's close and commit views to its onViewClicked(View) handler, and releases
 * them again. The constructor looks up both views by id inside the source view and throws if
 * either is absent. It keeps both references so unbind can remove the listeners.
 */
package com.taldevan.joybuy.modules.main.business.share.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class CopyDialog_ViewBinding implements Unbinder {
  private CopyDialog target;

  private View viewTvClose;

  private View viewTvCommit;

  public CopyDialog_ViewBinding(final CopyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
    // The clicked view is passed straight through, so onViewClicked must tell close from commit by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
