/*
 * Runs a product-search screen that keeps a comma-separated search history in SharedPreferences
 * and draws it as tappable tags, and passes a typed query on to SearNewActivity before finishing
 * itself. It can also list results in place: sort toggles, brand tags, related-keyword tabs,
 * pull-to-refresh and load-more call the presenter's get_tbsearch_item with the shared fields
 * type, brankWords, currentSort and currentPage, and onTbsearchSuccess or onError handle the
 * answer. onCreate runs initView, initData and initListener before it applies intent extras,
 * because the extras set text and click tvSearch, which rely on the listeners, preferences and
 * lists those methods create.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BaseModel;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.adapter.SearchAdapter;
import com.taldevan.joybuy.modules.main.bean.LablesInfo;
import com.taldevan.joybuy.modules.main.bean.QuerylistInfo;
import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;
import com.taldevan.joybuy.modules.main.bean.SearchData;
import com.taldevan.joybuy.modules.main.bean.TbSearchInfo;
import com.taldevan.joybuy.modules.main.business.search.SearNewActivity;
import com.taldevan.joybuy.modules.main.presenter.SearchPresenter;
import com.taldevan.joybuy.modules.main.ui.view.CheckAbleLinearLayout;
import com.taldevan.joybuy.modules.main.view.SearchRecView;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.DisplayUtil;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;
import com.taldevan.joybuy.weight.HorizontalScollTabHost;
import com.taldevan.joybuy.weight.WarpLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;

/**
 * Serves as the SearchRecView for SearchPresenter, so results and errors come back through the
 * callbacks at the end. It is also the single click listener for most bound views, and onClick
 * dispatches on the view id.
 */
public class SearchActivity extends MvpActivity<SearchPresenter> implements SearchRecView, View.OnClickListener {


    @BindView(R.id.sponsor)
    ImageView sponsor;
    @BindView(R.id.call_all)
    CheckAbleLinearLayout callAll;
    @BindView(R.id.call_money)
    CheckAbleLinearLayout callMoney;
    @BindView(R.id.call_sales)
    CheckAbleLinearLayout callSales;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_arrow_price)
    ImageView ivArrowPrice;
    @BindView(R.id.call_price)
    CheckAbleLinearLayout callPrice;
    @BindView(R.id.iv_delete_search)
    ImageView ivDeleteSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_search)
    LinearLayout lySearch;
    @BindView(R.id.iv_show)
    ImageView ivshow;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.iv_arrow_money)
    ImageView ivArrowMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_all_brand)
    TextView tvallbrand;
    @BindView(R.id.tbshost)
    HorizontalScollTabHost tabhost;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_tuijian)
    LinearLayout llTuijian;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.sll_brank)
    ScrollView sllBrank;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.ll_showlables)
    LinearLayout llShowlables;
    @BindView(R.id.sll_second)
    LinearLayout llsecond;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.iv_backtop)
    ImageView ivBacktop;
    @BindView(R.id.fd_classheader)
    ClassicsHeader fbClassheader;
    @BindView(R.id.iv_clear_history)
    ImageView btnClearHistory;
    @BindView(R.id.rg_container)
    RadioGroup rgContainer;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_acty_title)
    TextView tvTitle;
    @BindView(R.id.mall_more_image)
    TextView mallMoreImage;
    @BindView(R.id.wll_data)
    WarpLinearLayout wllAll;
    @BindView(R.id.wll_tags)
    WarpLinearLayout warpLinearLayout;
    TextView tvAll;
    /**
     * acctvJd and acctvTaobao form a two-way choice; after any of their click handlers in
     * initView, type is true exactly when acctvJd is checked.
     */
    CheckedTextView acctvJd;
    CheckedTextView acctvTaobao;
    /**
     * lstAllHistory mirrors every entry read from preferences; lstHistory is the list actually
     * drawn as tags, either a copy of lstAllHistory or the subset kept by performFiltering.
     */
    private List<SearchData> lstAllHistory;
    private List<SearchData> lstHistory;
    private static final String SEARCH_HISTORY = "search_history";
    /**
     * Preferences file named by SEARCH_HISTORY and opened in initData; the only key this class
     * writes is also "search_history", holding the comma-joined history.
     */
    private SharedPreferences sp;
    private InputMethodManager imm;
    /**
     * Brand names from the last response that had any, with "全部" inserted at index 0; iv_show
     * draws this list in the brand panel.
     */
    private List<String> brand;
    //商品列表适配器
    private SearchAdapter searchAdapter;
    /**
     * Read once in onCreate from SpConfig.SP_APPLICATION, empty when absent, and sent with every
     * search request.
     */
    private String short_token;
    //品牌分类
    private String brankWords = null;
    /**
     * Last query handed to SearNewActivity or picked from a related-keyword tab.
     */
    private String etWords = "";
    /**
     * Source flag sent first in every request: true when acctvJd is chosen or the intent's "type"
     * is not "1", false otherwise.
     */
    private boolean type;
    /**
     * Sort code sent with requests, such as "price_asc"; it starts empty and call_all sets it to
     * null.
     */
    private String currentSort = "";
    /**
     * 1-based page of the shown result list; each new query, sort or brand resets it to 1,
     * load-more increments it and onError rolls a failed increment back.
     */
    private int currentPage = 1;
    /**
     * Data block of the most recent successful search response.
     */
    private TbSearchInfo.DataBean currentData;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    /**
     * The order of the calls matters: initView registers the TextWatcher and click listeners, and
     * initData opens sp and builds the lists and adapter, before the extras below set text or
     * click tvSearch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setStatusTextColorBlack();
        initView();
        initData();
        initListener();
        // key_call_search only fills the box and puts the cursor at the end; it starts no search.
        String cat = getIntent().getStringExtra("key_call_search");
        if (cat != null) {
            etSearch.setText(cat);
            etSearch.setSelection(cat.length());
        }
        short_token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", "");
        // With a "search" extra, a "type" of "1" leaves type false and checks acctvTaobao, and any
        // other value sets type true and checks acctvJd; the title is set to match.
        if (getIntent().hasExtra("search")) {
            etSearch.setText(getIntent().getStringExtra("search"));
            if (getIntent().getStringExtra("type").equals("1")) {
                tvTitle.setText("淘宝返利商城");
                acctvTaobao.setChecked(true);
                acctvJd.setChecked(false);
            } else {
                tvTitle.setText("京东返利商城");
                type = true;
                acctvTaobao.setChecked(false);
                acctvJd.setChecked(true);
            }
            // A "click" extra runs the tv_search branch of onClick at once, which saves the query,
            // opens SearNewActivity and finishes this screen.
            if (getIntent().hasExtra("click")) {
                tvSearch.performClick();
            }
        }
    }

    /**
     * Makes the keyboard's search action do what tv_search does, without the history update: hide
     * the keyboard, reject an empty box, then open SearNewActivity with the text and finish. The
     * emptiness check uses the untrimmed text, so a box of only spaces goes on.
     */
    private void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    ((InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //隐藏软键盘

                    if (etSearch.getText().toString().isEmpty()) {
                        ToastUtil.showToast("搜索栏不能为空！");

                    } else {
                        etWords = etSearch.getText().toString();
                        Intent it = new Intent(SearchActivity.this, SearNewActivity.class);
                        it.putExtra("search_key", etWords);
                        startActivity(it);
                        finish();
                    }

                    // Returning true consumes the search action; any other action returns false
                    // and gets the default handling.
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Each sort case checks its own box, unchecks the other three, resets the other arrows' images
     * and requests page 1 with the current brand and the box text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.sponsor:
                finish();
                break;
            case R.id.call_all:
                callAll.setChecked(true);
                // Clearing the sort requests page 1 with the current contents of the search box.
                currentSort = null;
                currentPage = 1;
                mPresenter.get_tbsearch_item(type, brankWords, etSearch.getText().toString(), 1, currentSort, short_token, "app", this);
                callSales.setChecked(false);
                callPrice.setChecked(false);
                callMoney.setChecked(false);
                ivArrowMoney.setImageResource(R.drawable.td_arrow);
                ivArrowPrice.setImageResource(R.drawable.td_arrow);
                ivArrow.setImageResource(R.drawable.td_arrow);
                break;
            // The arrow's tag stores the direction: a null or "down" tag gives ascending and sets
            // "top", a "top" tag gives descending and sets "down", so taps go asc, des, asc.
            // Resetting another arrow's image leaves its tag, so coming back to that sort
            // continues from its last direction.
            case R.id.call_money:
                callMoney.setChecked(true);
                if (ivArrowMoney.getTag() != null && ivArrowMoney.getTag().equals("top")) {
                    ivArrowMoney.setTag("down");
                    ivArrowMoney.setImageResource(R.drawable.down_arrow);
                    currentSort = "tk_rate_des";
                } else {
                    currentSort = "tk_rate_asc";
                    ivArrowMoney.setTag("top");
                    ivArrowMoney.setImageResource(R.drawable.top_arrow);
                }
                callAll.setChecked(false);
                callSales.setChecked(false);
                callPrice.setChecked(false);
                ivArrowPrice.setImageResource(R.drawable.td_arrow);
                ivArrow.setImageResource(R.drawable.td_arrow);
                currentPage = 1;
                mPresenter.get_tbsearch_item(type, brankWords, etSearch.getText().toString(), 1, currentSort, short_token, "app", this);
                break;
            // Same tag toggle as call_money, using price_asc and price_des.
            case R.id.call_price:
                callPrice.setChecked(true);
                if (ivArrowPrice.getTag() != null && ivArrowPrice.getTag().equals("top")) {
                    ivArrowPrice.setTag("down");
                    currentSort = "price_des";
                    ivArrowPrice.setImageResource(R.drawable.down_arrow);
                } else {
                    currentSort = "price_asc";
                    ivArrowPrice.setTag("top");
                    ivArrowPrice.setImageResource(R.drawable.top_arrow);
                }
                callAll.setChecked(false);
                callSales.setChecked(false);
                callMoney.setChecked(false);
                ivArrowMoney.setImageResource(R.drawable.td_arrow);
                ivArrow.setImageResource(R.drawable.td_arrow);
                currentPage = 1;
                mPresenter.get_tbsearch_item(type, brankWords, etSearch.getText().toString(), 1, currentSort, short_token, "app", this);
                break;
            // Same tag toggle, using total_sales_asc and total_sales_des.
            case R.id.call_sales:
                callSales.setChecked(true);
                if (ivArrow.getTag() != null && ivArrow.getTag().equals("top")) {
                    currentSort = "total_sales_des";
                    ivArrow.setTag("down");
                    ivArrow.setImageResource(R.drawable.down_arrow);
                } else {
                    currentSort = "total_sales_asc";
                    ivArrow.setTag("top");
                    ivArrow.setImageResource(R.drawable.top_arrow);
                }
                callAll.setChecked(false);
                callPrice.setChecked(false);
                callMoney.setChecked(false);
                ivArrowMoney.setImageResource(R.drawable.td_arrow);
                ivArrowPrice.setImageResource(R.drawable.td_arrow);
                currentPage = 1;
                mPresenter.get_tbsearch_item(type, brankWords, etSearch.getText().toString(), 1, currentSort, short_token, "app", this);
                break;
            // Clears the brand filter and recolors the labels only; no request is sent, so the
            // next sort, refresh or query goes out without a brand.
            case R.id.tv_all_brand:
                brankWords = null;
                tvallbrand.setTextColor(getResources().getColor(R.color.app_red_color));
                tvFirst.setTextColor(getResources().getColor(R.color.black));
                break;
            // Empties the box, hides the result area and rebuilds the history view through
            // initData, which also creates a new SearchAdapter bound to rvList.
            case R.id.iv_delete_search:
                etSearch.setCursorVisible(true);
                etSearch.setText("");
                ivDeleteSearch.setVisibility(View.INVISIBLE);
                refreshLayout.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
                rgSort.setVisibility(View.GONE);
                llTuijian.setVisibility(View.GONE);
                llAll.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
                initData();
                tvTitle.setText("商城搜索");
                break;
            case R.id.tv_first:
                //显示第一个的内容
                brankWords = tvFirst.getText().toString();
                // currentSort is kept, so the chosen brand combines with the active sort.
                currentPage = 1;
                mPresenter.get_tbsearch_item(type, brankWords, etSearch.getText().toString(), currentPage, currentSort, short_token, "app", this);
                tvallbrand.setTextColor(getResources().getColor(R.color.black));
                tvFirst.setTextColor(getResources().getColor(R.color.app_red_color));
                break;
            case R.id.iv_show:
                //显示更多品牌
                if (brand != null && brand.size() > 0) {
                    sllBrank.setVisibility(View.VISIBLE);
                    refreshDatas(brand);
                    //调整scrolview的高度
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) sllBrank.getLayoutParams();
                    // Only a fixed height over 200dp is cut down; WRAP_CONTENT and MATCH_PARENT
                    // are negative constants and pass unchanged. The top margin lines the panel up
                    // with the top of llAll.
                    if (rl.height > DisplayUtil.dp2px(200)) {
                        rl.height = DisplayUtil.dp2px(200);
                    }
                    rl.topMargin = llAll.getTop();
                    sllBrank.setLayoutParams(rl);
                }
                break;
            case R.id.iv_backtop:
                sllBrank.setVisibility(View.GONE);
                break;
            // Saves the trimmed query, which moves a repeat to the front, then reloads and redraws
            // the tags, hides the keyboard and passes the untrimmed text to SearNewActivity before
            // finishing.
            case R.id.tv_search:
                sllBrank.setVisibility(View.GONE);
                String trim = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    Toast.makeText(this, "请输入要搜索的商品名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveSearchHistory(trim);
                readSearchHistory();
                if (lstHistory.size() > 0) {
                    lstHistory.clear();
                }
                lstHistory.addAll(lstAllHistory);
                refreshDatas();

                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏键盘
                etWords = etSearch.getText().toString();
                Intent it = new Intent(SearchActivity.this, SearNewActivity.class);
                it.putExtra("search_key", etWords);
                startActivity(it);
                finish();
                break;
            // clearAllSearchHistory empties the whole preferences file, so rereading gives an
            // empty list and refreshDatas draws no tags.
            case R.id.iv_clear_history:
                clearAllSearchHistory();
                readSearchHistory();
                if (lstHistory.size() > 0) {
                    lstHistory.clear();
                }
                lstHistory.addAll(lstAllHistory);
                refreshDatas();
                Toast.makeText(this, "清空历史记录成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Has to run before anything reads sp, lstAllHistory or lstHistory, because it opens the
     * preferences and creates both lists. Running it again, as iv_delete_search does, replaces the
     * lists and the adapter.
     */
    private void initData() {
        // Mode 0 is Context.MODE_PRIVATE.
        sp = getSharedPreferences(SEARCH_HISTORY, 0);
        lstAllHistory = new ArrayList<>();
        lstHistory = new ArrayList<>();
        readSearchHistory();
        lstHistory.addAll(lstAllHistory);
        refreshDatas();
        // Two-column grid for the result items.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        searchAdapter = new SearchAdapter(this, null);
        searchAdapter.bindToRecyclerView(rvList);
        // 判断集合是否为空，要在给适配器绑定数据源后面
        if (lstHistory.size() < 1) {
            warpLinearLayout.setVisibility(View.GONE);
            btnClearHistory.setVisibility(View.GONE);
            tvHistory.setVisibility(View.GONE);
        } else {
            btnClearHistory.setVisibility(View.VISIBLE);
            warpLinearLayout.setVisibility(View.VISIBLE);
            tvHistory.setVisibility(View.VISIBLE);
        }
        //跳转详情
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sllBrank.setVisibility(View.GONE);
                Intent dl = new Intent(SearchActivity.this, ScoreDetailsActivity.class);
                dl.putExtra("isSearch", true);
                // commId becomes a String through concatenation; the detail screen gets it under
                // "commid" along with isSearch set to true.
                String commId = "" + searchAdapter.getData().get(position).commId;
                dl.putExtra("commid", commId);
                boolean taobao;
                if (searchAdapter.getData().get(position).source.equals("淘宝")) {
                    taobao = true;
                } else {
                    taobao = false;
                }
                // 淘宝为 0，其他为 1
                dl.putExtra("type", taobao ? 0 : 1);
                startActivity(dl);
            }
        });
        // Any touch on the brand panel hides it; returning false lets the touch still reach the
        // panel.
        sllBrank.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                sllBrank.setVisibility(View.GONE);
                return false;
            }
        });
    }

    /**
     * Wires the click, touch, refresh and text listeners, asks the presenter for labels, and makes
     * call_all the initially checked sort.
     */
    public void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tvFirst.setOnClickListener(this);
        mPresenter.getLables(this);
        sponsor.setOnClickListener(this);
        callAll.setOnClickListener(this);
        callAll.setChecked(true);
        callMoney.setOnClickListener(this);
        callPrice.setOnClickListener(this);
        callSales.setOnClickListener(this);
        tvallbrand.setOnClickListener(this);
        ivDeleteSearch.setOnClickListener(this);
        ivshow.setOnClickListener(this);
        ivBacktop.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        btnClearHistory.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        //滑动的
        rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the result list hides the brand panel; returning false lets the list
                // scroll as usual.
                sllBrank.setVisibility(View.GONE);
                return false;
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 with the same source, brand, sort and text.
                currentPage = 1;
                mPresenter.get_tbsearch_item(type, brankWords, etSearch.getText().toString(), currentPage, currentSort, short_token, "app", null);

            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError undoes the increment if that
                // request fails.
                currentPage++;
                mPresenter.get_tbsearch_item(type, brankWords, etSearch.getText().toString(), currentPage, currentSort, short_token, "app", null);
            }
        });
        //京东
        acctvJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the checked box hands the choice to acctvTaobao, clicking the unchecked
                // one takes it; either way one box ends checked and type matches acctvJd's state.
                if (acctvJd.isChecked()) {
                    acctvJd.setChecked(false);
                    acctvTaobao.setChecked(true);
                    type = false;

                } else {
                    type = true;
                    acctvJd.setChecked(true);
                    acctvTaobao.setChecked(false);
                }
            }
        });
        //淘宝
        acctvTaobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (acctvTaobao.isChecked()) {
                    acctvTaobao.setChecked(false);
                    type = true;
                    acctvJd.setChecked(true);
                } else {
                    type = false;
                    acctvJd.setChecked(false);
                    acctvTaobao.setChecked(true);
                }
            }
        });
        // Shows the delete icon only while the box holds text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    ivDeleteSearch.setVisibility(View.GONE);
                } else {
                    ivDeleteSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Rebuilds warpLinearLayout from lstHistory, skipping blank entries; tapping a tag copies its
     * text into the box and clicks tvSearch, so it acts like a typed search.
     */
    public void refreshDatas() {
        warpLinearLayout.removeAllViews();
        // Builds one tag for each entry in lstHistory, which holds the full or filtered history.
        for (int i = 0; i < lstHistory.size(); i++) {
            if (!TextUtils.isEmpty(lstHistory.get(i).getContent().trim())) {
                final TextView tv = new TextView(this);
                tv.setText(lstHistory.get(i).getContent());
                tv.setBackgroundResource(R.drawable.shape_text_border);
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setPadding(20, 6, 20, 6);
                tv.setTextSize(DisplayUtil.sp2px(5));
                warpLinearLayout.addView(tv);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etSearch.setText(tv.getText());
                        tvSearch.performClick();
                    }
                });
            }
        }
    }

    /**
     * Fills the brand panel wllAll from da, drawing index 0 in red; when da is brand, that entry
     * is "全部".
     */
    public void refreshDatas(List<String> da) {

        wllAll.removeAllViews();
        for (int i = 0; i < da.size(); i++) {
            final TextView tv = new TextView(this);
            tv.setText(da.get(i));
            if (i == 0){
                tv.setTextColor(getResources().getColor(R.color.app_red_color));
            }else{
                tv.setTextColor(getResources().getColor(R.color.black));
            }
            tv.setPadding(5,5,5,5);
            wllAll.addView(tv);
            //右边点击品牌后
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    brankWords = tv.getText().toString();
                    currentPage = 1;
                    // Choosing "全部" requests with an empty brand and an empty sort, and clears
                    // brankWords. Any other brand keeps the current sort and replaces the
                    // tvFirst text.
                    if (brankWords.equals("全部")) {
                        brankWords = null;
                        mPresenter.get_tbsearch_item(type, "", etSearch.getText().toString(), currentPage, "", short_token, "app", SearchActivity.this);
                    } else {
                        mPresenter.get_tbsearch_item(type, brankWords, etSearch.getText().toString(), currentPage, currentSort, short_token, "app", SearchActivity.this);
                        tvFirst.setText(tv.getText());
                    }
                    // In both cases tvFirst turns red and the panel closes.
                    tvFirst.setTextColor(getResources().getColor(R.color.app_red_color));
                    sllBrank.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Fills the llsecond row with brands, skipping the one shown in tvFirst, until about 50
     * characters are used. The limit is checked before each item, so the last one can go past it:
     * lengths 20, 20, 15 give totals 20, 40, 55 and then the loop stops.
     */
    public void refreshSecondDatas(List<String> data) {
        llsecond.removeAllViews();
        int totalLength = 0;
        for (int i = 0; totalLength < 50 && i < data.size(); i++) {
            if (data.get(i).equals(tvFirst.getText().toString())) {
                continue;
            }
            final TextView tv = new TextView(this);
            tv.setText(data.get(i));
            tv.setLines(1);
            totalLength += data.get(i).length();
            tv.setTextColor(getResources().getColor(R.color.black));
            tv.setPadding(5, 5, 5, 5);
            llsecond.addView(tv);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    //按title过滤搜索内容
    public void performFiltering(CharSequence constraint) {

        // Matching ignores case. An empty constraint restores the full history. Otherwise an entry
        // is kept if its lowercase text starts with the constraint (stored lowercased) or if any
        // space-separated word does (stored as written). For "sh": "Shoes" yields "shoes", "Red
        // Shoes" stays "Red Shoes", and "Ashes" contains "sh" but is dropped.
        if (TextUtils.isEmpty(constraint)) {
            if (lstHistory.size() > 0) {
                lstHistory.clear();
            }
            lstHistory.addAll(lstAllHistory);
        } else {
            constraint = constraint.toString().toLowerCase();
            int count = lstAllHistory.size();
            List<SearchData> filterString = new ArrayList<>(count);
            String listString;
            for (int i = 0; i < count; i++) {
                listString = lstAllHistory.get(i).getContent();
                String listStringLowerCase = listString.toLowerCase();
                if (listStringLowerCase.contains((CharSequence) constraint)) {// 任意位置匹配
                    // 文字起始匹配
                    if (listStringLowerCase.startsWith((String) constraint)) {
                        filterString.add(new SearchData().setContent(listStringLowerCase));
                    } else {
                        // 子文本起始位置匹配
                        final String[] words = listStringLowerCase.split(" "); // 按空格切割出子文本
                        for (String word : words) {  // 遍历对比
                            if (word.startsWith((String) constraint)) {
                                filterString.add(new SearchData().setContent(listString));
                                break;
                            }
                        }
                    }
                }
            }
            if (lstHistory.size() > 0) {
                lstHistory.clear();
            }
            lstHistory.addAll(filterString);

        }
        refreshDatas();
        // 判断集合是否为空，要在给适配器绑定数据源后面
        if (lstHistory.size() < 1) {
            warpLinearLayout.setVisibility(View.GONE);
            btnClearHistory.setVisibility(View.GONE);
        } else {
            warpLinearLayout.setVisibility(View.VISIBLE);
            btnClearHistory.setVisibility(View.VISIBLE);
            tvHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存搜索记录
     */
    private void saveSearchHistory(String key) {
        // Moves key to the front, dropping an earlier equal entry, and writes the list back
        // comma-joined with a trailing comma: stored "a,b," with key "b" gives "b,a,". split drops
        // trailing empty strings, but an empty store splits into one empty element, so key "x"
        // gives "x,,"; readSearchHistory skips the empty piece.
        String history = sp.getString("search_history", "");
        String[] histories = history.split(",");
        List<String> olds = new ArrayList<>(Arrays.asList(histories));
        if (olds.size() > 0) {
            for (int i = 0; i < olds.size(); i++) {
                if (key.equals(olds.get(i))) {
                    olds.remove(i);
                    break;
                }
            }
            olds.add(0, key);
        }
        if (olds.size() > 0) {
            StringBuilder appendstr = new StringBuilder();
            for (int i = 0; i < olds.size(); i++) {
                appendstr.append(olds.get(i) + ",");
            }
            // commit writes synchronously, so the readSearchHistory call that follows in onClick
            // sees the new value.
            sp.edit().putString("search_history", appendstr.toString()).commit();
        } else {
            sp.edit().putString("search_history", key + ",").commit();
        }
    }

    /**
     * 取出历史记录保存在集合中
     */
    public void readSearchHistory() {
        // Refills lstAllHistory in stored order, newest first as saveSearchHistory writes it,
        // skipping empty pieces; callers copy it into lstHistory themselves.
        if (lstAllHistory.size() > 0) {
            lstAllHistory.clear();
        }
        String history = sp.getString("search_history", ""); //读取的内容
        String[] histories = history.split(",");
        for (int i = 0; i < histories.length; i++) {
            if (!TextUtils.isEmpty(histories[i])) {
                lstAllHistory.add(new SearchData().setContent(histories[i]));
            }
        }
    }

    /**
     * 清空所有的历史记录
     */
    public void clearAllSearchHistory() {
        // Clears every key in this preferences file, not only search_history.
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public void onGetLablesSuccess(LablesInfo lablesInfo) {

    }

    /**
     * Page 1 replaces the adapter's items and later pages append to them. Related keywords become
     * tabs that start a fresh page-1 search for the tapped word with no brand. A non-empty brand
     * list sets tvFirst to its first name and fills the second row.
     */
    @Override
    public void onTbsearchSuccess(TbSearchInfo tbSearchInfo) {
        currentData = tbSearchInfo.data;
        if (currentPage == 1) {
            searchAdapter.setNewData(tbSearchInfo.data.items);
        } else {
            searchAdapter.addData(tbSearchInfo.data.items);
        }

        if (tbSearchInfo.data.rs_keywords != null && tbSearchInfo.data.rs_keywords.size() > 0) {
            llTuijian.setVisibility(View.VISIBLE);
            tabhost.diaplay(tbSearchInfo.data.rs_keywords, name -> {
                sllBrank.setVisibility(View.GONE);
                currentPage = 1;
                etSearch.setText(name);
                brankWords = null;
                etWords = name;
                tvHistory.setVisibility(View.GONE);
                mPresenter.get_tbsearch_item(type, brankWords, etWords, currentPage, currentSort, short_token, "app", SearchActivity.this);
                rgContainer.setVisibility(View.GONE);
                tvallbrand.setTextColor(getResources().getColor(R.color.black));
            });
        }
        //品牌
        if (tbSearchInfo.data.brand != null && tbSearchInfo.data.brand.size() > 0) {
            llAll.setVisibility(View.VISIBLE);
            tvFirst.setText(tbSearchInfo.data.brand.get(0));
            // refreshSecondDatas runs before "全部" is inserted, and it skips the first name because
            // tvFirst now holds it. brand then refers to the response's own list, so the insertion
            // changes that list.
            refreshSecondDatas(tbSearchInfo.data.brand);
            brand = tbSearchInfo.data.brand;
            brand.add(0, "全部");
        }
        // Both finish calls run whichever of refresh or load-more started the request, and the
        // list area becomes visible with the first result.
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQuerylistSuccess(QuerylistInfo querylistInfo) {

    }

    @Override
    public void onGetTokenInfoSuccess(ResultInfo resultInfo) {

    }

    @Override
    public void onFailureGetToken(String msg) {

    }

    @Override
    public void successGetRebateInfo(RebateInfo venueInfo) {

    }

    @Override
    public void failureGetRebateInfo(RebateInfo commnetBean) {

    }

    @Override
    public void toUpdateToken() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    /**
     * Only a failed load-more rolls the page back: with currentPage at 3 after onLoadMore, a
     * failure sets it to 2 and the next load-more asks for 3 again.
     */
    @Override
    public void onError(String msg) {
        if (refreshLayout.isLoading() && currentPage > 1) {
            currentPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onProgress(long progress, long total) {

    }
}
