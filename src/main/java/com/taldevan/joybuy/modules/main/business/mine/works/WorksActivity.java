/*
 * Shows the current user's works in a two-column staggered grid, with pull-to-refresh, paged
 * loading and per-item deletion. initView sets the layout, wires the list and refresh controls,
 * then asks MinePresenter for page 1. Results arrive through the WorksView callbacks showWorksData
 * and showDeleteSuccess. mPage is shared: the refresh listeners set it before each request, and
 * showWorksData reads it to decide between replacing and appending rows. A delete tap stores the
 * row in mPosition before the request, and the success callback removes that row and lowers the
 * count.
 */
package com.taldevan.joybuy.modules.main.business.mine.works;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.chat.ui.refreshdeader.ClassicsHeader;
import com.taldevan.joybuy.modules.main.adapter.BaseRecyclerAdapter;
import com.taldevan.joybuy.modules.main.bean.WorskBean;
import com.taldevan.joybuy.modules.main.business.mine.MineContact;
import com.taldevan.joybuy.modules.main.business.mine.MinePresenter;
import com.taldevan.joybuy.modules.main.business.mine.works.adapter.WorksAdapter;
import com.taldevan.joybuy.modules.main.business.mine.works.dialog.DeleteDialog;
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

public class WorksActivity extends MvpActivity<MinePresenter> implements MineContact.WorksView {
    @BindView(R.id.iv_back_icon)
    ImageView ivBackIcon;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_works_num)
    TextView tvWorksNum;
    @BindView(R.id.recyclerview)
    RecyclerView mRvRecordList;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Sent as pageNo. Starts at 1, is reset to 1 on refresh, and is raised by one before each
     * load-more request.
     */
    private int mPage = 1;
    private WorksAdapter mWorksAdapter;
    /**
     * Backing list handed to WorksAdapter; the click handlers look items up here by adapter
     * position.
     */
    private List<WorskBean.DataBean> mData = new ArrayList<>();
    private DeleteDialog mDeleteDialog;
    /**
     * Row whose delete icon was last tapped. showDeleteSuccess removes this row, so it must be set
     * before the delete request goes out.
     */
    private int mPosition;
    /**
     * Total works count as reported by the server, lowered locally after each successful delete.
     */
    private int mNum;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The layout is set first because the next two steps use views from activity_works.
        setContentView(R.layout.activity_works);
        initRecyclerView();
        initSmartRefresh();
        requestDataList();
    }

    private void initSmartRefresh() {
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsFooter.setAccentColor(getResources().getColor(R.color.color_1f1f1f));

        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The footer is told to finish after 300 ms whatever the response. The page is
                // raised before the request so showWorksData sees the new page number when the
                // reply comes in.
                mSmartRefreshLayout.finishLoadMore(300);
                mPage++;
                requestDataList();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showWorksData replace the list instead of appending to
                // it.
                mSmartRefreshLayout.finishRefresh(300);
                mPage = 1;
                requestDataList();
            }
        });
    }

    private void requestDataList() {
        HashMap<String, String> map = new HashMap<>();
        // The token is read from SharedPreferences key short_token, falling back to an empty
        // string; every list request asks for 10 items per page.
        map.put("token", (String) SpUtils.get(WorksActivity.this, SpConfig.SP_APPLICATION, "short_token", ""));

        map.put("pageNo", mPage + "");
        map.put("pageSize", "10");
        mPresenter.requestWorksData(map, this, TAG);
    }

    private void initRecyclerView() {

        mWorksAdapter = new WorksAdapter(mData, this);

        mRvRecordList.setAdapter(mWorksAdapter);
        final StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off the layout manager does not rebalance columns by itself, which is
        // why the scroll listener below invalidates span assignments on each scroll state change.
        layoutManager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRvRecordList.setLayoutManager(layoutManager1);
        mRvRecordList.addOnScrollListener(new RecyclerView.OnScrollListener() {// 滚动状态变化时重新分配各列
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager1.invalidateSpanAssignments();
            }
        });
        mWorksAdapter.setmItemclickInterface(new BaseRecyclerAdapter.ItemclickInterface() {
            @Override
            public void clickItemCall(int position) {
                // User fields are only added to the intent when user info exists; uid and tid are
                // passed as strings.
                WorskBean.DataBean dataBean = mData.get(position);
                if (dataBean != null) {
                    Intent intent = new Intent(getApplicationContext(), ZhongCaoDetialActivity.class);
                    if (dataBean.getUserInfo() != null) {
                        intent.putExtra("avatar_url", dataBean.getUserInfo().getAvatar());
                        intent.putExtra("nick_name", dataBean.getUserInfo().getNickName());
                        intent.putExtra("uid", String.valueOf(dataBean.getUserInfo().getUid()));
                    }
                    intent.putExtra("tid", String.valueOf(dataBean.getTid()));
                    startActivity(intent);
                }
            }
        });
        mWorksAdapter.setmIDeleteInterface(new WorksAdapter.IDeleteInterface() {
            @Override
            public void clickDelete(int position) {
                // The position is stored before the dialog opens so the success callback later
                // knows which row to remove.
                mPosition = position;
                WorskBean.DataBean dataBean=mData.get(position);
                showDeleteDialog(dataBean);
            }
        });

    }

    private void showDeleteDialog(WorskBean.DataBean data) {
        // The dialog is created once and reused. A new delete listener is set on each call,
        // replacing the earlier one, so confirming deletes the item tapped last.
        if (mDeleteDialog == null) {
            mDeleteDialog = new DeleteDialog(this, false);
        }

        if (!mDeleteDialog.isShow()) {
            mDeleteDialog.showDialog();
        }
        mDeleteDialog.setmIDeleteInterface(new DeleteDialog.IDeleteInterface() {
            @Override
            public void delete() {
                if (data != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", (String) SpUtils.get(WorksActivity.this, SpConfig.SP_APPLICATION, "short_token", ""));
                    map.put("tid", data.getTid() + "");
                    // The reply arrives through showDeleteSuccess, which removes mPosition from
                    // the adapter.
                    mPresenter.requestDeleteData(map, WorksActivity.this, TAG);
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

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void showWorksData(List<WorskBean.DataBean> data, int num) {
        // The count label is updated for every reply, including empty pages.
        mNum = num;
        tvWorksNum.setText("我的作品:" + mNum);
        // On page 1 an empty reply hides the list and the count and shows the empty-state view; a
        // non-empty reply replaces all rows.
        if (mPage == 1) {
            if (data == null || data.size() == 0) {
                llNoData.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
                tvWorksNum.setVisibility(View.GONE);
            } else {
                mWorksAdapter.refresh(data);

            }
        } else {
            // Example: if page 3 comes back empty, mPage drops back to 2. The user gets a
            // no-more-data toast, and the next load-more asks for page 3 again.
            if (data == null || data.size() == 0) {
                mPage--;
                ToastUtil.showToast(getApplicationContext(), "没有更多数据");
            } else {
                mWorksAdapter.refreshMore(data);
            }
        }
    }

    @Override
    public void showDeleteSuccess(Object data) {
        mWorksAdapter.deleteItem(mPosition);
        mNum--;
        // The label is only rewritten while the count is zero or more, so a count already at zero
        // is not shown as negative.
        if(mNum>=0){
            tvWorksNum.setText("我的作品:" + mNum);
        }

    }



    /**
     * The back icon closes the activity.
     */
    @OnClick(R.id.iv_back_icon)
    public void onViewClicked() {
        finish();
    }
}
