/*
 * Shows a two-column list of offers for one category, loaded page by page through
 * PreferentialPagePresenter. The category comes from the "type" argument and the saved short
 * token, both read when the presenter is created. Pull-to-refresh asks the presenter with true,
 * load-more with false, and the presenter answers through onSuccess or onError. onSuccess clears
 * the list when the page number is 1 and appends otherwise. Tapping an item opens
 * ScoreDetailsActivity for it.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.modules.main.adapter.PreferentialFragAdapter;
import com.taldevan.joybuy.modules.main.bean.QueryTypeInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.presenter.PreferentialPagePresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;
import com.taldevan.joybuy.modules.main.view.PreferentialPageView;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.DynamicTimeFormat;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 优选专区Fragment
 */

public class PreferentialZoneFragment extends MvpFragment2<PreferentialPagePresenter> implements PreferentialPageView {

    /**
     * Filled by PreferentialZoneFragment_ViewBinding from the inflated layout, which is why these
     * fields are package-private.
     */
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.classheader)
    ClassicsHeader mClassicsHeader;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private PreferentialFragAdapter mAdapter;
    /**
     * Shared with mAdapter; onSuccess edits it in place and then notifies the adapter.
     */
    private List<QueryTypeInfo.DataBean> mDataList = new ArrayList<>();
    /**
     * Items of the latest successful page only.
     */
    private List<QueryTypeInfo.DataBean>currentData;
    private String mType;
    private String short_token;
    /**
     * Use this factory: createPresenter reads the "type" argument, so a fragment without arguments
     * fails there.
     */
    public static PreferentialZoneFragment newInstance(Bundle bundle) {
        PreferentialZoneFragment fragment = new PreferentialZoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PreferentialPagePresenter createPresenter() {
        // Read here because the presenter needs the category and token when it is built; a missing
        // "type" key falls back to "4".
        mType = getArguments().getString("type", "4");
        short_token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        return new PreferentialPagePresenter(this, short_token,mType);
    }

    @Override
    protected void initView() {
        Random r = new Random();
        // The header shows a random last-update time up to one week (604,800,000 ms) back.
        int offset = r.nextInt(7 * 24 * 60 * 60 * 1000);
        mClassicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - offset));
        mClassicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mClassicsHeader.setTimeFormat(new DynamicTimeFormat("更新于 %s"));
        mClassicsHeader.setSpinnerStyle(SpinnerStyle.values[1]);
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter = new PreferentialFragAdapter(getActivity(), mDataList);


        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setListener();
        // The first load passes the activity; refresh, load-more and show pass null.
        mPresenter.getData(true, getActivity());
    }

    /**
     * 列表为空时加载第一页数据
     */
    public void show() {
        // Loads the first page only if nothing is shown yet, so showing the fragment again keeps
        // the current list.
        if (mDataList.isEmpty()) {
            mPresenter.getData(true, null);
        }
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getData(true, null);
            }

        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getData(false, null);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(),ScoreDetailsActivity.class);
                intent.putExtra("commid",mDataList.get(position).commId+"");
                intent.putExtra("isSearch",true);
                // type is 0 when the item's source is "淘宝" and 1 for any other source; isSearch is
                // always true here.
                intent.putExtra("type",mAdapter.getData().get(position).source.equals("淘宝")?0:1);
                startActivity(intent);
            }
        });

    }
    @Override
    protected ViewGroup getRootLayout() {
        return view.findViewById(R.id.content_layout);
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_prefential;
    }

    private void initData(){

    }

    @Override
    public void onError(String message) {
        // Ends both refresh and load-more as failed, since the fragment does not track which one
        // was running.
        smartRefreshLayout.finishRefresh(false);
        smartRefreshLayout.finishLoadMore(false);
        ToastUtil.showToast(getActivity(),message);
    }

    @Override
    public void onSuccess(QueryTypeInfo queryTypeInfo) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // The spinners are stopped above even when no result object arrives.
        if (queryTypeInfo == null) {
            return;
        }
        // Page 1 means a fresh list, e.g. after a pull; any other page number is appended, so a
        // page 2 of 10 items grows the list by 10.
        if (queryTypeInfo.pageNo == 1) {
            mDataList.clear();
        }
        if (queryTypeInfo.data != null) {
            mDataList.addAll(queryTypeInfo.data);
        }

         currentData = queryTypeInfo.data;
        mAdapter.notifyDataSetChanged();
    }
    /**
     * The remaining PreferentialPageView callbacks have no effect in this fragment.
     */
    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo info) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void toUpdateToken() {

    }

}
