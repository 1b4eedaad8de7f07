/*
 * Shows one category of groups, chosen by the "type" argument, in a pull-to-refresh list, loading
 * pages through the presenter and handling join and open actions. initView reads the arguments and
 * stored token, sets up the header, list and adapter, wires listeners and requests page 1. The
 * presenter answers through setGroupList or onError, and join results through setApplyJoin. Paging
 * uses two counters: tempPage is the page being requested and pageNum becomes that page only after
 * a successful result. Bus events from elsewhere update one group's join state or force a reload;
 * the fragment registers in setListener and unregisters in onDestroy.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.core.constant.Constant;
import com.taldevan.joybuy.modules.main.adapter.AssociationAdapter;
import com.taldevan.joybuy.modules.main.bean.JoinGroupStateInfo;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationDetailInfos;
import com.taldevan.joybuy.modules.main.bean.QueryAssociationInfo;
import com.taldevan.joybuy.modules.main.presenter.AssociationListPresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.AssociationDetailActivity;
import com.taldevan.joybuy.modules.main.view.AssociationListView;
import com.taldevan.joybuy.utii.DynamicTimeFormat;
import com.taldevan.joybuy.utii.GetRobotUtils;
import com.taldevan.joybuy.utii.MyDividerItemDecoration;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.utii.save.ChatSaveManager;
import com.taldevan.joybuy.weight.LoadingTip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * 按分类展示的社群列表
 */
public class AssociationListFragment extends MvpFragment2<AssociationListPresenter> implements AssociationListView {
    /**
     * pageNum is the last page applied to the adapter, tempPage the one in flight; a failed
     * load-more leaves pageNum unchanged so the next attempt asks for the same page.
     */
    private int pageNum = 1;
    private int tempPage = pageNum;
    @BindView(R.id.fb_classheader)
    ClassicsHeader mClassicsHeader;
    @BindView(R.id.recylerview_fb)
    RecyclerView recyclerView;
    @BindView(R.id.pull_to_refresh_layout_fb)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.empty_view)
    LoadingTip tip;

    /**
     * Category type from the arguments, -1 when absent; sent with every list request.
     */
    int type;
    String name;

    String short_token;
    AssociationAdapter associationAdapter;

    /**
     * initView reads the arguments without a null check, so instances should come from here with a
     * non-null bundle.
     */
    public static Fragment Instance(Bundle arguments) {
        AssociationListFragment associationListFragment = new AssociationListFragment();
        associationListFragment.setArguments(arguments);
        return associationListFragment;
    }

    @Override
    protected AssociationListPresenter createPresenter() {
        return new AssociationListPresenter(this);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type", -1);
        name = bundle.getString("name");

        // Empty string when nothing is stored; sent with every list and join request.
        short_token = (String) SpUtils.get(getContext(), SpConfig.SP_APPLICATION, "short_token", "");
        Random random = new Random();
        // Random offset below 7 days in milliseconds (7*1000*60*60*24 = 604800000, within int
        // range), subtracted from now for the header's shown update time.
        int ms = random.nextInt(7 * 1000 * 60 * 60 * 24);
        // Replaces the bound header with the one the refresh layout actually uses.
        mClassicsHeader = (ClassicsHeader) smartRefreshLayout.getRefreshHeader();
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - ms));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This second call replaces the first format, so the DynamicTimeFormat is the one in
        // effect.
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        smartRefreshLayout.setPrimaryColorsId(R.color.color_f5f4f2, R.color.black_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyDividerItemDecoration divider = new MyDividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // requireNonNull throws if the fragment is detached or the drawable cannot be loaded.
        Drawable drawable = ContextCompat.getDrawable(Objects.requireNonNull(getActivity()), R.drawable.item_divider_e4);
        divider.setDrawable(Objects.requireNonNull(drawable));
        recyclerView.addItemDecoration(divider);
        associationAdapter = new AssociationAdapter(getActivity());
        associationAdapter.bindToRecyclerView(recyclerView);
        setListener();
        // The loading tip stays until setGroupList or onError changes it.
        tip.setLoadingTip(LoadingTip.LOADING);
        loadPage(tempPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupStatusChanged(QueryAssociationDetailInfos.DataBean bean) {
        if (bean.getGroupId() != null) {
            List<QueryAssociationInfo.DataBean> data = associationAdapter.getData();
            for (QueryAssociationInfo.DataBean bean1 : data
                    ) {
                if (bean1.getGroupId().equals(bean.getGroupId())) {
                    bean1.setJoinGroupStatus(bean.getJoinGroupStatus());
                    bean1.setUnreadMsgNum("0");
                    associationAdapter.notifyDataSetChanged();
                    // Seconds since the epoch as text, e.g. 12345678 ms gives "12345".
                    String time = System.currentTimeMillis() / 1000 + "";
                    ChatSaveManager.getInstance().saveChatReadTime(bean.getGroupId(), time);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adapterRefresh(Message message) {
        // 收到 what 为 Constant.ASSOCIATION_REFRESH 的消息时从第一页重新加载
        if (null != associationAdapter && message.what == Constant.ASSOCIATION_REFRESH) {
            // Resetting both counters makes setGroupList treat the reply as page 1 and replace the
            // list.
            pageNum = 1;
            tempPage = 1;
            loadPage(pageNum);
        }
    }

    private void setListener() {
        // The check prevents a second registration if initView runs again.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
        // Retry from the error tip restarts at page 1 and shows the loading state again.
        tip.setOnReloadListener(() -> {
            pageNum = 1;
            tempPage = 1;
            tip.setLoadingTip(LoadingTip.LOADING);
            loadPage(pageNum);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            tempPage = 1;
            loadPage(pageNum);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Requests pageNum + 1, e.g. pageNum 2 asks for page 3; pageNum moves to 3 only when
            // setGroupList arrives.
            tempPage = pageNum;
            tempPage++;
            loadPage(tempPage);
        });
        associationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The child view's tag, as text, identifies the group to join; taps on children
            // without a tag do nothing.
            if (view.getTag() != null) {
                mPresenter.applyjoin(getActivity(), position, short_token, String.valueOf(view.getTag()), false);
            }
        });
        associationAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getTag() != null) {
                QueryAssociationInfo.DataBean dataBean = (QueryAssociationInfo.DataBean) view.getTag();
                // Status 1 opens the group detail screen; any other status opens the chat
                // directly.
                if (dataBean.getJoinGroupStatus() != 1) {
                    GetRobotUtils.goChat(dataBean.getGroupId(), dataBean.getGroupName(), getActivity());
                } else {
                    AssociationDetailActivity.startActivity(getActivity(), dataBean.getGroupId());
                }
            }
        });
    }

    void loadPage(int num) {
        if (smartRefreshLayout != null) {
            // Shown again because onError hides the list when page 1 fails.
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
        mPresenter.requestGroupList(short_token, "", type, num);
    }

    @Override
    public void onError(String msg) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
        // Only a page-1 failure empties the list and shows the error tip; a failed load-more keeps
        // the shown items.
        if (tempPage == 1) {
            smartRefreshLayout.setVisibility(View.GONE);
            associationAdapter.replaceData(new ArrayList<>());
            tip.setLoadingTip(LoadingTip.LOAD_ERROR);
        }
    }

    @Override
    public void setGroupList(QueryAssociationInfo associationInfo) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            tip.setLoadingTip(LoadingTip.FINISH);
        }
        // Commits the requested page as loaded, so the next load-more asks for the one after it.
        pageNum = tempPage;
        if (pageNum == 1) {
            // An empty first page only switches the tip to EMPTY; the adapter is not given new
            // data in that case.
            if (associationInfo.getData().isEmpty()) {
                tip.setLoadingTip(LoadingTip.EMPTY);
            } else {
                associationAdapter.replaceData(associationInfo.getData());
            }
        } else {
            associationAdapter.addData(associationInfo.getData());
        }

        //总页数为1时禁用加载更多
        if (associationInfo.getTotalPage() == 1) {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void setApplyJoin(int position, JoinGroupStateInfo.DataBean joinGroupStateInfo) {
        // A null result counts as state 0, which takes the failure branch.
        int joinState = 0;
        if (joinGroupStateInfo != null) {
            joinState = joinGroupStateInfo.getResult();
        }
        if (joinState == 1) {
            List<QueryAssociationInfo.DataBean> data = associationAdapter.getData();
            // On success the row is marked with status 2 locally and redrawn, then the group's
            // chat is opened.
            data.get(position).setJoinGroupStatus(2);
            associationAdapter.notifyItemChanged(position);
            GetRobotUtils.goChat(data.get(position).getGroupId(),data.get(position).getGroupName(),(Activity) getContext());
        } else {
            ToastUtil.showToast("加入失败");
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops bus events from reaching the destroyed fragment.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_association_list;
    }

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }
}
