/*
 * Connects CameraActivity's view fields to the views in its layout, and later clears them, so the
 * activity can use the camera preview, flash, progress, capture, exit, switch and tip views
 * without looking each one up. The constructor fills every field from one root view, and unbind()
 * sets the same seven fields back to null.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.flurgle.camerakit.CameraView;
import com.taldevan.joybuy.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * The window's decor view is used as the root, so each id is searched through the activity's
   * whole view tree.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout must contain all seven views.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
    target.mIvFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash_status, "field 'mIvFlash'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pre_record_time, "field 'mProgressBar'", NumberProgressBar.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera_btn, "field 'mIvCamera'", ImageView.class);
    target.mIvExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'mIvExit'", ImageView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second call to unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mIvFlash = null;
    target.mProgressBar = null;
    target.mIvCamera = null;
    target.mIvExit = null;
    target.mIvChange = null;
    target.mTvTip = null;
  }
}
