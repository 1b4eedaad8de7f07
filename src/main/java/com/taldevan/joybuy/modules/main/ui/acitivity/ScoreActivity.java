/*
 * Shows a paged two-column grid of rebate products that the presenter fetches, with a sort bar, a
 * strip of category tabs and a pop-up grid of sub-labels. onCreate wires listeners and adapters,
 * reads the stored short_token and the optional "type" extra, then asks SearchPresenter for page
 * 0. Results come back through the SearchRecView callbacks, where page 0 replaces the list and
 * later pages are appended. currentPage and currentSort are shared by the sort buttons,
 * pull-to-refresh and load-more, and every list query sends both with a page size of "20".
 * Category labels arrive separately through onGetLablesSuccess, and tapping a label or the search
 * field hands off to SearchActivity and closes this screen.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.adapter.ScoreAdapter;
import com.taldevan.joybuy.modules.main.adapter.ScoreLablesAdapter;
import com.taldevan.joybuy.modules.main.bean.LablesInfo;
import com.taldevan.joybuy.modules.main.bean.QuerylistInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.TbSearchInfo;
import com.taldevan.joybuy.modules.main.presenter.SearchPresenter;
import com.taldevan.joybuy.modules.main.ui.view.CheckAbleLinearLayout;
import com.taldevan.joybuy.modules.main.view.SearchRecView;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.DisplayUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.weight.HorizontalScollTabHosta;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ScoreActivity extends MvpActivity<SearchPresenter> implements SearchRecView, View.OnClickListener {
    /**
     * The view fields without modifiers are assigned by ScoreActivity_ViewBinding from the layout
     * by resource id and set back to null by its unbind.
     */
    TextView etSearch;

    ImageView ivDeleteSearch;

    TextView tvSearch;

    LinearLayout lySearch;

    TextView tvTitle;

    ImageView sponsor;

    Toolbar toolBar;

    TextView tvAll;

    TextView tvSales;

    ImageView ivArrow;

    TextView tvPrice;

    ImageView ivArrowPrice;

    TextView tvMoney;

    ImageView ivArrowMoney;

    RecyclerView rvList;

    SmartRefreshLayout refreshLayout;

    ImageView ivBacktop;

    LinearLayout llBrank;


    private ScoreAdapter searchAdapter;

    private InputMethodManager imm;

    //当前页数
    private int currentPage;

    TextView tvLine;
    CheckAbleLinearLayout callAll;
    CheckAbleLinearLayout callSales;
    CheckAbleLinearLayout callPrice;
    CheckAbleLinearLayout callMoney;
    RadioGroup rgSort;
    private String brankWords = "";
    private String etWords = "";
    //排序方式，随查询一起提交
    private String currentSort = "0";
    /**
     * Stays null when the launching intent has no "type" extra; "0" selects the JD title and
     * anything else, null included, selects the Taobao title.
     */
    private String type;
    private List<QuerylistInfo.DataBean> currentData;
    HorizontalScollTabHosta hstbWords;

    /**
     * Read from shared preferences in onCreate with an empty-string default, and passed with every
     * list query.
     */
    private String short_token;
    ClassicsHeader fbClassheader;
    LinearLayout llShowlables;
    RecyclerView rvBranks;

    /**
     * Null until onGetLablesSuccess runs; the label strip, the tabs and the sub-label grid only
     * get content from within that callback.
     */
    private LablesInfo mlablesInfo;
    /**
     * Index of the selected tab in mlablesInfo.data, where index 0 is the inserted "全部" entry
     * rather than a real category.
     */
    private int mPosition;
    private ScoreLablesAdapter scoreLablesAdapter;

    /**
     * Order matters: initView and initData attach listeners and adapters before the first query,
     * and short_token and type are read before getquerylist sends them. The query runs even
     * without a "type" extra, in which case null is sent as the type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_score);
        initView();
        initData();
        short_token=(String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token","");
        if (getIntent().hasExtra("type")){
             type=getIntent().getStringExtra("type");
              hstbWords.setVisibility(View.VISIBLE);
              rgSort.setVisibility(View.VISIBLE);
        }
        tvLine.setVisibility(View.VISIBLE);
        if ("0".equals(type)){
            tvTitle.setText("京东返利商城");
        }else {
            tvTitle.setText("淘宝返利商城");
        }
        mPresenter.getquerylist(type, currentPage, "20", currentSort, short_token, "app",this);
    }
    /**
     * Rebuilds the label strip for one category: at most five child labels, each with weight 1 so
     * they split the width equally, then a fixed 20dp "more" cell with a 5dp right margin. With 3
     * children the strip holds 3 labels plus the more cell; with 8 it holds the first 5 plus the
     * more cell. The strip is emptied first so repeated calls don't stack views.
     */
    public void showLables(int position) {
        llShowlables.setVisibility(View.VISIBLE);
        llShowlables.removeAllViews();
        int count = 5;
        if (mlablesInfo.data.get(position).child.size()<5) {
            count=mlablesInfo.data.get(position).child.size();
        }
        for (int index = 0; index < count; index++) {
            View view = getLayoutInflater().inflate(R.layout.lable_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(params);
            ImageView ivSrc = (ImageView) view.findViewById(R.id.iv_src);
            final TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            Glide.with(this).load(mlablesInfo.data.get(position).child.get(index).icon).into(ivSrc);
            tvName.setText(mlablesInfo.data.get(position).child.get(index).name);
            llShowlables.addView(view);
            // A label click opens SearchActivity with the label's text, forwards the original
            // "type" extra and a "click" marker, and finishes this activity with no transition
            // animation.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ScoreActivity.this, SearchActivity.class);
                    intent.putExtra("search",tvName.getText().toString());
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("click","click");
                    llBrank.setVisibility(View.GONE);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        }
        View llMoreLable = getLayoutInflater().inflate(R.layout.more_lable_item, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(20), ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.rightMargin = DisplayUtil.dp2px(5);
        llMoreLable.setLayoutParams(layoutParams);
        // Opens the full child list of mPosition in the llBrank grid; callers set mPosition equal
        // to position before calling this method.
        llMoreLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBrank.setVisibility(View.VISIBLE);
                scoreLablesAdapter.setNewData(mlablesInfo.data.get(mPosition).child);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) llBrank.getLayoutParams();
                // Caps the panel at 240dp: a height of 300dp becomes 240dp, while smaller heights
                // and negative layout constants such as wrap_content are left unchanged. The top
                // margin then aligns the panel with the top of the label strip.
                if (layoutParams2.height > DisplayUtil.dp2px(240))
                    layoutParams2.height = DisplayUtil.dp2px(240);
                layoutParams2.topMargin = llShowlables.getTop();
                llBrank.setLayoutParams(layoutParams2);
            }

        });
        llShowlables.addView(llMoreLable);
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }


    /**
     * Each sort button goes back to page 0, checks itself, unchecks the other three, resets the
     * other arrows to the neutral icon and re-queries with the new currentSort.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_all:
                callAll.setChecked(true);
                currentSort = "0";
                currentPage = 0;
                callSales.setChecked(false);
                callPrice.setChecked(false);
                callMoney.setChecked(false);
                ivArrowMoney.setImageResource(R.drawable.td_arrow);
                ivArrowPrice.setImageResource(R.drawable.td_arrow);
                ivArrow.setImageResource(R.drawable.td_arrow);
                mPresenter.getquerylist(type, currentPage, "20", currentSort, short_token, "app",this);
                break;
            case R.id.call_sales:
                callSales.setChecked(true);
                currentPage = 0;
                // The arrow's tag drives the toggle: a null or "down" tag sends "-1" and marks it
                // "top", a "top" tag sends "4" and marks it "down". So the first tap gives "-1",
                // the second "4", the third "-1" again.
                if (ivArrow.getTag() != null && ivArrow.getTag().equals("top")) {
                    currentSort = "4";
                    ivArrow.setTag("down");
                    ivArrow.setImageResource(R.drawable.down_arrow);
                } else {
                    currentSort = "-1";
                    ivArrow.setTag("top");
                    ivArrow.setImageResource(R.drawable.top_arrow);
                }
                callAll.setChecked(false);
                callPrice.setChecked(false);
                callMoney.setChecked(false);
                ivArrowMoney.setImageResource(R.drawable.td_arrow);
                ivArrowPrice.setImageResource(R.drawable.td_arrow);
                mPresenter.getquerylist(type, currentPage, "20", currentSort, short_token, "app",this);
                break;
            case R.id.call_price:
                callPrice.setChecked(true);
                currentPage = 0;
                // Same toggle for price: first tap sends "-2", the next "2".
                if (ivArrowPrice.getTag() != null && ivArrowPrice.getTag().equals("top")) {
                    ivArrowPrice.setTag("down");
                    currentSort = "2";
                    ivArrowPrice.setImageResource(R.drawable.down_arrow);
                } else {
                    currentSort = "-2";
                    ivArrowPrice.setTag("top");
                    ivArrowPrice.setImageResource(R.drawable.top_arrow);
                }
                callAll.setChecked(false);
                callSales.setChecked(false);
                callMoney.setChecked(false);
                ivArrowMoney.setImageResource(R.drawable.td_arrow);
                ivArrow.setImageResource(R.drawable.td_arrow);
                mPresenter.getquerylist(type, currentPage, "20", currentSort, short_token, "app",this);
                break;
            case R.id.call_money:
                callMoney.setChecked(true);
                currentPage = 0;
                // Same toggle for money: first tap sends "-3", the next "3".
                if (ivArrowMoney.getTag() != null && ivArrowMoney.getTag().equals("top")) {
                    ivArrowMoney.setTag("down");
                    ivArrowMoney.setImageResource(R.drawable.down_arrow);
                    currentSort = "3";
                } else {
                    currentSort = "-3";
                    ivArrowMoney.setTag("top");
                    ivArrowMoney.setImageResource(R.drawable.top_arrow);
                }
                callAll.setChecked(false);
                callSales.setChecked(false);
                callPrice.setChecked(false);
                ivArrowPrice.setImageResource(R.drawable.td_arrow);
                ivArrow.setImageResource(R.drawable.td_arrow);
                mPresenter.getquerylist(type, currentPage, "20", currentSort, short_token, "app",this);
                break;
            // Starts a fresh query from page 0 with the current sort, after hiding the keyboard
            // and the sub-label panel.
            case R.id.tv_search:
                tvTitle.setText("0".equals(type) ? "京东返利商城" : "淘宝返利商城");
                rgSort.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                //先清空大类选项
                etWords = etSearch.getText().toString();
                brankWords = "";
                llBrank.setVisibility(View.GONE);
                currentPage = 0;
                mPresenter.getquerylist(type, currentPage, "20", currentSort, short_token, "app",this);
                break;
            case R.id.sponsor:
                finish();
                break;
            // setText("") fires onTextChanged, which shows the delete icon, so hiding the icon has
            // to come after the clear.
            case R.id.iv_delete_search:
                etSearch.setText("");
                ivDeleteSearch.setVisibility(View.INVISIBLE);
                refreshLayout.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
                rgSort.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
                tvTitle.setText("商城搜索");
                break;
            case R.id.iv_clear_history:
                Toast.makeText(ScoreActivity.this, "清空历史记录成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_backtop:
                llBrank.setVisibility(View.GONE);
                break;
            // Tapping the search field does not edit in place: it opens SearchActivity with the
            // current text and the original "type" extra and closes this screen.
            case R.id.et_search:
                Intent intent = new Intent(ScoreActivity.this, SearchActivity.class);
                intent.putExtra("search", etSearch.getText().toString());
                intent.putExtra("type", getIntent().getStringExtra("type"));
                llBrank.setVisibility(View.GONE);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

                break;
        }
    }

    @Override
    public void onProgress(long currentBytes, long contentLength) {

    }

    /**
     * Page 0 (first load, refresh, or any new sort or search) replaces the adapter data and makes
     * the list visible again, which undoes the hiding done by iv_delete_search; later pages are
     * appended. Both finish calls run so whichever indicator is active stops.
     */
    @Override
    public void onQuerylistSuccess(QuerylistInfo querylistInfo) {
        currentData = querylistInfo.data;
        if (currentPage == 0) {
            searchAdapter.setNewData(querylistInfo.data);
            refreshLayout.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            searchAdapter.addData(querylistInfo.data);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    @Override
    public void onTbsearchSuccess(TbSearchInfo tbSearchInfo) {
    }
    /**
     * Stops whichever refresh or load-more indicator is running.
     */
    @Override
    public void onErrorCode(BaseModel model) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        // A failed load-more rolls the page back so the next load-more asks for the same page
        // again: if page 3 fails, currentPage returns to 2 and the next pull requests 3. Page 0 is
        // never decremented.
        if (refreshLayout.isLoading() && currentPage > 0) {
            currentPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void toUpdateToken() {
    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }


    @Override
    public void onFailureGetToken(String reslut) {

    }

    /**
     * Setup happens in the no-argument initView that onCreate calls, not in this override.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Requests the category labels, answered through onGetLablesSuccess, and wires the click
     * handlers; callAll starts checked to match the initial currentSort of "0".
     */
    public void initView() {
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mPresenter.getLables(this);
        sponsor.setOnClickListener(this);
        callAll.setOnClickListener(this);
        callAll.setChecked(true);
        callMoney.setOnClickListener(this);
        callPrice.setOnClickListener(this);
        callSales.setOnClickListener(this);
        ivDeleteSearch.setOnClickListener(this);
        ivBacktop.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.setOnClickListener(this);

        // Any touch on the product list hides the sub-label panel; returning false lets the list
        // still scroll and deliver item clicks.
        rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                llBrank.setVisibility(View.GONE);
                return false;

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ivDeleteSearch.setVisibility(View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Pull-to-refresh restarts at page 0 with the current sort; load-more advances currentPage
        // before querying, and onError undoes that step on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 0;
                mPresenter.getquerylist(type, currentPage, "20", currentSort, short_token, "app",ScoreActivity.this);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                currentPage++;
                mPresenter.getquerylist(type, currentPage, "20", currentSort, short_token, "app",ScoreActivity.this);
            }
        });
    }

    /**
     * Listeners are attached in initView, so this hook and processLogic stay empty.
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Products show in two columns and sub-labels in five; both adapters start empty and are
     * filled later through setNewData.
     */
    private void initData() {
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvBranks.setLayoutManager(new GridLayoutManager(this, 5));
        searchAdapter = new ScoreAdapter(this, null);
        scoreLablesAdapter = new ScoreLablesAdapter(this, null);
        scoreLablesAdapter.bindToRecyclerView(rvBranks);
        searchAdapter.bindToRecyclerView(rvList);
        scoreLablesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter2, View view2, int position) {
                Intent intent = new Intent(ScoreActivity.this, SearchActivity.class);
                // position indexes the children of the tab mPosition, which is the tab whose
                // children were last loaded into this grid.
                intent.putExtra("search", mlablesInfo.data.get(mPosition).child.get(position).name);
                intent.putExtra("type", getIntent().getStringExtra("type"));
                intent.putExtra("click","click");
                llBrank.setVisibility(View.GONE);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                llBrank.setVisibility(View.GONE);
                Intent intent = new Intent(ScoreActivity.this, ScoreDetailsActivity.class);
                // Sends commId as a string, isSearch false and an int type: source "淘宝" gives 0,
                // any other source gives 1.
                intent.putExtra("commid", "" + ((QuerylistInfo.DataBean) searchAdapter.getData().get(position)).commId);
                intent.putExtra("isSearch", false);
                intent.putExtra("type", !((QuerylistInfo.DataBean) searchAdapter.getData().get(position)).source.equals("淘宝") ? 1 : 0);
                startActivity(intent);
            }
        });

    }

    /**
     * Only when the activity was opened with a "type" extra, a "全部" entry with no children is
     * inserted at index 0 of the received list, shifting every real category up by one, and the
     * tabs are filled from that list. Choosing "全部" hides the label strip; any other tab loads its
     * children into the panel grid, sizes and places the panel, and rebuilds the strip via
     * showLables. Without the extra the labels are stored but no tabs are filled.
     */
    @Override
    public void onGetLablesSuccess(LablesInfo tbSearchInfo) {
        mlablesInfo = tbSearchInfo;
        if (getIntent().hasExtra("type")) {
            LablesInfo.DataBean dataBean = new LablesInfo.DataBean();
            dataBean.name = "全部";
            mlablesInfo.data.add(0, dataBean);
            hstbWords.diaplay(mlablesInfo.data, (keyword, position) -> {
                // Set before showLables so the strip and its "more" cell read the same category.
                mPosition = position;
                if (keyword.equals("全部")) {
                    llShowlables.setVisibility(View.GONE);
                } else {
                    scoreLablesAdapter.setNewData(mlablesInfo.data.get(mPosition).child);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) llBrank.getLayoutParams();
                    if (layoutParams1.height > DisplayUtil.dp2px(240))
                        layoutParams1.height = DisplayUtil.dp2px(240);
                    layoutParams1.topMargin = llShowlables.getTop();
                    llBrank.setLayoutParams(layoutParams1);
                    llShowlables.setVisibility(View.VISIBLE);
                       showLables(position);
                }
            });
        }

    }
    /**
     * Rebate results are not used on this screen.
     */
    @Override
    public void successGetRebateInfo(RebateInfo rebateInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo rebateInfo) {

    }
}
