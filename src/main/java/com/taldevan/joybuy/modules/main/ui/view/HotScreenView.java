/*
 * Shows a paged list of either brands or shops inside a BottomDialog and reports the user's
 * choice. setTabIndex picks the list, seeds the current selection and loads page 1 through
 * loadPage, which calls the brand or shop endpoint with name and seaKey at 20 rows per page.
 * Responses land in setPreferentialBrand or setPreferentialShopByBran, or in onErrors. A brand tap
 * selects one brand, a shop tap toggles a shop in select, and either sets isRefresh when the
 * selection changes; on dismissal the listener installed by bind forwards the choice once. setName
 * and setSeaKey must come before setTabIndex, which loads with them, and bind must come before any
 * tap, since taps dismiss the dialog.
 */
package com.taldevan.joybuy.modules.main.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.adapter.HomeHotFragmentAdapter;
import com.taldevan.joybuy.modules.main.bean.PreferentialBrandBean;
import com.taldevan.joybuy.modules.main.bean.PreferentialShopByBrand;
import com.taldevan.joybuy.modules.main.business.profit.dialog.BottomDialog;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.utii.DisplayUtil;
import com.taldevan.joybuy.utii.StringJoiner;
import com.taldevan.joybuy.weight.CircleImageView;
import com.taldevan.joybuy.weight.LoadingTip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talromex.commonlibrary.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotScreenView extends LinearLayout {
    ApiService apiService;
    private HomeHotFragmentAdapter adapter;
    RecyclerView rvRecommend;
    LoadingTip tip;
    private TextView tvBrand;
    TextView tvSelect;
    TextView tvTitle;
    public CircleImageView goTop;
    SmartRefreshLayout smartRefreshLayout;
    private String seaKey;
    private String name;
    /**
     * Set through setOnItemClickListener; while null, selections still update this view but
     * nothing is reported.
     */
    OnItemClickListener onItemClickListener;
    BottomDialog bottomDialog;
    /**
     * Holds R.id.fl_preferred_brand or R.id.fl_preferred_shop and decides which endpoint loadPage
     * calls and which bean type onItemClick casts rows to; each success callback also checks it to
     * drop late responses.
     */
    private int tabIndex;
    private String brandId;
    private String brandName;
    private String shopIds;
    /*页数*/
    private int pageNum = 1;
    /**
     * tempPage is the page being requested and pageNum the last page whose response arrived;
     * onErrors leaves pageNum alone, so a failed load-more retries the same page number next time.
     */
    private int tempPage = pageNum;
    /**
     * Selected shops keyed by shop id; setTabIndex seeds it with null values from a saved id
     * string, so only its keys are reliable, and its HashMap iteration order, not tap order, sets
     * the order of the joined ids.
     */
    Map<String, PreferentialShopByBrand.DataBean> select = new HashMap<>();
    String title = "优选品牌";
    /**
     * Set when a tap changes the selection and consumed by the dismiss listener in bind, so
     * closing the dialog without a change reports nothing.
     */
    private boolean isRefresh = false;
    /**
     * Footer for an empty later page; built once in initEmptyView and removed at the start of
     * every successful response so it is not stacked.
     */
    private View noMoreView;

    public HotScreenView(Context context) {
        this(context, null);
    }

    public HotScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();

        setListener();
    }

    /**
     * Must be called before the clear button or a list row is tapped, because both call
     * bottomDialog.dismissDialog().
     */
    public void bind(BottomDialog bottomDialog) {
        this.bottomDialog = bottomDialog;
        this.bottomDialog.mDialog.setOnDismissListener(dialog -> {
            if (isRefresh) {
                isRefresh = false;
                if (onItemClickListener != null) {
                    // On the brand tab the id is brandId; on the shop tab it is the joined
                    // shopIds, e.g. "12,7" with shops 12 and 7 selected, sent with the brand name
                    // given to setTabIndex.
                    String id = tabIndex == R.id.fl_preferred_brand
                            ? this.brandId : shopIds;
                    onItemClickListener.onItemClick(tabIndex, this.brandName, id);
                }
            }
        });

    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.include_hot_screen_rv, this);
        rvRecommend = findViewById(R.id.rv_recommend);
        tip = findViewById(R.id.empty_view);
        tvTitle = findViewById(R.id.tv_title);
        tvBrand = findViewById(R.id.tv_brand);
        TextPaint paint = tvTitle.getPaint();
        paint.setFakeBoldText(true);

        tvSelect = findViewById(R.id.tv_select);
        goTop = findViewById(R.id.iv_go_top);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off, so the refresh listener set in setListener does not fire while
        // this stays false; only load-more reaches loadPage from this layout.
        smartRefreshLayout.setEnableRefresh(false);

        // Clearing reports an empty name and id straight away, not through the dismiss listener,
        // because isRefresh is cleared here.
        tvSelect.setOnClickListener(view -> {
            select.clear();
            isRefresh = false;
            tvSelect.setVisibility(GONE);
            tvTitle.setText(title);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(tabIndex, "", "");
            }
            bottomDialog.dismissDialog();
        });
        goTop.setOnClickListener(v -> rvRecommend.smoothScrollToPosition(0));
        initEmptyView();

        apiService = ApiClient.retrofit().create(ApiService.class);
        rvRecommend.setItemViewCacheSize(20);
        rvRecommend.setHasFixedSize(true);
        rvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new HomeHotFragmentAdapter(null);
        rvRecommend.setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // Row taps are ignored until this is called, since only here does the adapter get a click
        // handler routing to onItemClick.
        this.adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * Handles a row tap by tab: the brand tab keeps one choice and closes the dialog, the shop tab
     * toggles the shop in select and keeps the dialog open.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        tvTitle.setText(title + ":");
        if (tabIndex == R.id.fl_preferred_brand) {
            PreferentialBrandBean.DataBean dataBean =
                    (PreferentialBrandBean.DataBean) adapter.getData().get(position);
            tvSelect.setText(dataBean.getBrandName());
            tvSelect.setVisibility(VISIBLE);
            // Tapping the brand already chosen leaves isRefresh as it was, so closing the dialog
            // then sends nothing unless an earlier change is pending.
            if (!dataBean.getBrandName().equals(brandName)) {
                isRefresh = true;
            }
            this.brandName = dataBean.getBrandName();
            this.brandId = dataBean.getBrandId();
            // Dismissal is posted 100 ms later on the tapped view; the dismiss listener from bind
            // then sends the new brand.
            view.postDelayed(() -> bottomDialog.dismissDialog(), 100);
        } else {
            PreferentialShopByBrand.DataBean dataBean =
                    (PreferentialShopByBrand.DataBean) adapter.getData().get(position);
            if (!select.containsKey(dataBean.getShopId())) {
                select.put(dataBean.getShopId(), dataBean);
            } else {
                select.remove(dataBean.getShopId());
            }

            this.adapter.setShopIds(select);
            this.adapter.notifyItemChanged(position);
            // Keys are joined with commas, e.g. shops 3 and 8 give "3,8" or "8,3" depending on map
            // order; the joined string, not the map, is compared with shopIds to detect a change.
            StringJoiner joiner = new StringJoiner(",");

            for (String key : select.keySet()) {
                joiner.add(key);
            }
            if (!joiner.toString().equals(shopIds)) {
                isRefresh = true;
            }
            this.shopIds = joiner.toString();

            if (select.size() == 0) {
                tvTitle.setText(title);
                tvSelect.setVisibility(GONE);
            } else {
                tvSelect.setVisibility(VISIBLE);
            }
            tvSelect.setText("已选" + joiner.size());
        }
    }


    private void setListener() {
        tip.setOnReloadListener(() -> {
            pageNum = tempPage = 1;
            tip.setLoadingTip(LoadingTip.LOADING);
            loadPage(tempPage);
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = tempPage = 1;
            loadPage(tempPage);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Requests the page after the last received one: after pages 1 and 2 arrived, pageNum
            // is 2 and page 3 is requested.
            tempPage = pageNum;
            tempPage++;
            loadPage(tempPage);
        });

        rvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Net downward scroll in pixels since this listener was attached: downward dy adds,
            // upward dy subtracts; the go-to-top button shows while it exceeds
            // DisplayUtil.getScreenHeight().
            int maxDy = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    maxDy += Math.abs(dy);
                } else {
                    maxDy -= Math.abs(dy);
                }
                if (maxDy > DisplayUtil.getScreenHeight()) {
                    goTop.setVisibility(VISIBLE);
                } else {
                    goTop.setVisibility(GONE);
                }
            }
        });
    }


    /**
     * Switches the panel to a tab with an existing selection and reloads from page 1; brandName is
     * shown as the chosen brand on the brand tab but as a brand label on the shop tab, where
     * shopIds seeds select instead.
     */
    public void setTabIndex(int tabIndex, String brandName, String brandId, String shopIds) {

        this.tabIndex = tabIndex;
        this.brandName = brandName;
        this.brandId = brandId;
        this.shopIds = shopIds;
        title = "优选品牌";
        StringBuilder stringBuilder = new StringBuilder();
        if (tabIndex == R.id.fl_preferred_brand) {
            stringBuilder.append(title);
            if (!TextUtils.isEmpty(brandName)) {
                stringBuilder.append(":");
                tvSelect.setText(brandName);
                tvSelect.setVisibility(VISIBLE);
            }
        } else {
            title = "优选店铺";
            stringBuilder.append(title);
            if (!TextUtils.isEmpty(brandName)) {
                tvBrand.setVisibility(VISIBLE);
                tvBrand.setText("品牌:" + brandName);
            }
            // Cleared before seeding so picks from an earlier call do not linger; e.g. shopIds
            // "4,9" gives keys 4 and 9 and a count of 2.
            select.clear();
            if (!TextUtils.isEmpty(shopIds)) {
                stringBuilder.append(":");
                String[] ids = shopIds.split(",");
                for (int i = 0; i < ids.length; i++) {
                    // Values stay null because the beans for saved ids are not known here; this
                    // class reads only the keys afterwards.
                    select.put(ids[i], null);
                }
                tvSelect.setText("已选" + ids.length);
                tvSelect.setVisibility(VISIBLE);
            }
        }
        tvTitle.setText(stringBuilder.toString());
        pageNum = 1;
        tempPage = 1;
        tip.setLoadingTip(LoadingTip.LOADING);
        loadPage(tempPage);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeaKey(String seaKey) {
        this.seaKey = seaKey;
    }

    /**
     * 加载热销分页
     */
    void loadPage(int pageIndex) {
        // Chooses the endpoint from tabIndex; name, seaKey and, on the shop tab, brandId come from
        // fields set before this call.
        if (this.tabIndex == R.id.fl_preferred_brand) {
            getPreferentialBran(pageIndex, this.name, this.seaKey);
        } else if (this.tabIndex == R.id.fl_preferred_shop) {
            getPreferentialShopByBran(pageIndex, this.name, brandId, this.seaKey);
        }
    }

    private void getPreferentialShopByBran(int pageIndex, String name, String brandId,
                                           String seaKey) {
        // Fetches one page of 20 shops on an IO thread and handles the result on the main thread.
        apiService.getPreferentialShopByBrand(name, seaKey, brandId, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<PreferentialShopByBrand>() {

                    @Override
                    public void onSuccess(PreferentialShopByBrand homeHeadBean) {
                        // A response arriving after the tab has switched is dropped, so it cannot
                        // overwrite the other tab's rows.
                        if (tabIndex != R.id.fl_preferred_shop) return;

                        if (null == homeHeadBean) {
                            onErrors("服务器异常，请稍后重试！");
                        } else {
                            // Only code 200 counts as success; a null body or any other code is
                            // handled like a network failure.
                            if (homeHeadBean.getCode() == 200) {
                                setPreferentialShopByBran(homeHeadBean);
                            } else {
                                onErrors("服务器异常，请稍后重试！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        onErrors("服务器异常，请稍后重试！");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void initEmptyView() {
        noMoreView = View.inflate(getContext(), R.layout.home_empty_view, null);
        // Measuring with size 0 in UNSPECIFIED mode gives the footer its natural height, which is
        // then fixed in its layout params.
        noMoreView.measure(0, 0);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, noMoreView.getMeasuredHeight());
        noMoreView.setLayoutParams(params);
    }

    /**
     * Applies one page of brands: page 1 replaces the list, later pages append; exceptions, such
     * as a null data list, are caught and printed after the loading state has already been
     * cleared.
     */
    public void setPreferentialBrand(PreferentialBrandBean homeHeadBean) {
        try {
            // finishLoad turns load-more back on, so the size checks below must run after it to
            // switch it off again.
            finishLoad();
            adapter.removeFooterView(noMoreView);
            List<PreferentialBrandBean.DataBean> data =
                    homeHeadBean.getData();
            pageNum = tempPage;
            if (tempPage == 1) {
                adapter.setBrandId(brandName);
                if (data.isEmpty()) {
                    adapter.replaceData(new ArrayList<>());
                    tip.setLoadingTip(LoadingTip.EMPTY);
                } else {
                    adapter.replaceData(data);
                }
                // A short first page means there is nothing more: 13 rows turns load-more off,
                // exactly 20 leaves it on for a page 2 request.
                if (data.size() < 20) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            } else {
                // An empty later page shows the no-more footer and stops paging; pageNum has
                // already moved to this empty page.
                if (data.isEmpty()) {
                    ((TextView) noMoreView.findViewById(R.id.tv_tips)).setText("没有更多数据啦");
                    adapter.addFooterView(noMoreView);
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    return;
                }
                adapter.addData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as setPreferentialBrand for shops; page 1 also hands select to the adapter so
     * shops chosen earlier can show as selected.
     */
    public void setPreferentialShopByBran(PreferentialShopByBrand homeHeadBean) {
        try {
            finishLoad();
            adapter.removeFooterView(noMoreView);

            List<PreferentialShopByBrand.DataBean> data =
                    homeHeadBean.getData();
            pageNum = tempPage;
            if (tempPage == 1) {
                adapter.setShopIds(select);
                if (data.isEmpty()) {
                    adapter.replaceData(new ArrayList<>());
                    tip.setLoadingTip(LoadingTip.EMPTY);
                } else {
                    adapter.replaceData(data);
                }
                if (data.size() < 20) {
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            } else {
                if (data.isEmpty()) {
                    ((TextView) noMoreView.findViewById(R.id.tv_tips)).setText("没有更多数据啦");
                    adapter.addFooterView(noMoreView);
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    return;
                }
                adapter.addData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs first in every successful response: hides the loading tip, ends both the refresh and
     * load-more spinners and turns load-more back on.
     */
    void finishLoad() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(VISIBLE);
            tip.setLoadingTip(LoadingTip.FINISH);
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * A failed first page empties the list, shows the error tip (its reload restarts at page 1)
     * and disables load-more; a failed later page only stops the spinner and keeps the rows
     * already shown.
     */
    public void onErrors(String msg) {
        try {
            tip.setLoadingTip(LoadingTip.FINISH);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore();
            }
            if (tempPage == 1) {
                adapter.replaceData(new ArrayList<>());
                tip.setLoadingTip(LoadingTip.LOAD_ERROR);
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getPreferentialBran(int pageIndex, String name, String seaKey) {
        // Brand counterpart of getPreferentialShopByBran: 20 brands per page, the same threading
        // and response checks, and the same drop of responses after a tab switch.
        apiService.getPreferentialBrand(name, seaKey, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiCallback<PreferentialBrandBean>() {

                    @Override
                    public void onSuccess(PreferentialBrandBean homeHeadBean) {
                        if (tabIndex != R.id.fl_preferred_brand) return;

                        if (null == homeHeadBean) {
                            onErrors("服务器异常，请稍后重试！");
                        } else {
                            if (homeHeadBean.getCode() == 200) {
                                setPreferentialBrand(homeHeadBean);
                            } else {
                                onErrors("服务器异常，请稍后重试！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        onErrors("服务器异常，请稍后重试！");
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * tabIndex is the tab that made the choice; id is a brand id on the brand tab or comma-joined
     * shop ids on the shop tab, and clearing sends empty strings for both name and id.
     */
    public interface OnItemClickListener {
        void onItemClick(int tabIndex, String brandName, String id);
    }


}
