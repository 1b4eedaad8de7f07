/*
 * Binds the cl_root frame into BottomDialog and routes taps on iv_end to its onViewClicked. The
 * clicked view is kept in view2131296727, so unbind can remove the listener as well as clear the
 * field.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class BottomDialog_ViewBinding implements Unbinder {
  private BottomDialog target;

  private View view2131296727;

  public BottomDialog_ViewBinding(final BottomDialog target, View source) {
    this.target = target;

    View view;
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_end, "method 'onViewClicked'");
    view2131296727 = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.clRoot = null;

    // Removing the listener lets the view stop holding a reference to the dialog through the
    // anonymous listener.
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
  }
}
