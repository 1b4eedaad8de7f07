/*
 * Shows the user's collected items as a two-column staggered grid with pull-to-refresh and pull-up
 * paging. Every load, whether from onResume, a refresh or a load-more, goes through
 * requestDataList, which sends the current mPage to the presenter. Results come back through
 * showCollectionsData, which either replaces or appends depending on mPage. mPage is therefore
 * shared state: it must be set before each request, and is read again when the response arrives.
 * Tapping a cell opens the detail screen with that item's ids and author fields.
 */
package com.taldevan.joybuy.modules.main.business.mine.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.taldevan.joybuy.modules.main.bean.CollectionBean;
import com.taldevan.joybuy.modules.main.business.mine.MineContact;
import com.taldevan.joybuy.modules.main.business.mine.MinePresenter;
import com.taldevan.joybuy.modules.main.business.mine.collection.adapter.CollectionAdapter;
import com.taldevan.joybuy.modules.main.ui.acitivity.ZhongCaoDetialActivity;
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

/**
 * Acts as both the host screen and the CollectionView callback that MinePresenter delivers results
 * to.
 */
public class CollectionActivity extends MvpActivity<MinePresenter> implements MineContact.CollectionView {

    @BindView(R.id.iv_back_icon)
    ImageView ivBackIcon;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRvRecordList;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    private CollectionAdapter mCollectionAdapter;
    /**
     * One-based page index; reset to 1 for a fresh load, raised by load-more and lowered again
     * when a later page comes back empty.
     */
    private int mPage = 1;
    /**
     * Same list instance handed to the adapter, and used by the click handler to look up the
     * tapped item.
     */
    private List<CollectionBean> mData = new ArrayList<CollectionBean>();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, starting again from the first page.
        mPage = 1;
        requestDataList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_collection);
        initRecyclerView();
        initSmartRefresh();

    }

    /**
     * Attaches the header and footer, then wires pull-down to reload page 1 and pull-up to fetch
     * the next page.
     */
    private void initSmartRefresh() {
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsFooter.setAccentColor(getResources().getColor(R.color.color_1f1f1f));
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the footer animation after 300 ms whatever the request's outcome, so the
                // spinner never waits on the network.
                mSmartRefreshLayout.finishLoadMore(300);
                // Raised before the request; showCollectionsData undoes this if the page turns out
                // empty.
                mPage++;
                requestDataList();
            }
        });
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same timed close as load-more; the list itself is only replaced once page 1
                // arrives.
                mSmartRefreshLayout.finishRefresh(300);
                mPage = 1;
                requestDataList();
            }
        });
    }

    /**
     * Builds the paging request: the stored short_token (empty string when none is saved), the
     * current page and a fixed page size of 10.
     */
    private void requestDataList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", (String) SpUtils.get(CollectionActivity.this, SpConfig.SP_APPLICATION, "short_token", ""));
        params.put("pageNo", mPage + "");
        params.put("pageSize", "10");
        // The answer comes back asynchronously through showCollectionsData, which reads mPage at
        // that time.
        mPresenter.requestCollectionData(params, CollectionActivity.this, TAG);
    }

    private void initRecyclerView() {
        mCollectionAdapter = new CollectionAdapter(mData, this);
        mRvRecordList.setAdapter(mCollectionAdapter);
        // Two columns stacked vertically, so cells of different heights pack like a masonry grid.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so the manager does not move items between columns by itself.
        layoutManager.setGapStrategy(0);
        mRvRecordList.setLayoutManager(layoutManager);
        mRvRecordList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With gap handling off, each scroll state change forces column assignments to be
                // recomputed so uneven columns can rebalance.
                layoutManager.invalidateSpanAssignments();
            }
        });

        mCollectionAdapter.setmItemclickInterface(new BaseRecyclerAdapter.ItemclickInterface() {
            @Override
            public void clickItemCall(int position) {
                // Position comes from the adapter's bind-time value and indexes mData.
                CollectionBean collectionBean = mData.get(position);
                if (collectionBean != null) {
                    Intent intent = new Intent(getApplicationContext(), ZhongCaoDetialActivity.class);
                    // Author fields are sent only when user info exists; the item id is sent
                    // regardless.
                    if (collectionBean.getUserInfo() != null) {
                        intent.putExtra("avatar_url", collectionBean.getUserInfo().getAvatar());
                        intent.putExtra("nick_name", collectionBean.getUserInfo().getNickName());
                        intent.putExtra("uid", String.valueOf(collectionBean.getUserInfo().getUid()));

                    }
                    intent.putExtra("tid", String.valueOf(collectionBean.getTid()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void setListener() {


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back_icon})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Page 1 replaces the list, or shows the empty view when nothing came back; later pages
     * append. An empty later page rolls mPage back, so after page 3 comes back empty mPage returns
     * to 2 and the next pull-up asks for page 3 again.
     */
    @Override
    public void showCollectionsData(List<CollectionBean> data) {
        if (mPage == 1) {
            if (data == null || data.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
            } else {
                llNoData.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                mCollectionAdapter.refresh(data);
            }
        } else {
            if (data == null || data.size() == 0) {
                mPage--;
                ToastUtil.showToast(getApplicationContext(), "没有更多数据");
            } else {
                mCollectionAdapter.refreshMore(data);
            }
        }
    }
}
