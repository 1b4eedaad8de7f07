/*
 * Binds CameraResultActivity to its layout by filling its video and image view fields and routing
 * clicks on the ok and reset views to okClick() and resetClick(). The constructor keeps the two
 * clickable views in fields so that unbind() can take their listeners off again. Calling unbind()
 * a second time throws.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class CameraResultActivity_ViewBinding implements Unbinder {
  private CameraResultActivity target;

  /**
   * These references exist only so that unbind() can detach the click listeners set in the
   * constructor.
   */
  private View okView;
  private View resetView;

  public CameraResultActivity_ViewBinding(CameraResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraResultActivity_ViewBinding(final CameraResultActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'okClick'");
    okView = view;
    // The debouncing listener drops extra taps that come in quick succession, so a double tap
    // calls okClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.okClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reset, "method 'resetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetClick();
      }
    });
  }

  @Override
  public void unbind() {
    CameraResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mImageView = null;

    // The anonymous listeners capture target, so they are removed here so the views stop calling
    // into the activity.
    okView.setOnClickListener(null);
    okView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
