/*
 * Shows one paged income list chosen by the "intent_key" argument. onCreate stores that type, and
 * initView maps it to an endpoint path, builds the matching adapter, then requests page one.
 * Pull-to-refresh resets the page counter to 1 and load-more advances it; both reissue the same
 * request through the presenter. Results arrive through the ProListView callbacks, which replace
 * the list on page 1 and append on later pages. "money_type" has its own presenter call, data
 * class and adapter, while every other type shares ProfitAdapter.
 */
package com.taldevan.joybuy.modules.main.business.profit.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.modules.chat.ui.refreshdeader.ClassicsHeader;
import com.taldevan.joybuy.modules.main.bean.ProItemBean;
import com.taldevan.joybuy.modules.main.bean.ProfitMoneyData;
import com.taldevan.joybuy.modules.main.business.profit.ProfitContract;
import com.taldevan.joybuy.modules.main.business.profit.ProfitDetalsPresenter;
import com.taldevan.joybuy.modules.main.business.profit.adapter.ProfitAdapter;
import com.taldevan.joybuy.modules.main.business.profit.adapter.ProfitMoneyAdapter;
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
import java.util.Map;

public class ProfitListFragment extends MvpFragment2<ProfitDetalsPresenter> implements ProfitContract.ProListView {

    /**
     * 累计收益----->user/cumulativeIncomeList
     * 预计收益----->user/preIncomeList
     * 额度奖励----->user/quotaList
     */

    @BindView(R.id.tv_prolist_time)
    TextView tvProlistTime;
    /**
     * Bound views are assigned by ProfitListFragment_ViewBinding, so they are null before that
     * binding and after its unbind.
     */
    @BindView(R.id.rv_footprint)
    RecyclerView mRvRecordList;
    @BindView(R.id.smart_refresh_footprint)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Endpoint path picked by initFragment from mType; a type matching none of the four keys
     * leaves it null.
     */
    private String URL;
    private String URL_PROFIT = "user/cumulativeIncomeList";
    private String URL_WILL = "user/preIncomeList";
    private String URL_REWARD = "user/quotaList";

    /**
     * Used only for "money_type", whose request goes through requestMoneyListData instead of
     * requestListData.
     */
    private String URL_MONEY = "bonus/list";

    /**
     * One-based page number sent as pageNo; load-more increments it before requesting, and the
     * list callbacks step it back when a later page comes back empty.
     */
    private int mPage = 1;
    private String mType;
    /**
     * Backing list handed to ProfitAdapter at construction; mMoneyData plays the same role for
     * ProfitMoneyAdapter.
     */
    List<ProItemBean> mData = new ArrayList<>();
    private ProfitAdapter mProfitAdapter;

    List<ProfitMoneyData.DataBean> mMoneyData = new ArrayList<>();
    private ProfitMoneyAdapter mProfitMoneyAdapter;


    @Override
    protected ProfitDetalsPresenter createPresenter() {
        return new ProfitDetalsPresenter(this);
    }

    /**
     * Stores the list type under "intent_key" for onCreate to read back; the keys handled are
     * profit_type, will_type, reward_type and money_type.
     */
    public static ProfitListFragment getInstance(String params) {
        ProfitListFragment profitListFragment = new ProfitListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key", params);
        profitListFragment.setArguments(bundle);
        return profitListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mType stays null, which matches no type key and so selects the
        // ProfitAdapter path.
        if (getArguments() != null) {
            mType = getArguments().getString("intent_key");
        }
    }

    @Override
    protected int getResLayout() {
        return R.layout.profit_list_layout;
    }

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }

    @Override
    protected void initView() {
        // Must run first, because it sets URL and creates the adapter that requestDataList and the
        // result callbacks rely on.
        initFragment();
        initSmartRefresh();
        requestDataList();
    }

    public void requestDataList() {
        HashMap<String, String> param = new HashMap<>();
        String token = (String) SpUtils.get(getActivity(), SpConfig.SP_APPLICATION, "short_token", "");
        param.put("token", token);
        // Page size is fixed at 10 and pageNo is the current mPage, so the third load sends
        // pageNo=3, pageSize=10.
        param.put("pageNo", mPage + "");
        param.put("pageSize", "10");
        // Uses the same test as initRecyclerView, so the response goes to the callback whose
        // adapter was created.
        if ("money_type".equals(mType)) {
            mPresenter.requestMoneyListData(param, URL, getActivity(), TAG);
        } else {
            mPresenter.requestListData(param, URL, getActivity(), TAG);
        }
    }

    private void initFragment() {
        if ("profit_type".equals(mType)) {
            URL = URL_PROFIT;
        } else if ("will_type".equals(mType)) {
            URL = URL_WILL;
        } else if ("reward_type".equals(mType)) {
            URL = URL_REWARD;
        } else if ("money_type".equals(mType)) {
            URL = URL_MONEY;
        }
        initRecyclerView(mType);

    }

    @Override
    public void showListData(List<ProItemBean> list) {
        // Page 1 replaces the adapter contents; an empty first page hides the refresh layout and
        // shows the no-data view instead.
        if (mPage == 1) {
            if (list != null && list.size() > 0) {
                mProfitAdapter.refresh(list);
            } else {
                mSmartRefreshLayout.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (list != null && list.size() > 0) {
                mProfitAdapter.refreshMore(list);
            } else {
                // Undoes the load-more increment so the next attempt asks for the same page: an
                // empty page 3 resets mPage to 2, and the next load-more requests 3 again.
                mPage--;
                ToastUtil.showToast(getContext(), "没有更多数据");
            }
        }
    }

    @Override
    public void showMoneyListData(List<ProfitMoneyData.DataBean> list) {
        // Mirrors showListData for the money list, with the same page-1 replace, later-page append
        // and rollback on an empty page.
        if (mPage == 1) {
            if (list != null && list.size() > 0) {
                mProfitMoneyAdapter.refresh(list);
            } else {
                mSmartRefreshLayout.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            }
        } else {
            if (list != null && list.size() > 0) {
                mProfitMoneyAdapter.refreshMore(list);
            } else {
                mPage--;
                ToastUtil.showToast(getContext(), "没有更多数据");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private void initSmartRefresh() {
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsFooter.setAccentColor(getResources().getColor(R.color.color_1f1f1f));
        mSmartRefreshLayout.setRefreshFooter(classicsFooter);
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        //刷新数据
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the footer animation after 300 ms without waiting for the response.
                mSmartRefreshLayout.finishLoadMore(300);
                mPage++;
                requestDataList();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mSmartRefreshLayout.finishRefresh(300);
                // Resets to the first page so the callbacks replace the list rather than append to
                // it.
                mPage = 1;
                requestDataList();
            }
        });
    }

    private void initRecyclerView(String mType) {

        // Only one of the two adapters is created and the other field stays null, so only the
        // callback for this type may run.
        if ("money_type".equals(mType)) {
            // 获取奖励金
            mProfitMoneyAdapter = new ProfitMoneyAdapter(mMoneyData, getContext());
            mRvRecordList.setAdapter(mProfitMoneyAdapter);
        }else {
            mProfitAdapter = new ProfitAdapter(mData, getContext());
            mRvRecordList.setAdapter(mProfitAdapter);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvRecordList.setLayoutManager(layoutManager);

    }
}
