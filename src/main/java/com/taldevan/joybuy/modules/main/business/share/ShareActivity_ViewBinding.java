/*
 * Binds ShareActivity's views and click handlers for ButterKnife. The constructors look up each
 * required view id under the source view, assign the view to the activity's field, and attach a
 * debouncing listener that forwards taps to onViewClicked for the eleven clickable ids. unbind
 * reverses this by clearing every field and detaching every listener, and it may be called only
 * once per binding.
 */
package com.taldevan.joybuy.modules.main.business.share;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShareActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener later.
   */
  private View ivBackIconView;

  private View rlH5View;

  private View llTklView;

  private View llDownLinkView;

  private View llCodeView;

  private View llCopyView;

  private View llSaveImageView;

  private View llWxView;

  private View llWxPyqView;

  private View llQqView;

  private View llQqkjView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not found under the source view, and the description
    // names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.iv_back_icon, "field 'ivBackIcon' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.ivBackIcon = Utils.castView(view, R.id.iv_back_icon, "field 'ivBackIcon'", ImageView.class);
    ivBackIconView = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one call, and no reference is
    // kept for unbind.
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.iv_tkl = Utils.findRequiredViewAsType(source, R.id.iv_tkl, "field 'iv_tkl'", ImageView.class);
    target.iv_downlink = Utils.findRequiredViewAsType(source, R.id.iv_downlink, "field 'iv_downlink'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_h5, "field 'rlH5' and method 'onViewClicked'");
    target.rlH5 = Utils.castView(view, R.id.rl_h5, "field 'rlH5'", RelativeLayout.class);
    rlH5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    // The remaining clickable rows repeat the same pattern: find, cast, keep the view and attach a
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_tkl, "field 'llTkl' and method 'onViewClicked'");
    target.llTkl = Utils.castView(view, R.id.ll_tkl, "field 'llTkl'", LinearLayout.class);
    llTklView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down_link, "field 'llDownLink' and method 'onViewClicked'");
    target.llDownLink = Utils.castView(view, R.id.ll_down_link, "field 'llDownLink'", LinearLayout.class);
    llDownLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onViewClicked'");
    target.llCode = Utils.castView(view, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'llCopy' and method 'onViewClicked'");
    target.llCopy = Utils.castView(view, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_image, "field 'llSaveImage' and method 'onViewClicked'");
    target.llSaveImage = Utils.castView(view, R.id.ll_save_image, "field 'llSaveImage'", LinearLayout.class);
    llSaveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four share rows are bound the same way; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_pyq, "field 'llWxPyq' and method 'onViewClicked'");
    target.llWxPyq = Utils.castView(view, R.id.ll_wx_pyq, "field 'llWxPyq'", LinearLayout.class);
    llWxPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qqkj, "field 'llQqkj' and method 'onViewClicked'");
    target.llQqkj = Utils.castView(view, R.id.ll_qqkj, "field 'llQqkj'", LinearLayout.class);
    llQqkjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is cleared, including the views that have no listener.
    target.ivBackIcon = null;
    target.iv_code = null;
    target.iv_tkl = null;
    target.iv_downlink = null;
    target.rlTitle = null;
    target.rlH5 = null;
    target.recyclerView = null;
    target.tvContent = null;
    target.tvImgNum = null;
    target.llTkl = null;
    target.llDownLink = null;
    target.llCode = null;
    target.llCopy = null;
    target.llSaveImage = null;
    target.llWx = null;
    target.llWxPyq = null;
    target.llQq = null;
    target.llQqkj = null;

    // Listeners are removed so the views no longer point back to the activity through the
    // forwarding listeners, and the kept references are dropped.
    ivBackIconView.setOnClickListener(null);
    ivBackIconView = null;
    rlH5View.setOnClickListener(null);
    rlH5View = null;
    llTklView.setOnClickListener(null);
    llTklView = null;
    llDownLinkView.setOnClickListener(null);
    llDownLinkView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    llSaveImageView.setOnClickListener(null);
    llSaveImageView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llWxPyqView.setOnClickListener(null);
    llWxPyqView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llQqkjView.setOnClickListener(null);
    llQqkjView = null;
  }
}
