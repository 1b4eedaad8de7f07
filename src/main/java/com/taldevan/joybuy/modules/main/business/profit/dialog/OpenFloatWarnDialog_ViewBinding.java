/*
 * Connects the submit, ignore and close views of the float warning layout to
 * OpenFloatWarnDialog.onViewClicked with debouncing listeners. No view is copied into dialog
 * fields. The three views are kept here only so unbind can detach their listeners, and unbind may
 * run once.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class OpenFloatWarnDialog_ViewBinding implements Unbinder {
  private OpenFloatWarnDialog target;

  private View viewTvSubmit;

  private View viewTvIgnore;

  private View viewIvEnd;

  public OpenFloatWarnDialog_ViewBinding(final OpenFloatWarnDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so all three ids must exist in
    // dialog_open_float_layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ignore, "method 'onViewClicked'");
    viewTvIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_end, "method 'onViewClicked'");
    viewIvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // There are no target fields to clear here, so only the listener views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvIgnore.setOnClickListener(null);
    viewTvIgnore = null;
    viewIvEnd.setOnClickListener(null);
    viewIvEnd = null;
  }
}
