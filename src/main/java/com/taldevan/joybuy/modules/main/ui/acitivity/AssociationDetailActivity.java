/*
 * Shows one chat group's details and lets the user join it or stop following it. initView reads
 * the group id from the launching Intent and the stored token, then asks the presenter for the
 * details. The public set methods receive results and redraw the page. The join state drives the
 * action button, the chat entry and the toolbar icon through setGroupStatus. The page registers on
 * RxBus in setListener and unregisters in onDestroy, so status changes posted for this group keep
 * it in step.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.imui.view.RoundImageView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.modules.main.presenter.AssociationDetailPresenter;
import com.taldevan.joybuy.utii.DisplayUtil;
import com.taldevan.joybuy.utii.GetRobotUtils;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.utii.Spanny;
import com.taldevan.joybuy.weight.HorizontalListView;
import com.taldevan.joybuy.weight.UToolBar;
import com.taldevan.joybuy.weight.adapter.ViewHolder;
import com.taldevan.joybuy.weight.adapter.abslistview.CommonAdapter;

import java.util.List;

import org.json.JSONObject;

/**
 * 群关联
 */
public class AssociationDetailActivity extends MvpActivity<AssociationDetailPresenter> {
	@BindView(R.id.u_toolbar)
	UToolBar toolBar;
	@BindView(R.id.iv_group_img)
	RoundImageView ivGroupImg;
	@BindView(R.id.iv_group_type)
	ImageView ivGroupType;
	@BindView(R.id.tv_group_name)
	TextView tvGroupName;
	@BindView(R.id.tv_group_author)
	TextView tvGroupAuthor;
	@BindView(R.id.tv_group_labels)
	TextView tvGroupLabels;
	@BindView(R.id.tv_group_type)
	TextView tvGroupType;
	@BindView(R.id.tv_member_num)
	TextView tvMemberNum;
	@BindView(R.id.hl_group_members)
	HorizontalListView hlGroupMembers;
	@BindView(R.id.iv_more)
	ImageView ivMore;
	@BindView(R.id.tv_group_chart)
	TextView tvGroupChart;
	@BindView(R.id.tv_join)
	TextView tvJoin;

	/**
	 * Read once in initView from shared preferences, defaulting to an empty string, and reused by
	 * the join and unfollow requests.
	 */
	private String short_token;
	/**
	 * Comes from the "groupId" extra set by startActivity. It is null if the page was opened
	 * without that extra, in which case every status event is ignored.
	 */
	private String groupId;
	/**
	 * Filled by setGroupDetailInfo and passed on to the chat screen.
	 */
	private String groupName;
	/**
	 * Mirrors the last value given to setGroupStatus.
	 */
	int joinGroupStatus;//群加入状态

	@Override
	protected AssociationDetailPresenter createPresenter() {
		return new AssociationDetailPresenter(this);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_association_detail);
		setStatusBarImmerse();
		toolBar.setHasBar();
		toolBar.setNavigationIcon(R.drawable.hot_tag_back, v -> finish());

		// The detail request needs both the id and the token, so both are read before it is sent.
		// A missing token is sent as an empty string.
		groupId=getIntent().getStringExtra("groupId");
		short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
		mPresenter.requestGroupList(this,short_token,groupId);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)//群状态改变,同步当前页状态
	public void onGroupStatusChanged(QueryAssociationDetailInfos.DataBean bean) {
		String groupId = bean.getGroupId();
		if (this.groupId != null && this.groupId.equals(groupId)) {
			setGroupStatus(bean.getJoinGroupStatus());
		}
	}

	public void setGroupDetailInfo(QueryAssociationDetailInfos.DataBean bean) {

		groupName = bean.getGroupName();
		toolBar.setTitle(bean.getGroupName());
		tvGroupName.setText(bean.getGroupName());
		tvGroupAuthor.setText("群主：" + bean.getOwnerName());

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("群标签：");
		// Joins labels with 、 between items but not after the last one. For example, [a, b, c]
		// gives 群标签：a、b、c, and an empty list leaves just the prefix.
		for (int i = 0; i < bean.getLabelNames().size(); i++) {
			stringBuilder.append(bean.getLabelNames().get(i));
			stringBuilder.append(i == bean.getLabelNames().size() - 1 ? "" : "、");
		}
		tvGroupLabels.setText(stringBuilder);

		StringBuilder classifyNames = new StringBuilder();
		classifyNames.append("群分类：");
		List<String> classifyStringList = bean.getClassifyNames();
		for (int i = 0; i < classifyStringList.size(); i++) {
			classifyNames.append(classifyStringList.get(i));
			classifyNames.append(i == classifyStringList.size() - 1 ? "" : "、");
		}
		tvGroupType.setText(classifyNames.toString());

		Spanny memberNumSpan = new Spanny("群成员：");
		// Only the member count is coloured; the prefix and the unit keep the default text colour.
		memberNumSpan.append(bean.getMemberNum(), new ForegroundColorSpan(getResources().getColor(R.color.color_ef4454)));
		memberNumSpan.append("人");
		tvMemberNum.setText(memberNumSpan);

		// Types 1 and 2 each pick an icon; any other type leaves the image view as it was.
		switch (bean.getGroupType()) {
			case 1://微信群
				ivGroupType.setImageResource(R.drawable.icon_group_wx);
				break;
			case 2://qq群
				ivGroupType.setImageResource(R.drawable.icon_group_qq);
				break;
		}

		joinGroupStatus = bean.getJoinGroupStatus();
		setGroupStatus(joinGroupStatus);

		// Each member cell is fixed at 70dp wide before the adapter is set.
		hlGroupMembers.setItemWidth(DisplayUtil.dp2px(70));
		hlGroupMembers.setAdapter(new CommonAdapter<QueryAssociationDetailInfos.DataBean.MembersBean>(this, R.layout.item_group_member_v, bean.getMembers()) {
			@Override
			public void convert(ViewHolder viewHolder, QueryAssociationDetailInfos.DataBean.MembersBean item) {
				ImageView icon = viewHolder.getView(R.id.iv_member_photo);
				TextView name = viewHolder.getView(R.id.tv_member_name);
				GlideImageLoader.displayImage(AssociationDetailActivity.this, item.getMemberAvatar(), icon);
				name.setText(item.getMemberName());
			}
		});

		// The avatar is loaded only when present; a null value leaves the image view as it already
		// is.
		if (bean.getGroupAvatar() != null) {
			GlideImageLoader.displayImage(this, bean.getGroupAvatar(), ivGroupImg);
		}

	}

	//设置状态
	void setGroupStatus(int s) {
		// Status 1 offers joining and hides the chat entry and toolbar icon. Statuses 2 and 3 both
		// offer unfollowing and show them. Any other value only updates the field. Each call
		// replaces the button's click listener, so the button always triggers the action for the
		// current state.
		joinGroupStatus = s;
		switch (s) {
			case 1://查看加群
				tvJoin.setText("加入");
				tvGroupChart.setVisibility(View.GONE);
				// The right icon is null-checked here, while the other branch calls setRightImage
				// before touching it.
				if (toolBar.getRightIcon() != null) {
					toolBar.getRightIcon().setVisibility(View.GONE);
				}
				tvJoin.setTextColor(getResources().getColor(R.color.color_ffffff));
				tvJoin.setBackgroundResource(R.drawable.shape_ef4454_conner_10);
				tvJoin.setOnClickListener(v -> {
					mPresenter.applyjoin(short_token, groupId);
				});
				break;
			case 2://取消关注
			case 3:
				tvJoin.setText("取消关注");
				tvJoin.setTextColor(getResources().getColor(R.color.color_ffffff));
				tvJoin.setBackgroundResource(R.drawable.shape_999999_conner_10);
				tvJoin.setOnClickListener(v -> {
					mPresenter.applyUnFollow(short_token, groupId);
				});
				toolBar.setRightImage(R.drawable.super_more, v -> GetRobotUtils.goChat(groupId, groupName, this));
				toolBar.getRightIcon().setVisibility(View.VISIBLE);
				tvGroupChart.setVisibility(View.VISIBLE);
				toolBar.getRightIcon().setPadding(DisplayUtil.dp2px(6), DisplayUtil.dp2px(8), DisplayUtil.dp2px(6), DisplayUtil.dp2px(8));

				break;
		}
	}

	@Override
	protected void setListener() {
		// Registers only if not already registered, so a repeated call does not register again.
		if (!RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().register(this);
		}
		ivMore.setOnClickListener(v -> {
			GroupMemberListActivity.startActivity( this,groupId);
		});
		tvGroupChart.setOnClickListener(v -> GetRobotUtils.goChat(groupId, groupName, this));
	}

	public static void startActivity(Activity context, String id) {
		Intent intent = new Intent(context, AssociationDetailActivity.class);
		intent.putExtra("groupId", id);
		context.startActivity(intent);
	}

	public void setApplyJoin(JoinGroupStateInfo.DataBean dataBean) {
		// A null bean counts as result 0 and shows the failure toast. Only result 1 switches to
		// status 2 and opens the group chat.
		int result = dataBean != null ? dataBean.getResult() : 0;
		if (result == 1) {
			setGroupStatus(2);
			//详情页关注后自动进群聊
			GetRobotUtils.goChat(groupId, groupName, this);
		} else {
			ToastUtil.showToast("加入失败");
		}
	}

	public void setApplyUnJoin(Object object) {
		try {
			// The response is re-read as JSON from its string form, and the cast needs code to be
			// a Double. A missing or differently typed code, like any parse error, is caught and
			// printed, and the page stays as it was.
			JSONObject json = new JSONObject(object.toString());
			double jsonState = (double) json.opt("code");
			if (jsonState == 200) {
				setGroupStatus(1);//设本页为可加入状态
				// The posted bean carries only groupId and status 1, the two fields
				// onGroupStatusChanged reads, so subscribers matching this group id see it as
				// joinable.
				QueryAssociationDetailInfos.DataBean pao = new QueryAssociationDetailInfos.DataBean();
				pao.setGroupId(groupId);
				pao.setJoinGroupStatus(1);
				RxBus.getDefault().post(pao);//发送事件列表刷新状态
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onError(String msg) {
		ToastUtil.showToast(msg);
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy so that no status event is delivered to a destroyed
		// page.
		if (RxBus.getDefault().isRegistered(this)) {
			RxBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}
}
