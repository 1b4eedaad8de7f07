/*
 * Binds the eight view fields of PostShareActivity to views found by id under a root view, and
 * clears them again on unbind. Each lookup requires the view to exist with the stated type and
 * names the field in its failure message.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldevan.joybuy.R;

public class PostShareActivity_ViewBinding implements Unbinder {
  private PostShareActivity target;

  @UiThread
  public PostShareActivity_ViewBinding(PostShareActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostShareActivity_ViewBinding(PostShareActivity target, View source) {
    this.target = target;

    target.mSvRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'mSvRoot'", ScrollView.class);
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnPost = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'mBtnPost'", Button.class);
    target.mEdtIdea = Utils.findRequiredViewAsType(source, R.id.edt_idea, "field 'mEdtIdea'", EditText.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mRlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'mRlTag'", RelativeLayout.class);
    target.mReadySelect = Utils.findRequiredViewAsType(source, R.id.tv_ready_select, "field 'mReadySelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostShareActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvRoot = null;
    target.mRlBack = null;
    target.mRecyclerView = null;
    target.mBtnPost = null;
    target.mEdtIdea = null;
    target.mEdtContent = null;
    target.mRlTag = null;
    target.mReadySelect = null;
  }
}
