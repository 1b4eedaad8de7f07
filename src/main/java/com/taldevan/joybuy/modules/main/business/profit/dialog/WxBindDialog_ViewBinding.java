/*
 * Binds the bind-prompt layout into a WxBindDialog: four views go into its fields (top bar, close
 * icon, root and QR image). Taps on the close icon and the submit button are forwarded to
 * onViewClicked through debouncing listeners. unbind undoes both halves in one pass and throws if
 * called again.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class WxBindDialog_ViewBinding implements Unbinder {
  private WxBindDialog target;

  private View viewIvEnd;

  private View viewTvSubmit;

  public WxBindDialog_ViewBinding(final WxBindDialog target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The close icon is both a field and a click source, so it is looked up with findRequiredView
    // and then cast to ImageView rather than found with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_end, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    viewIvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.ivZxing = Utils.findRequiredViewAsType(source, R.id.iv_zxing, "field 'ivZxing'", ImageView.class);
    // Submit only needs a listener, so it is kept in viewTvSubmit rather than in a dialog field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WxBindDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.ivEnd = null;
    target.clRoot = null;
    target.ivZxing = null;

    viewIvEnd.setOnClickListener(null);
    viewIvEnd = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
