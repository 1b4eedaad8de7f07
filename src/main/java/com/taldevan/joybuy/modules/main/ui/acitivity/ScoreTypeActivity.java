/*
 * Shows a two-column grid of items for one category number taken from the launching intent, with a
 * title chosen from that number. The four sort headers, pull-to-refresh and load-more all call
 * ScoreTypePresenter.getqueryTypelist with the shared request state: type, currentSort,
 * currentPage and short_token. The presenter reports back through onScoreTypeSuccess or onError,
 * which replace or append the adapter data and close the refresh layout. Header clicks and refresh
 * reset the page to 1, load-more advances it, and onError steps it back. Tapping an item opens
 * ScoreDetailsActivity for that item.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.adapter.ScoreTypeAdapter;
import com.taldevan.joybuy.modules.main.bean.QueryTypeInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.presenter.ScoreTypePresenter;
import com.taldevan.joybuy.modules.main.ui.view.CheckAbleLinearLayout;
import com.taldevan.joybuy.modules.main.view.ScoreTypeView;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Acts as the presenter's ScoreTypeView callback and as the one click listener for the back icon
 * and all four sort headers.
 */
public class ScoreTypeActivity extends MvpActivity<ScoreTypePresenter> implements ScoreTypeView, View.OnClickListener {
    /**
     * Bound to the iv_back view; onClick finishes the activity when it is tapped.
     */
    @BindView(R.id.iv_back)
    ImageView sponsor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_line)
    View tvLine;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.call_all)
    CheckAbleLinearLayout callAll;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.call_sales)
    CheckAbleLinearLayout callSales;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_arrow_price)
    ImageView ivArrowPrice;
    @BindView(R.id.call_price)
    CheckAbleLinearLayout callPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_arrow_money)
    ImageView ivArrowMoney;
    @BindView(R.id.call_money)
    CheckAbleLinearLayout callMoney;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    @BindView(R.id.fb_classheader)
    ClassicsHeader fbClassheader;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category number from the intent extra, sent as a string with every request and used in
     * onCreate to pick the title; it stays 0 when the intent carries no type extra.
     */
    private int type;
    /**
     * Sort code for later requests: "0" for the all header, and 1, 2 or 3 for sales, price and
     * money, negated on alternate taps. The first request in onCreate sends "0" directly instead
     * of reading this field.
     */
    private String currentSort = "";
    /**
     * 1-based page for the next request; onScoreTypeSuccess compares it with 1 to choose between
     * replacing and appending.
     */
    private int currentPage = 1;
    /**
     * Read from shared preferences in onCreate with an empty-string default, and passed with every
     * request.
     */
    private String short_token;
    private ScoreTypeAdapter searchAdapter;
    private List<QueryTypeInfo.DataBean> currentData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_type);
        ButterKnife.bind(this);
        // Listeners and the adapter are set up before any request is issued, so they are already
        // in place when a response reaches onScoreTypeSuccess.
        initView();
        initData();
        short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        // Without a type extra no request is made and the title stays as the layout defines it.
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 1);
            // Page 1 with 20 items and sort "0"; currentPage is already 1, so the response
            // replaces the adapter data.
            mPresenter.getqueryTypelist(1, "20", type + "", "0", short_token, this);
            switch (type) {
                case 1:
                    tvTitle.setText("每日推荐");
                    break;
                case 2:
                    tvTitle.setText("9.9专区");
                    break;
                // Types 3 to 5 still load data but keep the layout's title.
                case 3:
                case 4:
                case 5:
                    break;
                case 6:
                    tvTitle.setText("全球海淘");
                    break;
                case 7:
                    tvTitle.setText("聚划算");
                    break;
                case 8:
                    tvTitle.setText("淘抢购");
                    break;
                case 9:
                    tvTitle.setText("品牌特卖");
                    break;
            }
        }
        tvLine.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty, like setListener and processLogic below; this screen does its setup from
     * onCreate through the no-argument initView and initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected ScoreTypePresenter createPresenter() {
        return new ScoreTypePresenter(this);
    }

    @Override
    public void onError(String error) {
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * The remaining view callbacks take no action on this screen.
     */
    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void onErrorCode(BaseModel error) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void onFailureGetToken(String error) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void onClick(View v) {
        currentPage = 1;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Choosing all unchecks the other three headers and puts every arrow back to the
            // neutral image before reloading with sort "0".
            case R.id.call_all:
                callAll.setChecked(true);
                currentSort = "0";
                callSales.setChecked(false);
                callPrice.setChecked(false);
                callMoney.setChecked(false);
                ivArrowMoney.setImageResource(R.drawable.td_arrow);
                ivArrowPrice.setImageResource(R.drawable.td_arrow);
                ivArrow.setImageResource(R.drawable.td_arrow);
                mPresenter.getqueryTypelist(1, "20", type + "", currentSort, short_token, this);
                break;
            case R.id.call_money:
                callMoney.setChecked(true);
                // The arrow's tag holds the last direction. A null or "down" tag gives the
                // positive code and the top arrow; a "top" tag gives the negated code and the down
                // arrow. Tapping money three times sends 3, then -3, then 3.
                if (ivArrowMoney.getTag() != null && ivArrowMoney.getTag().equals("top")) {
                    ivArrowMoney.setTag("down");
                    ivArrowMoney.setImageResource(R.drawable.down_arrow);
                    currentSort = "-3";
                } else {
                    currentSort = "3";
                    ivArrowMoney.setTag("top");
                    ivArrowMoney.setImageResource(R.drawable.top_arrow);
                }
                // Only the other arrows' images are reset here, not their tags, so a header chosen
                // again later continues its toggle from its last tag. For example, price last left
                // at "top" sends -2 on its next tap.
                callAll.setChecked(false);
                callSales.setChecked(false);
                callPrice.setChecked(false);
                ivArrowPrice.setImageResource(R.drawable.td_arrow);
                ivArrow.setImageResource(R.drawable.td_arrow);
                mPresenter.getqueryTypelist(1, "20", type + "", currentSort, short_token, this);
                break;
            // Same toggle as money, using code 2 and the price arrow.
            case R.id.call_price:
                callPrice.setChecked(true);
                if (ivArrowPrice.getTag() != null && ivArrowPrice.getTag().equals("top")) {
                    ivArrowPrice.setTag("down");
                    currentSort = "-2";
                    ivArrowPrice.setImageResource(R.drawable.down_arrow);
                } else {
                    currentSort = "2";
                    ivArrowPrice.setTag("top");
                    ivArrowPrice.setImageResource(R.drawable.top_arrow);
                }
                callAll.setChecked(false);
                callSales.setChecked(false);
                callMoney.setChecked(false);
                ivArrowMoney.setImageResource(R.drawable.td_arrow);
                ivArrow.setImageResource(R.drawable.td_arrow);
                mPresenter.getqueryTypelist(1, "20", type + "", currentSort, short_token, this);

                break;
            // Same toggle, using code 1 and ivArrow.
            case R.id.call_sales:
                callSales.setChecked(true);
                if (ivArrow.getTag() != null && ivArrow.getTag().equals("top")) {
                    currentSort = "-1";
                    ivArrow.setTag("down");
                    ivArrow.setImageResource(R.drawable.down_arrow);
                } else {
                    currentSort = "1";
                    ivArrow.setTag("top");
                    ivArrow.setImageResource(R.drawable.top_arrow);
                }
                callAll.setChecked(false);
                callPrice.setChecked(false);
                callMoney.setChecked(false);
                ivArrowMoney.setImageResource(R.drawable.td_arrow);
                ivArrowPrice.setImageResource(R.drawable.td_arrow);
                mPresenter.getqueryTypelist(1, "20", type + "", currentSort, short_token, this);
                break;
        }
    }

    /**
     * Connects the back icon and the sort headers to onClick, and checks the all header to match
     * the "0" sort of the first request.
     */
    public void initView() {
        sponsor.setOnClickListener(this);
        callAll.setOnClickListener(this);
        callAll.setChecked(true);
        callMoney.setOnClickListener(this);
        callPrice.setOnClickListener(this);
        callSales.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                mPresenter.getqueryTypelist(currentPage, "20", type + "", currentSort, short_token, null);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, and onError steps it back if the
                // request fails.
                currentPage++;
                mPresenter.getqueryTypelist(currentPage, "20", type + "", currentSort, short_token, null);
            }
        });
    }
    private void initData() {
        // Two-column grid; the adapter starts with no data and is filled by onScoreTypeSuccess.
        rvList.setLayoutManager(new GridLayoutManager(ScoreTypeActivity.this, 2));
        searchAdapter = new ScoreTypeAdapter(ScoreTypeActivity.this, null);
        searchAdapter.bindToRecyclerView(rvList);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ScoreTypeActivity.this, ScoreDetailsActivity.class);
                // Reads the tapped item from the adapter's current data, so items from appended
                // pages are included.
                intent.putExtra("commid", "" + searchAdapter.getData().get(position).commId);
                int icoType;
                // The detail screen gets type 0 when the item's source equals this exact string
                // and 1 for any other source. It also gets the item id as a string and isSearch
                // set to true.
                if (searchAdapter.getData().get(position).source.equals("淘宝")) {
                    icoType = 0;
                } else {
                    icoType = 1;
                }
                intent.putExtra("isSearch", true);
                intent.putExtra("type", icoType);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onScoreTypeSuccess(QueryTypeInfo queryTypeInfo) {
        // Page 1 replaces the list, as after the first load, a refresh or a sort change; any later
        // page is appended, so after two load-mores the grid holds pages 1 to 3.
        if (currentPage == 1) {
            searchAdapter.setNewData(queryTypeInfo.data);
        } else {
            searchAdapter.addData(queryTypeInfo.data);
        }
        currentData = queryTypeInfo.data;
        // Closes whichever of refresh or load-more is showing so its indicator stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
