/*
 * Connects a ShareDialog's close and commit views to its single onViewClicked(View) method, and
 * undoes that in unbind. Both ids are required, so a layout without either one throws while the
 * binding is built. The two view references exist only so their listeners can be cleared later.
 */
package com.taldevan.joybuy.modules.main.business.share.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View viewTvClose;

  private View viewTvCommit;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as the close view, so the dialog must branch on the view it receives.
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
    // Guards against unbinding twice; target is nulled first, before the listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
