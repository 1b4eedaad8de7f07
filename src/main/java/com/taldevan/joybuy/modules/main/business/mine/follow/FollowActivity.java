/*
 * Shows the follow list as a paged list of FollowBean entries with pull-to-refresh and pull-up
 * loading, and opens a user detail screen on tap. initView inflates the layout and sets up the
 * list and the refresh layout. onResume, refresh and load-more each set mPage and call
 * requestDataList, which asks MinePresenter for one page. The reply comes back through
 * showFollowData, which reads mPage to choose between replacing the list, appending to it and
 * showing the empty view.
 */
package com.taldevan.joybuy.modules.main.business.mine.follow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.chat.ui.refreshdeader.ClassicsHeader;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.FollowBean;
import com.taldevan.joybuy.modules.main.business.mine.MineContact;
import com.taldevan.joybuy.modules.main.business.mine.MinePresenter;
import com.taldevan.joybuy.modules.main.business.mine.follow.adapter.FollowAdapter;
import com.taldevan.joybuy.modules.main.ui.acitivity.UserDetialActivity;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowActivity extends MvpActivity<MinePresenter> implements MineContact.FollowView {
    @BindView(R.id.iv_back_icon)
    ImageView ivBackIcon;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.recyclerview)
    RecyclerView mRvRecordList;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Bound to mData; it takes whole first pages through refresh and later pages through
     * refreshMore.
     */
    private FollowAdapter mFollowAdapter;

    /**
     * One-based page last requested. The reply handler reads it, so it must not change between a
     * request and its reply.
     */
    private int mPage = 1;
    /**
     * The list handed to the adapter. Clicks read the uid from it by position, which matches the
     * tapped row only while the adapter keeps its rows in this list.
     */
    private List<FollowBean> mData = new ArrayList<>();

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_follow);
        initRecyclerView();
        initSmartRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests data on every resume, so returning from a user detail screen reloads the
        // list from page 1.
        mPage = 1;
        requestDataList();
    }

    private void initSmartRefresh() {
        ClassicsFooter footer = new ClassicsFooter(this);

        ClassicsHeader header = new ClassicsHeader(this);
        // The accent colour is applied to the footer only.
        footer.setAccentColor(getResources().getColor(R.color.color_1f1f1f));

        mSmartRefreshLayout.setRefreshFooter(footer);
        mSmartRefreshLayout.setRefreshHeader(header);

        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Schedules the footer to close after 300 ms, independent of when or whether the
                // reply arrives.
                mSmartRefreshLayout.finishLoadMore(300);
                // Advances first, so the request asks for the next page; showFollowData steps back
                // if that page is empty.
                mPage++;
                requestDataList();
            }
        });

        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset to 1 so the reply replaces the list instead of appending to it.
                mSmartRefreshLayout.finishRefresh(300);
                mPage = 1;
                requestDataList();
            }
        });
    }

    //请求数据
    private void requestDataList() {
        HashMap<String, String> params = new HashMap<>();
        // The token comes from the SP_APPLICATION preferences under the key short_token.
        params.put("token", (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
        // The list kind is sent as the fixed value 5, where the fans screen sends 6.
        params.put("type", "5");
        // pageNo is mPage as text. For example, mPage 2 with pageSize 10 asks for the second block
        // of ten entries.
        params.put("pageNo", mPage + "");
        params.put("pageSize", "10");

        mPresenter.requestFollowListData(params,this,TAG);
    }

    private void initRecyclerView() {
        // Passes the activity as the context, where the fans screen passes the application
        // context.
        mFollowAdapter = new FollowAdapter(mData,this);
        mRvRecordList.setAdapter(mFollowAdapter);
        // The layout manager is created with the application context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayout.VERTICAL, false);
        mRvRecordList.setLayoutManager(linearLayoutManager);

        mFollowAdapter.setmItemclickInterface(new BaseRecyclerAdapter.ItemclickInterface() {
            @Override
            public void clickItemCall(int position) {
                //跳转到详情
                Intent intent = new Intent(FollowActivity.this, UserDetialActivity.class);
                // The detail screen receives the uid as a string extra named authorUid.
                intent.putExtra("authorUid", String.valueOf(mData.get(position).getUid()));
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.iv_back_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showFollowData(List<FollowBean> list) {
        // A first page comes from resume or from refresh.
        if(mPage == 1){
            // A null or empty first page hides the refresh layout and shows the no-data view until
            // a first page with rows arrives.
            if (list == null || list.size()==0){
                llNoData.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
            }else{
                llNoData.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                mFollowAdapter.refresh(list);
            }
        }else{
            if (list == null || list.size()==0){
                // An empty later page undoes the increment, so the next pull-up retries it. For
                // example, if page 4 is empty, mPage goes back to 3 and the next load-more asks
                // for 4 again.
                mPage = mPage - 1;
                ToastUtil.showToast(getApplicationContext(),"没有更多数据");
            }else{
                // A later page with rows is appended below the rows already shown.
                mFollowAdapter.refreshMore(list);
            }
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        // The presenter gets this activity as its FollowView, so its result reaches
        // showFollowData.
        return new MinePresenter(this);
    }
}
