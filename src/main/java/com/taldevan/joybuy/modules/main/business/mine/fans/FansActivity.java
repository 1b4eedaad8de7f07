/*
 * Shows the current user's fans as a paged list with pull-to-refresh and pull-up loading, and
 * opens a user detail screen when a row is tapped. initView inflates the layout and sets up the
 * RecyclerView and SmartRefreshLayout. onResume, refresh and load-more each set mPage and then
 * call requestDataList, which asks MinePresenter for one page. The presenter answers through
 * showFansData, which reads mPage to decide whether to replace the list, append to it, or show the
 * empty view. mPage is the one piece of state that both the request and the reply depend on.
 */
package com.taldevan.joybuy.modules.main.business.mine.fans;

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
import com.taldevan.joybuy.modules.main.bean.FansBean;
import com.taldevan.joybuy.modules.main.business.mine.MineContact;
import com.taldevan.joybuy.modules.main.business.mine.MinePresenter;
import com.taldevan.joybuy.modules.main.business.mine.fans.adapter.FansAdapter;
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

public class FansActivity extends MvpActivity<MinePresenter> implements MineContact.FansView {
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
     * Bound to mData in initRecyclerView; it replaces its rows through refresh and extends them
     * through refreshMore.
     */
    private FansAdapter mFansAdapter;

    /**
     * One-based number of the page last requested. showFansData reads it to tell a first page from
     * a later one, so it must still hold the requested value when the reply arrives.
     */
    private int mPage = 1;
    /**
     * The list handed to the adapter. Item clicks read the uid from it by position, so they match
     * the tapped row only while the adapter keeps its rows in this same list.
     */
    private List<FansBean> mData = new ArrayList<>();

    @Override
    protected MinePresenter createPresenter() {
        // The presenter gets this activity as its FansView, so its result reaches showFansData.
        return new MinePresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fans);
        initRecyclerView();
        initSmartRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back from a user detail screen
        // reloads the list from page 1.
        mPage = 1;
        requestDataList();
    }

    private void initSmartRefresh() {
        ClassicsFooter footer = new ClassicsFooter(this);

        ClassicsHeader header = new ClassicsHeader(this);
        // Only the footer gets the accent colour; the header is added as constructed.
        footer.setAccentColor(getResources().getColor(R.color.color_1f1f1f));

        mSmartRefreshLayout.setRefreshFooter(footer);
        mSmartRefreshLayout.setRefreshHeader(header);

        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Schedules the footer to close after 300 ms without waiting for the request, so
                // the spinner stops even if no reply comes.
                mSmartRefreshLayout.finishLoadMore(300);
                // Moves to the next page before requesting; showFansData undoes this if that page
                // comes back empty.
                mPage++;
                requestDataList();
            }
        });

        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes the same way, and mPage returns to 1 so the reply replaces the
                // list instead of appending to it.
                mSmartRefreshLayout.finishRefresh(300);
                mPage = 1;
                requestDataList();
            }
        });
    }

    @OnClick(R.id.iv_back_icon)
    public void onViewClicked() {
        finish();
    }

    //请求数据
    private void requestDataList() {
        HashMap<String, String> params = new HashMap<>();
        // The token is read from the SP_APPLICATION preferences under the key short_token.
        params.put("token", (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
        // The list kind is sent as the fixed value 6; the follow screen builds the same request
        // with 5.
        params.put("type", "6");
        // pageNo is mPage as text. For example, mPage 3 gives "3", which with pageSize 10 asks for
        // the third block of ten.
        params.put("pageNo", mPage + "");
        params.put("pageSize", "10");

        mPresenter.requestFansListData(params,this,TAG);
    }

    private void initRecyclerView() {
        // Passes the application context, which the adapter uses to inflate rows and start Glide
        // loads.
        mFansAdapter = new FansAdapter(mData,getApplicationContext());
        mRvRecordList.setAdapter(mFansAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        mRvRecordList.setLayoutManager(linearLayoutManager);

        mFansAdapter.setmItemclickInterface(new BaseRecyclerAdapter.ItemclickInterface() {
            @Override
            public void clickItemCall(int position) {
                //跳转到详情
                Intent intent = new Intent(FansActivity.this, UserDetialActivity.class);
                // Hands the tapped user's uid to the detail screen as a string extra named
                // authorUid.
                intent.putExtra("authorUid", String.valueOf(mData.get(position).getUid()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void showFansData(List<FansBean> list) {
        // mPage 1 means the reply is a first page, coming from resume or from refresh.
        if(mPage == 1){
            // A null or empty first page swaps the refresh layout for the no-data view. The next
            // first page that has rows, such as the reload on resume, makes the layout visible
            // again.
            if (list == null || list.size()==0){
                llNoData.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
            }else{
                llNoData.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                mFansAdapter.refresh(list);
            }
        }else{
            if (list == null || list.size()==0){
                // An empty later page steps mPage back, so the next pull-up asks for the same page
                // again. For example, if page 3 has no rows, mPage returns to 2 and the next
                // load-more requests 3 again.
                mPage = mPage - 1;
                ToastUtil.showToast(getApplicationContext(),"没有更多数据");
            }else{
                // A later page with rows is appended below the rows already shown.
                mFansAdapter.refreshMore(list);
            }
        }
    }
}
