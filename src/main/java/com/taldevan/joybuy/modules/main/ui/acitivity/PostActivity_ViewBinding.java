/*
 * Binds the seven layout views of PostActivity to its fields and clears them again. The
 * single-argument constructor binds from the activity's decor view, and the two-argument
 * constructor looks up each view by id inside the given root. unbind clears every field it set and
 * can run only once per binding.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  public PostActivity_ViewBinding(PostActivity target) {
    // Searching from the decor view covers the whole window content set by setContentView in
    // initView.
    this(target, target.getWindow().getDecorView());
  }

  public PostActivity_ViewBinding(PostActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all seven views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mEdtTitle'", EditText.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mRlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'mRlTag'", RelativeLayout.class);
    target.mImgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'mImgTag'", ImageView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mBtnPost = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'mBtnPost'", TextView.class);
  }

  @Override
  public void unbind() {
    PostActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEdtTitle = null;
    target.mEdtContent = null;
    target.mRlTag = null;
    target.mImgTag = null;
    target.mTvTag = null;
    target.mBtnPost = null;
  }
}
