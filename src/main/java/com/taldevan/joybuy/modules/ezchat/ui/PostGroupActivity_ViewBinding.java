/*
 * Connects the activity's annotated view fields to views looked up by id under a root view, and
 * clears them again on unbind.
 */
package com.taldevan.joybuy.modules.ezchat.ui;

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

public class PostGroupActivity_ViewBinding implements Unbinder {
    private PostGroupActivity target;

    @UiThread
    public PostGroupActivity_ViewBinding(PostGroupActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostGroupActivity_ViewBinding(PostGroupActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or of another type; the field
        // description string names the field in that error.
        target.mSvRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'mSvRoot'", ScrollView.class);
        target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        target.mBtnPost = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'mBtnPost'", Button.class);
        target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'mTvGroupNum'", TextView.class);
        // The edt_groups_name id is bound to a plain TextView field.
        target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.edt_groups_name, "field 'mTvGroupName'", TextView.class);
        target.mEdtMsgContent = Utils.findRequiredViewAsType(source, R.id.edt_msg_content, "field 'mEdtMsgContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PostGroupActivity target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbinding.
        target.mSvRoot = null;
        target.mRlBack = null;
        target.mBtnPost = null;
        target.mTvGroupNum = null;
        target.mTvGroupName = null;
        target.mEdtMsgContent = null;
        target.mRecyclerView = null;
    }
}
