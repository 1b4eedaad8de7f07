/*
 * Shows one group's chat messages in a list, with a join button whose look and click action follow
 * the group's join status. startActivity passes the group id, name and status as extras. initView
 * reads them, styles the button through setGroupStatus, and asks the presenter for the messages,
 * which come back through setRobotMsgAction. Clicking join while not joined calls the presenter's
 * applyjoin, and its answer arrives in setApplyJoin. A successful join shows a dialog, restyles
 * the button and posts a status event on RxBus so that other screens holding the same group can
 * update.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.GroupChatInfo;
import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.modules.main.business.profit.dialog.JoinGroupDialog;
import com.taldevan.joybuy.modules.main.presenter.GroupChartPresenter;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.MyDividerItemDecoration;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.UToolBar;

import java.util.List;

public class GroupChartActivity extends MvpActivity<GroupChartPresenter> {


    RecyclerView rvMember;
    LinearLayout llGroup;
    TextView tvJoin;
    UToolBar toolBar;
    /**
     * Raw-typed adapter holding GroupChatInfo.DataBean rows; it is created in initView and filled
     * only by setRobotMsgAction.
     */
    BaseQuickAdapter adapter;

    private String groupId;
    /**
     * Read from shared preferences in initView, or an empty string when none is stored, and sent
     * with each join request.
     */
    private String short_token;
    private String groupName;
    private int joinGroupStatus;//1 未加入  2、3 已加入


    /**
     * The status should match one of setGroupStatus's cases; initView falls back to 1 only when
     * the extra is absent.
     */
    public static void startActivity(Activity mContext, String groupId, String groupName, int joinGroupStatus) {
        Intent intent = new Intent(mContext, GroupChartActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("joinGroupStatus", joinGroupStatus);
        mContext.startActivity(intent);
    }

    @Override
    protected GroupChartPresenter createPresenter() {
        return new GroupChartPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_members);
        setStatusBarImmerse();
        toolBar.setHasBar();
        toolBar.setTitle("群聊");
        toolBar.setNavigationIcon(R.drawable.hot_tag_back, v -> finish());
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        // Default 1 means a launch without this extra shows the button in its not-joined,
        // clickable state.
        joinGroupStatus = getIntent().getIntExtra("joinGroupStatus", 1);
        // Runs before short_token is read below, which works because the click listener reads
        // short_token only when tapped.
        setGroupStatus(joinGroupStatus);
        short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        llGroup.setVisibility(View.VISIBLE);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        MyDividerItemDecoration myDividerItemDecoration = new MyDividerItemDecoration(this, LinearLayout.VERTICAL);
        myDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider_e4));
        rvMember.addItemDecoration(myDividerItemDecoration);
        adapter = new BaseQuickAdapter<GroupChatInfo.DataBean, BaseViewHolder>(R.layout.item_group_chart) {
            @Override
            protected void convert(BaseViewHolder helper, GroupChatInfo.DataBean item) {
                ImageView avatar = helper.getView(R.id.iv_group_img);
                TextView join_name = helper.getView(R.id.tv_group_name);
                TextView join_tip = helper.getView(R.id.tv_group_tip);
                join_name.setText(item.getWxName());
                // Message content is parsed as HTML, so markup in getMsgContent shows as styled
                // text rather than raw tags.
                join_tip.setText(Html.fromHtml(item.getMsgContent()));
                // A null avatar skips the Glide load entirely.
                if (item.getWxAvatar() != null) {
                    GlideImageLoader.displayImage(GroupChartActivity.this, item.getWxAvatar(), avatar);
                }
            }
        };
        // The reply lands asynchronously in setRobotMsgAction, which replaces the adapter's data;
        // the adapter is attached to the list on the next line.
        mPresenter.requestRobotMsgAction(groupId);
        rvMember.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Rebinds the button on every call, replacing the previous click listener; values other than
     * 1, 2 or 3 match no case and leave the button as it was.
     */
    void setGroupStatus(int joinGroupStatus) {
        switch (joinGroupStatus) {
            case 1:
                tvJoin.setText("加入");
                tvJoin.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvJoin.setBackgroundResource(R.drawable.shape_ef4454_conner_10);
                tvJoin.setOnClickListener(v -> mPresenter.applyjoin(short_token, groupId));
                break;
            case 2:
            case 3:
                tvJoin.setText("已加入");
                tvJoin.setTextColor(getResources().getColor(R.color.color_ffffff));
                tvJoin.setBackgroundResource(R.drawable.shape_999999_conner_10);
                tvJoin.setOnClickListener(v -> {
                    ToastUtil.showToast("你已经加入了哦，不要重复加入");
                });
                break;
        }
    }


    public void setRobotMsgAction(List<GroupChatInfo.DataBean> data) {
        // replaceData swaps the whole list, so each call shows only the latest batch of messages.
        adapter.replaceData(data);
    }

    public void setApplyJoin(JoinGroupStateInfo.DataBean dataBean) {
        // A null dataBean leaves result at 0 and is handled as a failed join.
        int result = 0;
        if (dataBean != null) {
            result = dataBean.getResult();
        }

        if (result == 1) {
            JoinGroupDialog dialog = new JoinGroupDialog(this, false);
            dialog.setGroupData(groupId, groupName);
            dialog.showDialog();
            // Status 2 switches to the joined style, whose click only shows a toast, so a second
            // join request cannot be sent from this button.
            setGroupStatus(2);
            QueryAssociationDetailInfos.DataBean msgEvent = new QueryAssociationDetailInfos.DataBean();
            msgEvent.setGroupId(groupId);
            msgEvent.setJoinGroupStatus(2);
            // GroupSearchActivity subscribes to this event type and marks the matching group row
            // as joined.
            RxBus.getDefault().post(msgEvent);
        } else {
            ToastUtil.showToast("加入失败");
        }
    }


}
