/*
 * Wires the join-group layout into a JoinGroupDialog using ButterKnife's lookup helpers, and sends
 * taps on the close icon and the chat button to its onViewClicked. The constructor fills the
 * dialog's view fields and installs debouncing click listeners. unbind reverses this by nulling
 * those fields and removing the listeners, and it may run only once.
 */
package com.taldevan.joybuy.modules.main.business.profit.dialog;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class JoinGroupDialog_ViewBinding implements Unbinder {
  private JoinGroupDialog target;

  private View viewIvEnd;

  private View viewTvGoChat;

  public JoinGroupDialog_ViewBinding(final JoinGroupDialog target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    // The close icon is both a field and a click source, so it is found once and then cast. The
    // raw view stays in viewIvEnd so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_end, "field 'ivEnd' and method 'onViewClicked'");
    target.ivEnd = Utils.castView(view, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    viewIvEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    // tv_go_chat has no field in the dialog. It is held only here so its listener can be detached
    // later.
    view = Utils.findRequiredView(source, R.id.tv_go_chat, "method 'onViewClicked'");
    viewTvGoChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JoinGroupDialog target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.ivEnd = null;
    target.tvTip = null;
    target.clRoot = null;

    viewIvEnd.setOnClickListener(null);
    viewIvEnd = null;
    viewTvGoChat.setOnClickListener(null);
    viewTvGoChat = null;
  }
}
