/*
 * Builds the home "recommend" tab: a banner, up to five activity tiles, a flash-sale panel and a
 * paged product list whose data comes from a HomeRecommendPresenter. initView wires the header,
 * the list and the listeners, then asks the presenter for the activity list. setActitiveInfo fills
 * the tiles and requests the first page, and the presenter answers through setShopList,
 * setQgListInfo or onError. The isFlashSale flag decides which endpoint loadPage calls; the tiles
 * and switchTabItem flip it, along with the panel visibility and the grid's column count. Paging
 * shares two counters: tempPage is the page being requested, and it is copied into pageNum only
 * when a success callback runs.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.activity.AgentWebActivity;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.modules.main.adapter.HomeFragmentAdapter;
import com.taldevan.joybuy.modules.main.bean.ActitiveListInfo;
import com.taldevan.joybuy.modules.main.bean.HomeBannerBean;
import com.taldevan.joybuy.modules.main.bean.HomeShopInfo;
import com.taldevan.joybuy.modules.main.bean.QgCommodityListBean;
import com.taldevan.joybuy.modules.main.presenter.HomeRecommendPresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.ScoreDetailsActivity;
import com.taldevan.joybuy.modules.main.ui.view.FlashSaleViewLayout;
import com.taldevan.joybuy.quickAdapter.entity.MultiItemEntity;
import com.taldevan.joybuy.utii.DisplayUtil;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.MyDividerItemDecoration;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.weight.CircleImageView;
import com.taldevan.joybuy.weight.LoadingTip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class RecommendFragment extends MvpFragment2<HomeRecommendPresenter> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.view_tag)
    View viewTag;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;

    @BindView(R.id.empty_view)
    LoadingTip tip;
    @BindView(R.id.iv_go_top)
    public CircleImageView goTop;

    ActitiveListInfo actitiveListInfo;
    ActitiveListInfo.DataBean.ActsBean actsBean;
    private HomeFragmentAdapter adapter;
    /**
     * pageNum is the last page that loaded successfully and tempPage is the page currently
     * requested. Load-more sets tempPage to pageNum + 1, and both success callbacks then set
     * pageNum = tempPage, so a failed page is requested again the next time.
     */
    private int pageNum  = 1;
    private int tempPage = pageNum;
    String  short_token;
    String  bId     = "";
    Bundle  args;
    int     type;
    String  name;
    View    emptyView, noMoreView;
    String seaKey;
    String paId;
    /**
     * Holds the tiles in the same order as the indexes 0 to 4 of an acts list; initRecommendHeader
     * fills it and setActiviteDetail tags the tiles.
     */
    List<ImageView> actsList = new LinkedList<>();
    /**
     * Key for View.setTag(int, Object). Android requires such keys to be resource ids, and this
     * string resource id meets that rule.
     */
    int ac_Id_tag = R.string.ams_packageName;
    MyDividerItemDecoration decoration;
    BGABanner   bgabanner;
    TextView    tvActiveTip;
    private FrameLayout flOtherTip;
    ImageView iv_left, iv_right_one, iv_right_two, iv_right_three, iv_bottom_two, iv_bottom_one;
    private View  ivQianggou;
    /**
     * Starts true, so the first page after the activity list arrives comes from the flash-sale
     * endpoint with qgTime still "". qgTime is later set by flashSaleViewLayout's change listener.
     */
    boolean isFlashSale = true;
    String qgTime="";
    FlashSaleViewLayout flashSaleViewLayout;

    /**
     * Attaches args to a new fragment; initView later reads "type" (default -1) and "name" from
     * them.
     */
    public static RecommendFragment Instance(Bundle args) {
        RecommendFragment recommendFragment = new RecommendFragment();
        recommendFragment.setArguments(args);
        return recommendFragment;
    }

    @Override
    protected HomeRecommendPresenter createPresenter() {
        return new HomeRecommendPresenter(this);
    }

    @Override
    protected int getResLayout() {
        return R.layout.home_recommend_fragment;
    }

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }

    @Override
    protected void initView() {
        args = getArguments();
        if (args != null) {
            type = args.getInt("type", -1);
            name = args.getString("name");
        }
        short_token = (String) SpUtils.get(getContext(), SpConfig.SP_APPLICATION,
                "short_token",
                "");

        // The tip is set to LOADING here and on reload; every response and error switches it to
        // FINISH.
        tip.setLoadingTip(LoadingTip.LOADING);
        // The order matters. initRecommendHeader assigns flashSaleViewLayout and the adapter is
        // created next, and setListener uses both. getActivite runs last, so the first response
        // finds the adapter in place.
        initRecommendHeader();
        initEmptyView();
        rvRecommend.setItemViewCacheSize(20);
        rvRecommend.setHasFixedSize(true);
        // Divider for the single-column list. The two-column activity grid removes it, and the
        // flash-sale listener adds it back.
        decoration = new MyDividerItemDecoration(getActivity(), MyDividerItemDecoration.VERTICAL);

        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(Objects.requireNonNull(getActivity()),
                                                                                R.drawable.item_divider_e4)));
        rvRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rvRecommend.addItemDecoration(decoration);
        adapter = new HomeFragmentAdapter(this, null);
        rvRecommend.setAdapter(adapter);
        setListener();
        getActivite();
    }

    /**
     * Both views are inflated from the same layout but kept as separate instances, because a View
     * can have only one parent. One serves as the adapter's empty view and the other as a footer.
     * measure(0, 0) passes an UNSPECIFIED spec, so getMeasuredHeight is the layout's natural
     * height, which is used with full width.
     */
    private void initEmptyView() {
        emptyView = View.inflate(getContext(), R.layout.home_empty_view, null);
        emptyView.measure(0, 0);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, emptyView.getMeasuredHeight());
        emptyView.setLayoutParams(layoutParams);

        /*设置加载没有更多布局*/
        noMoreView = View.inflate(getContext(), R.layout.home_empty_view, null);
        noMoreView.measure(0, 0);
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, noMoreView.getMeasuredHeight());
        noMoreView.setLayoutParams(layoutParams2);

    }

    /**
     * Finds the header views in the fragment's root view and sets how the tiles respond to clicks.
     * iv_left opens its tagged act's URL through AgentWebActivity.loadUrlAddTokent. iv_right_one
     * and iv_right_two switch to an activity list, and iv_right_three returns to flash sale. An
     * untagged iv_left ignores clicks. The banner request made at the end is answered in
     * setBannerData.
     */
    private void initRecommendHeader() {
        bgabanner = (BGABanner) view.findViewById(R.id.bgabanner);
        tvActiveTip = (TextView) view.findViewById(R.id.tv_active_tip);
        flOtherTip = (FrameLayout) view.findViewById(R.id.fl_other_tip);
        iv_left = (ImageView) view.findViewById(R.id.iv_left);
        iv_right_one = (ImageView) view.findViewById(R.id.iv_right_one);
        iv_right_two = (ImageView) view.findViewById(R.id.iv_right_two);
        iv_right_three = (ImageView) view.findViewById(R.id.iv_right_three);
        iv_bottom_two = (ImageView) view.findViewById(R.id.iv_bottom_two);
        iv_bottom_one = (ImageView) view.findViewById(R.id.iv_bottom_one);
        flashSaleViewLayout=view.findViewById(R.id.fl_fsv);
        ivQianggou=view.findViewById(R.id.fl_qianggou);

        actsList.add(iv_left);
        actsList.add(iv_right_one);
        actsList.add(iv_right_two);
        actsList.add(iv_right_three);
        actsList.add(iv_bottom_one);

        iv_left.setOnClickListener(v -> {
            ActitiveListInfo.DataBean.ActsBean acts_id = (ActitiveListInfo.DataBean.ActsBean) v.getTag(ac_Id_tag);
            if (acts_id == null) return;
            AgentWebActivity.loadUrlAddTokent((acts_id).getUrl(), getActivity());
        });
        goTop.setOnClickListener(v -> goTop());

        iv_right_one.setOnClickListener(this::onAcClick);
        iv_right_two.setOnClickListener(this::onAcClick);
        // Shows the flash-sale panel again. The list reloads only when flashSaleViewLayout reports
        // a time to the change listener set in setListener, and that listener also restores the
        // single-column layout.
        iv_right_three.setOnClickListener(v ->
        {
            isFlashSale = true;
            flOtherTip.setVisibility(View.GONE);
            flashSaleViewLayout.setVisibility(View.VISIBLE);
            ivQianggou.setVisibility(View.VISIBLE);

            scrollToTop();
            flashSaleViewLayout.requestLoad();

        });

        mPresenter.requestIndexImageCarousel();
    }

    /**
     * The panels are toggled before the tag check, so an untagged tile hides the flash-sale panel
     * without loading anything. A tagged tile clears isFlashSale and records the act's paId for
     * the next commodity requests.
     */
    private void onAcClick(View view) {
        flOtherTip.setVisibility(View.VISIBLE);
        flashSaleViewLayout.setVisibility(View.GONE);
        ivQianggou.setVisibility(View.GONE);
        ActitiveListInfo.DataBean.ActsBean acts_id = (ActitiveListInfo.DataBean.ActsBean) view.getTag(ac_Id_tag);
        if (acts_id == null) return;
        isFlashSale = false;
        paId=acts_id.getPaId()+"";
        tvActiveTip.setText(acts_id.getPaName());
        scrollToTop();
        // The rest runs 300 ms later on the list's message queue. It drops the divider, switches
        // to two columns and re-attaches the adapter. It then requests page 1 with true as the
        // last flag, and that request clears the adapter first.
        rvRecommend.postDelayed(() -> {
            rvRecommend.removeItemDecoration(decoration);
            rvRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvRecommend.setAdapter(adapter);
            tempPage = 1;
            pageNum = 1;
            loadPage(pageNum, true);
        }, 300);

    }

    /**
     * Collapses the app bar by setting its behavior offset to minus viewTag's y position, which
     * puts viewTag at the top. For example, viewTag at y = 540 gives an offset of -540. Nothing
     * happens when the app bar has no AppBarLayout.Behavior.
     */
    public void scrollToTop() {

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior      p1          = layoutParams.getBehavior();

        if (p1 instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) p1;
            int                   t        = (int) (-viewTag.getY());
            behavior.setTopAndBottomOffset(t);
        }

    }

    /**
     * Creates one FIT_XY ImageView per banner item, loaded by Glide, which opens the item's app
     * URL when tapped. An empty list gives the banner no pages.
     */
    public void setBannerData(List<HomeBannerBean.DataBean> datas) {

        List<View> viewBatch = new ArrayList<>();
        for (HomeBannerBean.DataBean item : datas) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewBatch.add(imageView);
            imageView.setOnClickListener(v -> AgentWebActivity.loadUrlAddTokent(item.getTowardAppUrl(), getActivity()));
            Glide.with(this).load(item.getImageUrl()).into(imageView);
        }

        bgabanner.setData(viewBatch);
    }

    private void setListener() {

        // Reload, pull-to-refresh and the first load all go through getActivite. Its result
        // reaches setActitiveInfo, which loads tempPage, set to 1 here.
        tip.setOnReloadListener(() -> {
            pageNum = 1;
            tempPage = 1;
            tip.setLoadingTip(LoadingTip.LOADING);
            getActivite();
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            tempPage = 1;
            getActivite();
        });
        // Example: with pageNum 2, tempPage becomes 3 and page 3 is requested. pageNum stays 2
        // until setShopList or setQgListInfo runs, so after onError the next pull asks for page 3
        // again.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            tempPage = pageNum;
            tempPage++;
            loadPage(tempPage);
        });
        // A null time reaches onError while tempPage is 1, which clears the list and shows the
        // empty view. Otherwise the grid returns to one column. Removing the divider before adding
        // it keeps exactly one copy attached.
        flashSaleViewLayout.setChangeListener(time -> {
            qgTime=time;
            pageNum = 1;
            tempPage = 1;

            if (time==null){
                onError("没有数据");
                return;
            }

            rvRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            rvRecommend.removeItemDecoration(decoration);
            rvRecommend.addItemDecoration(decoration);

            loadPage(tempPage, true);

        });


        rvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Net scroll distance in pixels since the listener was attached: scrolling down adds
            // to it and scrolling up subtracts. The go-top button shows once it passes one screen
            // height. For example, on a 1920 px screen, 2000 px down shows the button and 200 px
            // back up hides it.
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
                    goTop.setVisibility(View.VISIBLE);
                } else {
                    goTop.setVisibility(View.GONE);
                }
            }
        });

        // Rows whose item type is 1 are cast to HomeShopInfo.DataBean, and every other
        // MultiItemEntity to QgCommodityListBean.DataBean. Either way, commid and pfId go to
        // ScoreDetailsActivity with isSearch true. Rows that are not MultiItemEntity are ignored.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (adapter1.getData().get(position) instanceof MultiItemEntity) {

                String commid;
                String source;

                if (((MultiItemEntity) adapter1.getData().get(position)).getItemType() == 1) {
                    HomeShopInfo.DataBean data = (HomeShopInfo.DataBean) adapter1.getData().get(position);
                    data.getSource();
                    data.getShareLink();
                    commid = data.getCommId();

                    // 佣金
                    data.getCommission();
                    source = data.getPfId();


                }else {
                    QgCommodityListBean.DataBean qgData = (QgCommodityListBean.DataBean) adapter1.getData().get(position);
                    qgData.getSource();
                    qgData.getShareLink();
                    commid = qgData.getCommId();

                    // 佣金
                    qgData.getCommission();
                    source = qgData.getPfId();
                }

                Intent intent = new Intent(getActivity(), ScoreDetailsActivity.class);
                intent.putExtra("commid", commid);
                intent.putExtra("isSearch", true);
                intent.putExtra("intent_key_source", source);
                startActivity(intent);
            }
        });

    }

    void getActivite() {
        mPresenter.getActiviteListInfo(getActivity(), "");
    }


    void loadPage(int page) {
        loadPage(page,false);
    }
    /**
     * Page 1 empties the adapter before the request, so old rows don't stay visible while waiting.
     * isFlashSale selects the endpoint, and isQgLoadMore is passed to the presenter unchanged.
     */
    void loadPage(int page,boolean isQgLoadMore) {
        if (page == 1) {
            adapter.replaceData(new ArrayList<>());
        }
        if (isFlashSale){
            mPresenter.getQgCommodityListBean(getActivity(), qgTime,page, isQgLoadMore);
            return;
        }

        mPresenter.requestCommodityList(getActivity(),page, "",
                                        seaKey, "", paId, bId,0,"",isQgLoadMore);

    }

    /**
     * Success callback for the commodity list. It stops both refresh indicators, re-enables
     * load-more, removes any "no more" footer and commits tempPage as pageNum. On page 1, an empty
     * list shows the empty view and disables load-more; otherwise the list replaces the rows. On
     * later pages, an empty list adds the "no more" footer and disables load-more; otherwise the
     * rows are appended. Any exception is printed and swallowed.
     */
    public void setShopList(HomeShopInfo homeShopInfo) {
        try {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                tip.setLoadingTip(LoadingTip.FINISH);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setEnableLoadMore(true);
            }
            adapter.removeFooterView(noMoreView);
            List<HomeShopInfo.DataBean> list = homeShopInfo.getData();
            pageNum = tempPage;
            if (tempPage == 1) {
                if (list.isEmpty()) {
                    adapter.replaceData(new ArrayList<>());
                    if (emptyView != null) {
                        adapter.setEmptyView(emptyView);
                    }
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    adapter.replaceData(list);
                }
            } else {
                if (list.isEmpty()) {
                    TextView textView = noMoreView.findViewById(R.id.tv_tips);
                    textView.setText("没有更多数据啦");
                    adapter.addFooterView(noMoreView);
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    return;
                }
                adapter.addData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles flash-sale results the same way setShopList handles commodity results.
     */
    public void setQgListInfo(QgCommodityListBean bean) {
        try {
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                tip.setLoadingTip(LoadingTip.FINISH);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setEnableLoadMore(true);
            }

            pageNum = tempPage;
            adapter.removeFooterView(noMoreView);
            List<QgCommodityListBean.DataBean> list = bean.getData();

            if (tempPage == 1) {
                if (list.isEmpty()) {
                    adapter.replaceData(new ArrayList<>());
                    if (emptyView != null) {
                        adapter.setEmptyView(emptyView);
                    }
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    adapter.replaceData(list);
                }
            } else {
                if (list.isEmpty()) {
                    TextView textView = noMoreView.findViewById(R.id.tv_tips);
                    textView.setText("没有更多数据啦");
                    adapter.addFooterView(noMoreView);
                    if (smartRefreshLayout != null) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                    return;
                }
                adapter.addData(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Leaves pageNum unchanged, so a retry requests the failed page again. Only a failed first
     * page clears the rows and shows the empty view.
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
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*设置类型数据*/
    public void setActitiveInfo(ActitiveListInfo info) {

        // Only the first DataBean fills the tiles. The page request follows even when the data is
        // empty, and it uses tempPage, which the reload and refresh listeners set to 1.
        actitiveListInfo = info;
        if (!info.getData().isEmpty()) {
            setActiviteDetail(actitiveListInfo.getData().get(0));
        }
        loadPage(tempPage);

    }

    /*设置推荐栏目数据*/
    private void setActiviteDetail(ActitiveListInfo.DataBean dataBean) {
        List<ActitiveListInfo.DataBean.ActsBean> acts = dataBean.getActs();
        // Uses at most five acts, one per tile in actsList order. With three acts, only tiles 0 to
        // 2 get a new tag and image, and the others keep what they had.
        for (int i = 0; acts != null && i < (acts.size() <= 5 ? acts.size() : 5); i++) {
            actsList.get(i).setTag(ac_Id_tag, acts.get(i));
            GlideImageLoader.displayImage(this, acts.get(i).getPaImg(), actsList.get(i));

        }

    }

    /**
     * msg.obj must be an ActsBean or null, and null does nothing. The panels switch and paId is
     * set at once.
     */
    public void switchTabItem(Message msg) {
        actsBean = (ActitiveListInfo.DataBean.ActsBean) msg.obj;
        if (actsBean == null) return;
        flOtherTip.setVisibility(View.VISIBLE);
        flashSaleViewLayout.setVisibility(View.GONE);
        ivQianggou.setVisibility(View.GONE);
        paId=""+actsBean.getPaId();
        isFlashSale = false;
        // Runs 300 ms later and reads the actsBean field at that moment, so a second call within
        // the delay makes both runs use the newer act. It then scrolls up, switches to two columns
        // and loads page 1 with the flag false.
        rvRecommend.postDelayed(() -> {
            scrollToTop();
            rvRecommend.removeItemDecoration(decoration);
            rvRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvRecommend.setAdapter(adapter);
            tvActiveTip.setText(actsBean.getPaName());
            pageNum = 1;
            tempPage = 1;
            loadPage(pageNum);
        }, 300);

    }

    /**
     * Scrolls the list back to its first item without changing the app-bar offset.
     */
    public void goTop() {
        rvRecommend.smoothScrollToPosition(0);
    }
}
