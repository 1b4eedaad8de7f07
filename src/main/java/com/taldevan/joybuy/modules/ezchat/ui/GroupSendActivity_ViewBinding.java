/*
 * Assigns GroupSendActivity's seven view fields by resource id when binding and sets them back to
 * null on unbind, in the pattern of ButterKnife's generated bindings.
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

public class GroupSendActivity_ViewBinding implements Unbinder {
    private GroupSendActivity target;

    @UiThread
    public GroupSendActivity_ViewBinding(GroupSendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupSendActivity_ViewBinding(GroupSendActivity target, View source) {
        this.target = target;

        target.mSvRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'mSvRoot'", ScrollView.class);
        target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        target.mBtnPost = Utils.findRequiredViewAsType(source, R.id.btn_post, "field 'mBtnPost'", Button.class);
        target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'mTvGroupNum'", TextView.class);
        target.mTvFriendName = Utils.findRequiredViewAsType(source, R.id.tv_friend_name, "field 'mTvFriendName'", TextView.class);
        target.mEdtMsgContent = Utils.findRequiredViewAsType(source, R.id.edt_msg_content, "field 'mEdtMsgContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupSendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSvRoot = null;
        target.mRlBack = null;
        target.mBtnPost = null;
        target.mTvGroupNum = null;
        target.mTvFriendName = null;
        target.mEdtMsgContent = null;
        target.mRecyclerView = null;
    }
}
