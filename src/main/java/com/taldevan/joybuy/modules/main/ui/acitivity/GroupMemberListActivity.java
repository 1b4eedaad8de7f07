/*
 * Lists the members of one group, each row showing a name and an avatar. startActivity passes the
 * group id. initView reads it and the stored short_token, sets up the list and asks the presenter
 * for members. The members come back through setGroupMember and replace the adapter's data. It
 * reuses the layout of the group chat screen.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.modules.main.presenter.GroupMemberListPresenter;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.MyDividerItemDecoration;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.weight.UToolBar;

import java.util.List;

public class GroupMemberListActivity extends MvpActivity<GroupMemberListPresenter> {


    RecyclerView rvMember;
    UToolBar toolBar;
    BaseQuickAdapter adapter;

    private String groupId;
    /**
     * Empty string when none is stored; passed with the member request.
     */
    private String short_token;

    public static void startActivity(Activity mContext, String groupId) {
        Intent intent = new Intent(mContext, GroupMemberListActivity.class);
        intent.putExtra("groupId", groupId);
        mContext.startActivity(intent);
    }

    @Override
    protected GroupMemberListPresenter createPresenter() {
        return new GroupMemberListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_members);
        setStatusBarImmerse();
        toolBar.setHasBar();
        toolBar.setTitle("群员列表");
        toolBar.setNavigationIcon(R.drawable.hot_tag_back, v -> finish());
        groupId = getIntent().getStringExtra("groupId");
        // Read before the request below because the presenter takes it as an argument.
        short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");

        rvMember.setLayoutManager(new LinearLayoutManager(this));
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(this, LinearLayout.VERTICAL);
        myDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_ee));
        rvMember.addItemDecoration(myDividerItemDecoration);
        adapter = new BaseQuickAdapter<QueryAssociationDetailInfos.DataBean.MembersBean, BaseViewHolder>(R.layout.item_group_member_h) {
            @Override
            protected void convert(BaseViewHolder helper, QueryAssociationDetailInfos.DataBean.MembersBean item) {
                ImageView photo = helper.getView(R.id.iv_member_photo);
                TextView name = helper.getView(R.id.tv_member_name);
                name.setText(item.getMemberName());
                // Rows whose avatar is null skip the image load and are cleared.
                if (item.getMemberAvatar() != null) {
                    GlideImageLoader.displayImage(GroupMemberListActivity.this, item.getMemberAvatar(), photo);
                } else {
                    // Clearing the recycled ImageView stops an avatar bound for an earlier row
                    // from staying visible on this one.
                    Glide.with(GroupMemberListActivity.this).clear(photo);
                }
            }
        };
        // The request is sent before setAdapter, but results only reach the list through
        // setGroupMember, which uses the adapter created above.
        mPresenter.requestGroupMemberList(short_token, groupId);
        rvMember.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    public void setGroupMember(List<QueryAssociationDetailInfos.DataBean.MembersBean> data) {
        // replaceData drops earlier rows, so a repeated reply replaces the list rather than
        // appending to it.
        adapter.replaceData(data);
    }
}
