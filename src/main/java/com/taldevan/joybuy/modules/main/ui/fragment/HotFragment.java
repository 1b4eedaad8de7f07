/*
 * Shows a paged shop list for one category, with a horizontal strip of subcategories, sort, filter
 * and preferred brand or shop tabs, pull-to-refresh, load-more and a go-to-top button. The
 * category name, its subcategories and the sort, filter, brand and shop choices are held in
 * fields. Every user choice resets to page 1 and calls loadPage, which hands all of them to the
 * presenter. Results come back through setShopList or onError, and only a successful setShopList
 * moves pageNum to the requested page.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.BaseFragmentActivity;
import com.taldevan.joybuy.base.config.GlobleConstant;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.modules.main.adapter.HomeHotFragmentAdapter;
import com.taldevan.joybuy.modules.main.bean.HomeShopClassifyInfo;
import com.taldevan.joybuy.modules.main.bean.HomeShopSortBean;
import com.taldevan.joybuy.modules.main.bean.HomeSortBean;
import com.taldevan.joybuy.modules.main.business.profit.dialog.BottomDialog;
import com.taldevan.joybuy.modules.main.presenter.HomeRecommendPresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.FragActivity;
import com.taldevan.joybuy.utii.DisplayUtil;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.weight.CircleImageView;
import com.taldevan.joybuy.weight.HorizontalListView;
import com.taldevan.joybuy.weight.LoadingTip;
import com.taldevan.joybuy.weight.RoundTextView;
import com.taldevan.joybuy.weight.adapter.ViewHolder;
import com.taldevan.joybuy.weight.adapter.abslistview.CommonAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.commonlibrary.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class HotFragment extends MvpFragment2<HomeRecommendPresenter> {

    /**
     * Arguments read in initView; initHotHeader reads "level2" from them, so the bundle is
     * expected to carry that list.
     */
    Bundle args;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loading_tip_recomment)
    LoadingTip tip;
    private HomeHotFragmentAdapter adapter;
    @BindView(R.id.hl_shop)
    HorizontalListView hlShop;
    @BindView(R.id.rg_tabs)
    LinearLayout rgTabs;
    @BindView(R.id.ll_seaKey_all)
    View seaKeyAll;
    @BindView(R.id.tv_seaKey_all)
    TextView tvSeaKeyAll;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_screen)
    TextView tvScreen;

    @BindView(R.id.tv_preferred_brand)
    TextView tvPreferredBrand;
    @BindView(R.id.tv_preferred_brand_select)
    RoundTextView tvPreferredBrandSelect;
    @BindView(R.id.tv_preferred_shop_select)
    RoundTextView tvPreferredShopSelect;
    @BindView(R.id.tv_preferred_shop)
    TextView tvPreferredShop;

    @BindView(R.id.fl_root)
    FrameLayout flRoot;
    // 到顶部按钮
    @BindView(R.id.iv_goTop)
    public CircleImageView goTop;
    // Set while the go-to-top scroll runs, so the button stays hidden until it settles.
    private boolean scrollingToTop;
    /**
     * pageNum is the last page loaded successfully and tempPage is the page being requested.
     * Keeping them apart means a failed load-more leaves pageNum alone, so the next load-more asks
     * for the same page again.
     */
    private int pageNum = 1;
    private int tempPage = pageNum;

    /**
     * Two separate instances, because the empty view is handed to the adapter as its empty view
     * and the no-more view is added as a footer, and a view can have only one parent.
     */
    View emptyView;
    View noMoreView;

    int fClaId, sort;
    /**
     * seaKey is the selected subcategory name ("" for all), filterParams the filter string set
     * through setDrawLayoutData, brandId and shopIds the preferred brand and the comma-separated
     * shop ids.
     */
    String tClaId = "", shopIds, brandId, seaKey = "", name, short_token, filterParams = "";

    /**
     * Flattened children of every level2 entry, in order; the strip adapter and seaKeyP index into
     * this list.
     */
    List<HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean> chrBeanList = new ArrayList<>();
    List<HomeShopClassifyInfo.DataBean.ChrBeanX> chrBeanXs;


    public static HotFragment Instance(Bundle bundle) {
        HotFragment contentFragment = new HotFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected int getResLayout() {
        return R.layout.home_hot_fragment;
    }

    @Override
    protected HomeRecommendPresenter createPresenter() {
        return new HomeRecommendPresenter(this);
    }

    /**
     * Index in chrBeanList of the selected subcategory, or -1 when "all" is selected.
     */
    private int seaKeyP = -1;

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }

    @Override
    protected void initView() {
        // fClaId falls back to -1 when "type" is absent; name is the category name sent with every
        // request.
        args = getArguments();
        if (args != null) {
            fClaId = args.getInt("type", -1);
            name = args.getString("name");
        }

        short_token = (String) SpUtils.get(getContext(), SpConfig.SP_APPLICATION, "short_token", "");

        // The loading tip is shown before the first request and cleared by finishLoad or onError.
        tip.setLoadingTip(LoadingTip.LOADING);
        initHotHeader();
        initEmptyView();


        rvRecommend.setItemViewCacheSize(20);
        rvRecommend.setHasFixedSize(true);
        rvRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        adapter = new HomeHotFragmentAdapter(null);

        rvRecommend.setAdapter(adapter);

        setListener();
        // First load is page 1 without the presenter's loading flag, since the tip is already
        // showing.
        loadPage(tempPage);
    }


   /**
    * Receives the filter string, tints the screen tab red when it is non-empty and grey otherwise,
    * then reloads page 1 through setTabChanged, which also reselects the sort tab.
    */
   public void setDrawLayoutData(String data) {
       LogUtis.e("fromFragActivity ------ >" + data);
        filterParams = data;
        // mutate() gives this drawable its own state, so the color filter does not tint other uses
        // of the same icon resource.
        Drawable right = ContextCompat.getDrawable(getContext(), R.drawable.icon_screen).mutate();
        if (!TextUtils.isEmpty(filterParams)) {
            right.setColorFilter(getResources().getColor(R.color.color_f00), PorterDuff.Mode.SRC_ATOP);
            tvScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            tvScreen.setTextColor(getResources().getColor(R.color.color_f00));
        } else {
            right.setColorFilter(getResources().getColor(R.color.color_909090), PorterDuff.Mode.SRC_ATOP);
            tvScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            tvScreen.setTextColor(getResources().getColor(R.color.color_909090));
        }
        setTabChanged(R.id.tv_sort);
    }

    private void initEmptyView() {

        emptyView = View.inflate(getContext(), R.layout.home_empty_view, null);
        // measure(0, 0) uses an unspecified spec, so the measured height is the layout's natural
        // height; width is then forced to match the parent.
        emptyView.measure(0, 0);
        ViewGroup.LayoutParams params =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyView.getMeasuredHeight());
        emptyView.setLayoutParams(params);


        noMoreView = View.inflate(getContext(), R.layout.home_empty_view, null);
        noMoreView.measure(0, 0);
        ViewGroup.LayoutParams mLayoutParams =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, noMoreView.getMeasuredHeight());
        noMoreView.setLayoutParams(mLayoutParams);
    }

    private void initHotHeader() {

        // The cast assumes the serializable value is a list of ChrBeanX; it is iterated below
        // without a null check.
        chrBeanXs = (List<HomeShopClassifyInfo.DataBean.ChrBeanX>) args.getSerializable("level2");
        hlShop = view.findViewById(R.id.hl_shop);
        tvSort = view.findViewById(R.id.tv_sort);
        tvScreen = view.findViewById(R.id.tv_screen);
        tvSort.setSelected(true);
        rgTabs = view.findViewById(R.id.rg_tabs);

        seaKeyAll = view.findViewById(R.id.ll_seaKey_all);
        tvSeaKeyAll = view.findViewById(R.id.tv_seaKey_all);
        TextView ivNext = view.findViewById(R.id.iv_next);
        ivNext.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShow", true);
            bundle.putString("title","商品分类");
            bundle.putString("fClaName", name);
            BaseFragmentActivity.startActivity(getActivity(), CommodityClassificationFragment.class, bundle);
        });

        goTop.setOnClickListener(v -> {
            goTop();
        });

        Drawable right = ContextCompat.getDrawable(getContext(), R.drawable.icon_screen).mutate();
        right.setColorFilter(getResources().getColor(R.color.color_909090), PorterDuff.Mode.SRC_ATOP);
        tvScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);

        // Null entries and entries with null or empty chr lists are skipped, so only real
        // subcategories reach the strip.
        for (HomeShopClassifyInfo.DataBean.ChrBeanX bean : chrBeanXs) {
            if (bean != null) {
                if (bean.getChr() != null && !bean.getChr().isEmpty()) {
                    chrBeanList.addAll(bean.getChr());
                }
            }
        }

        hlShop.setItemWidth(DisplayUtil.dp2px(70));
        hlShop.setAdapter(new CommonAdapter<HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean>(getContext(), R.layout.item_home_header, chrBeanList) {
            @Override
            public void convert(ViewHolder holder, HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean chrBean) {

                ImageView iv = holder.getView(R.id.iv_photo);
                TextView tv = holder.getView(R.id.tv_name);
                // Binding records the position of the bean flagged as selected, so seaKeyP follows
                // the flags each time the strip refreshes.
                if (chrBean.isSelect()) {

                    seaKeyP = holder.getmPosition();
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_ef4454));
                } else {
                    tv.setTextColor(getContext().getResources().getColor(R.color.color_4c4c4c));
                }
                GlideImageLoader.displayImage(getActivity(), chrBean.getTClaImg(), iv);
                tv.setText(chrBean.getTClaName());
            }
        });

        hlShop.setOnItemClickListener((HorizontalListView.OnItemClickListener<HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean>) (itemView, bean, i) -> {
            selectTclaName(i, bean);
        });

        // "All" clears the current selection flag, highlights the all label and searches with an
        // empty keyword and id.
        seaKeyAll.setOnClickListener(view -> {
            if (seaKeyP >= 0) {
                chrBeanList.get(seaKeyP).setSelect(false);
                seaKeyP = -1;
            }
            tvSeaKeyAll.setTextColor(getContext().getResources().getColor(R.color.color_ef4454));
            hlShop.refresh();
            onAcClick("", "");
        });


        setOnCheckedChangeListener();

    }


    /**
     * Sort options shown in the popup; the int code is what gets stored in sort and sent to the
     * presenter. The first is selected by default, matching sort's initial 0.
     */
    List<HomeSortBean> select = new ArrayList<HomeSortBean>() {
        {
            add(new HomeSortBean("店铺排序", 0, true));
            add(new HomeSortBean("返利排序", 1, false));
            add(new HomeSortBean("活动排序", 2, false));
            add(new HomeSortBean("品牌排序", 3, false));
        }
    };

    private void setOnCheckedChangeListener() {
        for (int i = 0; i < rgTabs.getChildCount(); i++) {
            // The sort tab opens the popup and the screen tab passes name, seaKey and sort to a
            // FragActivity host without reloading here. Any other child goes through
            // setTabChanged.
            rgTabs.getChildAt(i).setOnClickListener(v -> {
                if (v.getId() == R.id.tv_sort) {
                    showRiskSortPopupWindow();
                } else if (v.getId() == R.id.tv_screen) {

                    if (getActivity() instanceof FragActivity) {
                        ((FragActivity) getActivity()).setDrawResult("" + name, seaKey, sort);
                    }

                } else {
                    setTabChanged(v.getId());
                }
            });
        }
    }

    public void goTop() {
        // Hiding first and raising the flag keeps onScrolled from showing the button again during
        // the smooth scroll; the flag clears when scrolling goes idle.
        goTop.setVisibility(View.GONE);
        scrollingToTop = true;
        rvRecommend.smoothScrollToPosition(0);
    }

    private void setCheck(int id) {
        // Exactly the child with the given id is selected; an id that matches no child deselects
        // every tab.
        for (int i = 0; i < rgTabs.getChildCount(); i++) {
            View view = rgTabs.getChildAt(i);
            view.setSelected(id == view.getId());
        }
    }

    private String brandName;

    /**
     * Preferred shop and brand ids open a bottom dialog, and the list reloads only after an item
     * is picked, at page 1 without the loading flag. Any other id reloads page 1 right away with
     * it.
     */
    public void setTabChanged(int id) {
        setCheck(id);
        switch (id) {
            case R.id.fl_preferred_shop:
            case R.id.fl_preferred_brand:
                BottomDialog bottomDialog = new BottomDialog(getContext(), false);
                bottomDialog.setPreferentialShopByBran(name, seaKey);
                bottomDialog.getView().setOnItemClickListener((id1, name, brandId) -> {
                    setSelectChanged(id1, name, brandId);
                    pageNum = 1;
                    tempPage = 1;
                    loadPage(tempPage);
                });
                bottomDialog.showDialog(id, brandName, brandId, shopIds);
                break;
            default:
                pageNum = 1;
                tempPage = 1;
                loadPage(tempPage, true);
                break;
        }
    }

    /**
     * For the brand id, the third argument is a brand id. For any other id it is the
     * comma-separated shop id string.
     */
    void setSelectChanged(int id, String name, String brandId) {
        if (id == R.id.fl_preferred_brand) {
            // Null or empty brand ids become "", so comparing and storing never deals with null.
            if (TextUtils.isEmpty(brandId)) {
                brandId = "";
            }

            // Choosing a different brand clears the shop selection. For example, going from brand
            // "7" to "12" calls back with an empty shop string, so shopIds becomes "" and the shop
            // label returns. Since the field starts null, the first call always clears it.
            if (!brandId.equals(this.brandId)) {
                setSelectChanged(R.id.fl_preferred_shop, name, "");
            }

            this.brandId = brandId;
            this.brandName = name;
            if (TextUtils.isEmpty(brandName)) {
                tvPreferredBrand.setVisibility(View.VISIBLE);
                tvPreferredBrandSelect.setVisibility(View.GONE);
            } else {
                tvPreferredBrand.setVisibility(View.GONE);
                tvPreferredBrandSelect.setText(brandName);
                tvPreferredBrandSelect.setVisibility(View.VISIBLE);
            }
        } else {
            this.shopIds = brandId;
            if (TextUtils.isEmpty(shopIds)) {
                tvPreferredShop.setVisibility(View.VISIBLE);
                tvPreferredShopSelect.setVisibility(View.GONE);
            } else {
                tvPreferredShop.setVisibility(View.GONE);
                // The label shows the number of chosen shops; "3,8,15" splits into three parts and
                // shows 已选3.
                tvPreferredShopSelect.setText("已选" + shopIds.split(",").length );
                tvPreferredShopSelect.setVisibility(View.VISIBLE);
            }
        }


    }

    private void selectTclaName(int i, HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean chrBean) {
        // Tapping the already selected item returns early, so it triggers no reload.
        if (seaKeyP == i) {
            return;
        }

        if (seaKeyP >= 0) {
            chrBeanList.get(seaKeyP).setSelect(false);
        }
        // The all label goes back to grey, the old flag is cleared and the new one set, so the
        // refresh redraws both items and seaKeyP stays in step.
        tvSeaKeyAll.setTextColor(getContext().getResources().getColor(R.color.color_4c4c4c));
        seaKeyP = i;
        chrBean.setSelect(true);
        hlShop.refresh();
        onAcClick(chrBean.getTClaName(), chrBean.getTClaId());
    }

    /**
     * Changing subcategory drops any filter, in both this fragment and GlobleConstant.DRAWER_DATA,
     * and resets the screen tab to grey before reloading page 1 with the loading flag.
     */
    private void onAcClick(String keyword, String shopId) {

        tClaId = shopId;
        seaKey = keyword;
        GlobleConstant.DRAWER_DATA = "";
        filterParams = "";
        Drawable right = ContextCompat.getDrawable(getContext(), R.drawable.icon_screen).mutate();
        right.setColorFilter(getResources().getColor(R.color.color_909090), PorterDuff.Mode.SRC_ATOP);
        tvScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
        tvScreen.setTextColor(getResources().getColor(R.color.color_909090));
        pageNum = 1;
        tempPage = pageNum;
        loadPage(pageNum, true);
    }

    private void setListener() {

        // The check avoids registering twice; onDestroy unregisters.
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }

        tip.setOnReloadListener(() -> {
            pageNum = 1;
            tempPage = pageNum;
            tip.setLoadingTip(LoadingTip.LOADING);
            loadPage(tempPage);
        });

        smartRefreshLayout.setOnRefreshListener(refreshOut -> {
            pageNum = 1;
            tempPage = pageNum;
            loadPage(tempPage);

        });

        // Load-more asks for the page after the last successful one; pageNum itself moves only in
        // setShopList.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            tempPage = pageNum;
            tempPage++;
            loadPage(tempPage);
        });

        rvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Signed running scroll offset from the top; the if/else is the same as adding y.
            int dy =0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollingToTop = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int y) {
                super.onScrolled(recyclerView, dx, y);
                if (y > 0) {
                    dy += Math.abs(y);
                }else{
                    dy -= Math.abs(y);
                }

                // The button shows once the list has scrolled more than one screen height. With a
                // 1920 px screen, scrolling down 2000 shows it and scrolling back up 100 (dy 1900)
                // hides it.
                if (dy > DisplayUtil.getScreenHeight() && !scrollingToTop) {
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);
                }
            }
        });
    }


    void loadPage(int page) {
        loadPage(page, false);
    }
    /**
     * Sends the whole current filter state; needLoading is passed straight to the presenter.
     */
    void loadPage(int page,boolean needLoading) {
        mPresenter.getShopSort(getActivity(), page, name, seaKey, sort, brandId, shopIds, filterParams, needLoading);
    }

    /**
     * A first-page failure empties the list, shows the empty view and turns load-more off. A
     * later-page failure keeps the loaded rows and leaves pageNum, so load-more retries that page.
     * Exceptions are caught and printed.
     */
    public void onError(String msg) {
        try {
            tip.setLoadingTip(LoadingTip.FINISH);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
            if (tempPage == 1) {
                adapter.replaceData(new ArrayList<>());
                if (emptyView != null) {
                    adapter.setEmptyView(emptyView);
                }
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Load-more is switched back on for every response; setShopList may turn it off again right
     * after.
     */
    void finishLoad() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            tip.setLoadingTip(LoadingTip.FINISH);
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    public void setShopList(HomeShopSortBean bean) {
        try {
            finishLoad();
            // The footer is removed first so a refresh or further page never keeps a stale "no
            // more" footer.
            adapter.removeFooterView(noMoreView);
            List<HomeShopSortBean.DataBean> list = bean.getData();
            // The requested page becomes the committed page only here, after a response arrived.
            pageNum = tempPage;
            if (tempPage == 1) {
                if (list.isEmpty()) {
                    adapter.replaceData(new ArrayList<>());
                    if (emptyView != null) {
                        adapter.setEmptyView(emptyView);
                    }
                } else {
                    adapter.replaceData(list);
                }
                // A first page with fewer than 20 items counts as the last one; with 12 items
                // load-more is turned off.
                if (list.size() < 20) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }

                }
            } else {
                // For later pages only an empty page ends paging, adding the "no more data" footer
                // and turning load-more off.
                if (list.isEmpty()) {
                    TextView tvTip = noMoreView.findViewById(R.id.tv_tips);
                    tvTip.setText("没有更多数据啦");
                    adapter.addFooterView(noMoreView);
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    adapter.addData(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the first subcategory whose name equals tclaName, which reloads the list, and
     * scrolls the strip to it. With no match, seaKey is set but nothing reloads.
     */
    public void setTclaName(String tclaName) {
        this.seaKey = tclaName;
        int len = chrBeanList.size();
        for (int i = 0; i < len; i++) {
            HomeShopClassifyInfo.DataBean.ChrBeanX.ChrBean bean = chrBeanList.get(i);
            if (bean.getTClaName().equals(seaKey)) {
                selectTclaName(i, bean);
                if (hlShop != null) {
                    int finalI = i;
                    // The scroll is posted 100 ms later, to the item's x offset: index 3 scrolls
                    // to three item widths, each set to dp2px(70).
                    hlShop.postDelayed(() -> {
                        hlShop.smoothScrollTo((int) (hlShop.getItemWidth() * finalI), 0);
                    }, 100);
                }
                break;
            }
        }
    }

    /**
     * Built anew each time the sort tab is tapped.
     */
    PopupWindow mPopWindow;

    private void showRiskSortPopupWindow() {
        LinearLayout layout = new LinearLayout(getContext());
        // The popup is focusable, so it takes touches while open.
        mPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ListView listView = new ListView(getContext());
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.back_pop_rect);
        layout.addView(listView);

        CommonAdapter<HomeSortBean> sortCommonAdapter = new CommonAdapter<HomeSortBean>(getContext(), R.layout.item_home_hot_sort, select) {
            @Override
            public void convert(ViewHolder holder, HomeSortBean sort) {
                TextView tvName = holder.getView(R.id.tv_name);
                ImageView ivR = holder.getView(R.id.iv_src);

                tvName.setText(sort.getName());
                if (!sort.isSelect()) {
                    ivR.setImageDrawable(null);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_3a3a3a));
                } else {
                    ivR.setImageResource(R.drawable.icon_sort_select);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.color_ef4454));
                }
                // Picking an option stores its code, renames the tab, moves the check mark and
                // clears brand and shop choices. After 300 ms it closes the popup and reloads page
                // 1 through setTabChanged.
                holder.getConvertView().setOnClickListener(view -> {
                    HotFragment.this.sort = sort.getCode();
                    tvSort.setText(sort.getName());

                    for (HomeSortBean sortBean : select) {
                        sortBean.setSelect(sort.getCode() == sortBean.getCode());
                    }
                    notifyDataSetChanged();
                    setSelectChanged(R.id.fl_preferred_brand, "", "");
                    setSelectChanged(R.id.fl_preferred_shop, "", "");
                    view.postDelayed(() -> {
                        mPopWindow.dismiss();
                        setTabChanged(R.id.tv_sort);
                    }, 300);
                });
            }
        };
        listView.setAdapter(sortCommonAdapter);

        //设置外部可触摸（这样在popupwindow显示的时候点击外部才会消失）
        mPopWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for the outside-touch setting to dismiss it on
        // older Android versions.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());

        // Dims the root with black at alpha 160 of 255 while the popup is open; the dismiss
        // listener sets alpha back to 0 and restores the down arrow.
        flRoot.setForeground(new ColorDrawable(Color.parseColor("#000000")));
        flRoot.getForeground().setAlpha(160);
        // 设置tab 的 icon 状态
        tvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_up, 0);
        mPopWindow.setOnDismissListener(() -> {
            tvSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_sort_down, 0);
            flRoot.getForeground().setAlpha(0);
        });

        // Below Android N the popup drops down from the tab. From N on it is placed at the tab's
        // screen position plus its measured height, just under the tab.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopWindow.showAsDropDown(tvSort);
        } else {
            int[] location = new int[2];
            tvSort.getLocationOnScreen(location);
            mPopWindow.showAtLocation(tvSort, Gravity.NO_GRAVITY, location[0], location[1] + tvSort.getMeasuredHeight());
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters from RxBus before the fragment is torn down, matching the guarded register
        // in setListener.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
