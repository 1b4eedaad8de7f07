/*
 * Shows product search results for a keyword in a two-column list and lets the user narrow them by
 * platform tab, activity venue, brand and a sort column. Every filter change funnels into
 * requestSearchList, which builds the query from the shared fields bId, paId, pfId, fClaName,
 * mSearchData, sort and mPage and hands it to the presenter. Results come back through
 * showSearListData, which replaces the list on page 1 and appends on later pages. The platform
 * tabs are rebuilt whenever the activity layout reports its data, and a tab's position indexes
 * into mMoreDataList. Brand and activity pickers return through onActivityResult, and onNewIntent
 * clears the filters before a fresh search.
 */
package com.taldevan.joybuy.modules.main.business.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseFragmentActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.chat.ui.refreshdeader.ClassicsHeader;
import com.taldevan.joybuy.modules.main.business.search.adapter.SearchNewAdapter;
import com.taldevan.joybuy.modules.main.business.search.bean.ActiviteInfo;
import com.taldevan.joybuy.modules.main.business.search.bean.BrandBean;
import com.taldevan.joybuy.modules.main.business.search.bean.MoreViewBean;
import com.taldevan.joybuy.modules.main.business.search.bean.SearchBean;
import com.taldevan.joybuy.modules.main.business.search.config.IActivityInterface;
import com.taldevan.joybuy.modules.main.business.search.config.IActvityDataCallBack;
import com.taldevan.joybuy.modules.main.business.search.config.IBrandInterfece;
import com.taldevan.joybuy.modules.main.business.search.config.ISearchEnum;
import com.taldevan.joybuy.modules.main.business.search.view.MoreAcitivityViewLayout;
import com.taldevan.joybuy.modules.main.business.search.view.SuperBrandLayout;
import com.taldevan.joybuy.modules.main.ui.acitivity.SearchActivity;
import com.taldevan.joybuy.modules.main.ui.fragment.SuperNavFragment;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearNewActivity extends MvpActivity<SearchNewPresenter>
        implements SearchContact.SearchView, IActivityInterface, IBrandInterfece {
    RelativeLayout rlBack;
    RelativeLayout rlTitle;
    TextView etSearchData;
    ImageView ivFindIcon;
    ImageView ivCloseIcon;
    RelativeLayout rl_search;
    MoreAcitivityViewLayout moreAcitivityViewLayout;
    SuperBrandLayout superBrandLayout;
    RecyclerView rvFootprint;
    SmartRefreshLayout smartRefreshFootprint;
    LinearLayout ll_no_data;
    ImageView ivTabSales;
    ImageView ivTabMoney;
    ImageView ivTabCommission;
    TextView tvTabSynthesis;
    TextView tvTabCommission;
    TextView tvTabSales;
    TextView tvTabMoney;
    LinearLayout llTabSynthesis;
    LinearLayout llTabCommission;
    LinearLayout llTabMoney;
    LinearLayout llTabSales;
    TabLayout tabLayout;
    TextView tv_pf_all;
    ImageView iv_pf_all;
    LinearLayout ll_pf_all;

    /**
     * Page number sent as "p"; any filter or sort change sets it back to 1 before requesting, and
     * load-more raises it by one.
     */
    private int mPage = 1;
    private String mSearchData;
    private List<SearchBean> mData = new ArrayList<>();
    private SearchNewAdapter mSearchNewAdapter;
    // 1 : 上  2 ：下
    private String UP_STATUS = "1";
    private String DOWN_STATUS = "2";
    private String NO_STATUS = "0";

    /**
     * Filter ids sent with every search; null is sent as a single space, while an empty string set
     * by the click callbacks is sent as is.
     */
    private String fClaName,pfId,paId,bId;
    private List<BrandBean> mBrandList;
    /**
     * Sort code sent as "sort"; "0" is the default column, and the column handlers in
     * onViewClicked set the other codes.
     */
    private String sort = "0";
    private List<ActiviteInfo.DataBean> data = new ArrayList<>();
    /**
     * Platform entries last reported by the activity layout; tab i in tabLayout corresponds to
     * entry i here, which onTabSelected and resultHandlerAct rely on.
     */
    private List<MoreViewBean> mMoreDataList;
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected SearchNewPresenter createPresenter() {
        return new SearchNewPresenter(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener on tabLayout is attached before getSearchData starts any request, and both
        // layout listeners are set before initListener, so callbacks that arrive later find their
        // handlers in place.
        setContentView(R.layout.activity_sear_new);
        setStatusBarImmerse();
        // Only the launching intent supplies key_tab; onNewIntent clears it and does not read it
        // again.
        fClaName = getIntent().getStringExtra("key_tab");
        setStatusTextColorBlack();
        initPlatTabs();
        getSearchData(getIntent());
        moreAcitivityViewLayout.setListener(this);
        superBrandLayout.setListener(this);
        initSmartRefresh();
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        moreAcitivityViewLayout.setmIActvityDataCallBack(new IActvityDataCallBack() {
            @Override
            public void callBack(List<MoreViewBean> mDataBeanList) {
                // Cached before the tabs are rebuilt, because onTabSelected looks up the selected
                // position in this list.
                mMoreDataList = mDataBeanList;
                initTablayout(mDataBeanList);
            }
        });
    }

    /**
     * Clears the strip, then adds one tab per entry with the entry as its tag and a custom view
     * for styling. Tabs are added unselected, so building the strip fires no onTabSelected and no
     * search; a null or empty list leaves the strip empty.
     */
    private void initTablayout(List<MoreViewBean> mDataBeanList) {
        tabLayout.removeAllTabs();
        if (mDataBeanList != null && mDataBeanList.size()>0){
            for (int i=0 ;i<mDataBeanList.size();i++){
                MoreViewBean dataBean = mDataBeanList.get(i);
                TabLayout.Tab tab = tabLayout.newTab().setTag(dataBean).setText(dataBean.getPfName());
                tab.setCustomView(getTabView(dataBean.getPfName()));
                tabLayout.addTab(tab,false);
            }
        }
    }

    private void initPlatTabs() {
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Choosing a platform shows the activity layout again; the "all" option in
                // onViewClicked hides it.
                moreAcitivityViewLayout.setVisibility(View.VISIBLE);
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF0000"));
                if (tv_pf_all != null){
                    tv_pf_all.setTextColor(getResources().getColor(R.color.color_909090));
                }
                updateTabView(tab,true);
                int position = tab.getPosition();
                if (mMoreDataList != null){
                    // The position is used as an index into mMoreDataList, so the strip must hold
                    // exactly those entries in the same order. When the list is still null, the
                    // tab is only restyled and no search is sent.
                    int pf = mMoreDataList.get(position).getPf();
                    pfId = pf+"";
                    moreAcitivityViewLayout.setActData(pf);
                    mPage = 1;
                    requestSearchList();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Inflates the custom tab layout without a parent and sets its label; updateTabView later
     * restyles the same text view.
     */
    private View getTabView(String moudleName){
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.home_custom_tab, null);
        TextView tv_tab_item = (TextView) view.findViewById(R.id.tv_tab_item);
        String temp =moudleName;
        tv_tab_item.setText(temp);
        return view;
    }
    private void updateTabView(TabLayout.Tab tab, boolean isChecked) {
        // Tabs added without a custom view are skipped, so they keep the TabLayout default look.
        if (tab.getCustomView() == null){
            return;
        }
        if (isChecked){
            TextView tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_item);
            tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_tab_title.setTextColor(getBaseContext().getResources().getColor(R.color.color_ef4454));
            tv_tab_title.setText(tab.getText());
        }else {
            TextView tv_tab_title = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_item);
            tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_tab_title.setTextColor(getBaseContext().getResources().getColor(R.color.color_909090));
            tv_tab_title.setText(tab.getText());
        }
    }
    /**
     * Reads the keyword from search_key and then fires both the product search and the brand
     * search. A null intent or a missing extra leaves the previous keyword in place, and the text
     * field is only overwritten when a keyword exists.
     */
    private void getSearchData(Intent intent) {
        if (intent != null) {
            mSearchData = intent.getStringExtra("search_key");
        }
        LogUtis.d("mSearchData =============>" + mSearchData);
        if (mSearchData != null) {
            etSearchData.setText(mSearchData);
        }
        requestSearchList();
        requestBrandList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every filter and the sort state are cleared before getSearchData, because
        // requestSearchList reads these fields when it builds the query for the new keyword.
        fClaName = null;
        pfId = null;
        paId = null;
        bId = null;
        moreAcitivityViewLayout.defaultStatus();
        superBrandLayout.defaultStatus();
        defualtStatus();
        mPage = 1;
        getSearchData(intent);
    }

    /**
     * Selects the default column: it resets sort to "0", colours only the synthesis label as
     * active and sets all three arrow tags to NO_STATUS. Because NO_STATUS is not UP_STATUS, the
     * next tap on any column takes its first-tap branch.
     */
    private void defualtStatus() {
        ivTabSales.setTag(NO_STATUS);
        ivTabMoney.setTag(NO_STATUS);
        ivTabCommission.setTag(NO_STATUS);
        sort = "0";
        tvTabSynthesis.setTextColor(getResources().getColor(R.color.color_ef4454));
        tvTabCommission.setTextColor(getResources().getColor(R.color.color_999999));
        tvTabMoney.setTextColor(getResources().getColor(R.color.color_999999));
        tvTabSales.setTextColor(getResources().getColor(R.color.color_999999));
        ivTabCommission.setImageDrawable(getResources().getDrawable(R.drawable.search_select_no));
        ivTabMoney.setImageDrawable(getResources().getDrawable(R.drawable.search_select_no));
        ivTabSales.setImageDrawable(getResources().getDrawable(R.drawable.search_select_no));
    }

    private void requestBrandList() {
        HashMap<String, String> mMap = new HashMap<>();
        // The token comes from shared preferences and falls back to an empty string when none is
        // stored.
        mMap.put("token", (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
        mMap.put("seaKey", mSearchData);
        mPresenter.requestSuperBrandListData(mMap, this, TAG);
    }

    private void initSmartRefresh() {
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsFooter.setAccentColor(getResources().getColor(R.color.color_1f1f1f));
        smartRefreshFootprint.setRefreshFooter(classicsFooter);
        smartRefreshFootprint.setRefreshHeader(classicsHeader);
        // Pull-to-refresh is disabled here, so the refresh listener below only fires if refreshing
        // is enabled elsewhere; paging goes through load-more.
        smartRefreshFootprint.setEnableRefresh(false);
        smartRefreshFootprint.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed after 300 ms no matter how the request ends;
                // showSearListData marks the end of data when a later page comes back empty.
                smartRefreshFootprint.finishLoadMore(300);
                mPage++;
                requestSearchList();
            }
        });

        smartRefreshFootprint.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartRefreshFootprint.finishRefresh(300);
                mPage = 1;
                requestSearchList();
            }
        });
    }

    private void initRecyclerView() {
        // The adapter receives mData; later results reach it through refresh and refreshMore
        // rather than through this field.
        mSearchNewAdapter = new SearchNewAdapter(mData,this);
        rvFootprint.setAdapter(mSearchNewAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        rvFootprint.setLayoutManager(gridLayoutManager);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close_icon:
            // The close icon and the search bar both open the search screen, passing the current
            // keyword so it can be edited.
            case R.id.rl_search:
                Intent intentSearch = new Intent(SearNewActivity.this, SearchActivity.class);
                if (mSearchData != null) {
                    intentSearch.putExtra("key_call_search", mSearchData);
                }
                startActivity(intentSearch);
                break;
            case R.id.ll_pf_all:
                // Tabs are removed from the last index down so the remaining indexes stay valid
                // during removal.
                for (int i=tabLayout.getTabCount()-1;i>=0;i--){
                    tabLayout.removeTabAt(i);
                }
                // An alpha of 00 makes the indicator fully transparent, so no platform tab looks
                // selected while "all" is active.
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00FF0000"));
                for (int i = 0; i < data.size(); i++) {
                    ActiviteInfo.DataBean dataBean = data.get(i);
                    TabLayout.Tab tab = tabLayout.newTab().setTag(dataBean).setText(dataBean.getPfName());
                    tab.setCustomView(getTabView(dataBean.getPfName()));
                    tabLayout.addTab(tab, false);
                }
                // initTablayout clears the strip again first, so after this block the tabs mirror
                // mMoreDataList only.
                initTablayout(mMoreDataList);
                tv_pf_all.setTextColor(getResources().getColor(R.color.color_ef4454));
                iv_pf_all.setImageDrawable(getResources().getDrawable(R.drawable.all_main_yes));
                tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00FF0000"));
                moreAcitivityViewLayout.setVisibility(View.GONE);
                // Only the platform and venue filters are cleared; the brand filter and the sort
                // column stay as they were.
                pfId = null;
                paId = null;
                mPage = 1;
                requestSearchList();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_tab_commission:
                mPage = 1;
                ivTabMoney.setImageDrawable(getResources().getDrawable(R.drawable.search_select_no));
                ivTabSales.setImageDrawable(getResources().getDrawable(R.drawable.search_select_no));
                // The arrow's tag holds the column state. Tracing taps: the first tap sees
                // NO_STATUS, sets "31" and UP_STATUS; the second sees UP_STATUS, sets "32" and
                // DOWN_STATUS; the third sees DOWN_STATUS, which is not UP_STATUS, and returns to
                // "31".
                if (UP_STATUS.equals(ivTabCommission.getTag())) {
                    sort = "32";
                    ivTabCommission.setTag(DOWN_STATUS);
                    ivTabCommission.setImageDrawable(getResources().getDrawable(R.drawable.search_select_down));
                } else {
                    sort = "31";
                    ivTabCommission.setTag(UP_STATUS);
                    ivTabCommission.setImageDrawable(getResources().getDrawable(R.drawable.search_select_up));
                }
                requestSearchList();
                tvTabSynthesis.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabMoney.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabSales.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabCommission.setTextColor(getResources().getColor(R.color.color_ef4454));
                break;
            case R.id.ll_tab_money:
                mPage = 1;
                ivTabCommission.setImageDrawable(getResources().getDrawable(R.drawable.search_select_no));
                ivTabSales.setImageDrawable(getResources().getDrawable(R.drawable.search_select_no));
                // Same toggle as the commission column, with "21" on the first tap and "22" on the
                // next.
                if (UP_STATUS.equals(ivTabMoney.getTag())) {
                    sort = "22";
                    ivTabMoney.setTag(DOWN_STATUS);
                    ivTabMoney.setImageDrawable(getResources().getDrawable(R.drawable.search_select_down));
                } else {
                    sort = "21";
                    ivTabMoney.setTag(UP_STATUS);
                    ivTabMoney.setImageDrawable(getResources().getDrawable(R.drawable.search_select_up));
                }
                requestSearchList();
                tvTabSynthesis.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabCommission.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabSales.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabMoney.setTextColor(getResources().getColor(R.color.color_ef4454));
                break;
            case R.id.ll_tab_sales:
                mPage = 1;
                ivTabCommission.setImageDrawable(getResources().getDrawable(R.drawable.search_select_no));
                ivTabMoney.setImageDrawable(getResources().getDrawable(R.drawable.search_select_no));
                // Same toggle again, with "11" on the first tap and "12" on the next.
                if (UP_STATUS.equals(ivTabSales.getTag())) {
                    sort = "12";
                    ivTabSales.setTag(DOWN_STATUS);
                    ivTabSales.setImageDrawable(getResources().getDrawable(R.drawable.search_select_down));
                } else {
                    sort = "11";
                    ivTabSales.setTag(UP_STATUS);
                    ivTabSales.setImageDrawable(getResources().getDrawable(R.drawable.search_select_up));
                }
                requestSearchList();
                tvTabSynthesis.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabCommission.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabMoney.setTextColor(getResources().getColor(R.color.color_999999));
                tvTabSales.setTextColor(getResources().getColor(R.color.color_ef4454));
                break;
            case R.id.ll_tab_synthesis:
                mPage = 1;
                // Resets the tags and the sort code, so leaving and then tapping another column
                // starts that column at its first code.
                defualtStatus();
                requestSearchList();
                break;
        }
    }

    /**
     * Builds one page of 20 results. With no filters on page 1 the map is p=1, s=20, sort=0 and a
     * single space for bId, paId, pfId, fClaName and seaKey. The field values at call time decide
     * the query, so callers update the fields and mPage first.
     */
    private void requestSearchList() {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("token", (String) SpUtils.get(this, SpConfig.SP_APPLICATION, "short_token", ""));
        mMap.put("p", mPage + "");
        mMap.put("s", "20");
        mMap.put("sort",sort);
        // 品牌
        if (bId == null){
            mMap.put("bId"," ");
        }else {
            mMap.put("bId",bId);
        }
        // 会场 id
        if (paId == null){
            mMap.put("paId"," ");
        }else {
            mMap.put("paId",paId);
        }
        // 会场渠道
        if (pfId == null){
            mMap.put("pfId"," ");
        }else {
            mMap.put("pfId",pfId);
        }
        // tab 名称
        if (fClaName == null){
            mMap.put("fClaName"," ");
        }else{
            mMap.put("fClaName",fClaName);
        }
        // 搜索关键字
        if (mSearchData == null){
            mMap.put("seaKey"," ");
        }else {
            mMap.put("seaKey", mSearchData);
        }
        mPresenter.requestSearchData(mMap, this, TAG);
    }

    @Override
    public void clickSuper() {
        // The picker gets the keyword under key_search_data; its choice comes back through
        // onActivityResult with CODE_RESULT_BRAND.
        Intent intentBrand = new Intent(SearNewActivity.this, SuperBrandActivity.class);
        intentBrand.putExtra("key_search_data",mSearchData);
        startActivityForResult(intentBrand,ISearchEnum.CODE_REQUEST_BRAND);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code CODE_REQUEST_BRAND is shared by clickSuper (brand picker) and clickMore
        // (activity list). The result code tells them apart: CODE_RESULT_BRAND for a brand,
        // CODE_RESULT_ACTIVITY for an activity.
        if (requestCode == ISearchEnum.CODE_REQUEST_BRAND ){
            // Any other result code, including a cancelled picker, changes no filter and sends no
            // request.
            if (resultCode == ISearchEnum.CODE_RESULT_BRAND){
                // 品牌
                bId = data.getStringExtra("result_key_brand");
                mPage = 1;
                resultHandler();
            }else if (resultCode == ISearchEnum.CODE_RESULT_ACTIVITY){
                // 活动
                paId = data.getStringExtra("result_key_activity");
                pfId = data.getStringExtra("result_key_pfid_activity");
                mPage = 1;
                resultHandlerAct();
            }
        }
    }

    /**
     * pfId must be a decimal integer string, since Integer.valueOf throws otherwise, and
     * mMoreDataList must already be set. Selecting the matching tab fires onTabSelected, which
     * sets the platform again, resets the page and sends a second search; if that tab was already
     * selected, onTabReselected runs and does nothing. The venue is applied only after the tab
     * selection.
     */
    private void resultHandlerAct() {
        requestSearchList();
        if (pfId != null){
            moreAcitivityViewLayout.setActData(Integer.valueOf(pfId));
            for (int i = 0;i<mMoreDataList.size();i++){
                // getPf returns an int, so the Integer is unboxed and the ids are compared by
                // value.
                if (mMoreDataList.get(i).getPf() == Integer.valueOf(pfId)){
                    tabLayout.getTabAt(i).select();
                    break;
                }
            }
            moreAcitivityViewLayout.resultIntentData(paId);
        }
    }

    private void resultHandler() {
        requestSearchList();
        // Uses the brand list cached by showBrandListData so the chosen brand can be marked
        // without a new brand request.
        superBrandLayout.refresh(mBrandList,bId);
    }

    @Override
    public void clickItemBrand(String bId) {
        this.bId = bId;
        mPage = 1;
        requestSearchList();
    }

    @Override
    public void clickAllSuper() {
        // An empty string, not null, is sent as bId, so the query carries an empty brand id rather
        // than a single space.
        this.bId = "";
        mPage = 1;
        requestSearchList();
    }

    @Override
    public void clickMore() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", true);
        bundle.putString("title", "全网活动");
        // The picker receives -1 when no platform is set and 0 when no venue is set; non-empty ids
        // must parse as integers. It reuses CODE_REQUEST_BRAND, and onActivityResult tells the two
        // pickers apart by result code.
        if (TextUtils.isEmpty(pfId)) {
            bundle.putInt("key_pfid", -1);
        } else {
            bundle.putInt("key_pfid", Integer.valueOf(pfId));
        }
        if (TextUtils.isEmpty(paId)) {
            bundle.putInt("key_pid", 0);
        } else {
            bundle.putInt("key_pid", Integer.valueOf(paId));
        }
        BaseFragmentActivity.startResultActivity(SearNewActivity.this, SuperNavFragment.class, bundle, ISearchEnum.CODE_REQUEST_BRAND);
    }

    @Override
    public void clickItemActivity(MoreViewBean.ActsBean data) {
        this.mPage = 1;
        // A null item clears both ids to empty strings, which then go into the query as they are.
        if ( data != null ){
            paId = data.getPaId()+"";
            pfId = data.getPfId()+"";
        }else {
            paId = "";
            pfId = "";
        }
        requestSearchList();
    }

    @Override
    public void showSearListData(List<SearchBean> data) {
        // Page 1 replaces the list and re-enables load-more after an earlier end of data. If it is
        // empty, the no-data view replaces the list. A later page that is empty marks the end, so
        // the footer stops asking for more.
        if (mPage == 1) {
            smartRefreshFootprint.setNoMoreData(false);
            if (data != null && data.size() > 0) {
                ll_no_data.setVisibility(View.GONE);
                smartRefreshFootprint.setVisibility(View.VISIBLE);
                mSearchNewAdapter.refresh(data);
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
                smartRefreshFootprint.setVisibility(View.GONE);
            }
        } else {
            if (data != null && data.size() > 0) {
                mSearchNewAdapter.refreshMore(data);
            } else {
                smartRefreshFootprint.finishLoadMoreWithNoMoreData();
            }
        }

    }

    @Override
    public void showBrandListData(List<BrandBean> data) {
        // The list is kept even when it is empty, for resultHandler, which marks the brand picked
        // in the brand screen.
        this.mBrandList = data;
        if (mBrandList != null && mBrandList.size() != 0) {
            superBrandLayout.setVisibility(View.VISIBLE);
            superBrandLayout.refresh(data);
        } else {
            superBrandLayout.setVisibility(View.GONE);
        }
    }
}
