/*
 * Binds ShowImageActivity's photo view and its show-big text view, and routes taps on the latter
 * to showBigImage. unbind clears both fields and removes the click listener.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.taldevan.joybuy.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View showBigView;

  @UiThread
  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mIvImage'", PhotoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_show_big, "field 'mTvShowBig' and method 'showBigImage'");
    target.mTvShowBig = Utils.castView(view, R.id.tv_show_big, "field 'mTvShowBig'", TextView.class);
    showBigView = view;
    // The debouncing listener filters rapid repeated taps, so showBigImage is not triggered
    // several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBigImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageActivity target = this.target;
    // Throws if the bindings were already cleared; otherwise it nulls target first so a repeat
    // call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvShowBig = null;

    showBigView.setOnClickListener(null);
    showBigView = null;
  }
}
