/*
 * Paged list of shops the user has liked or ignored, depending on the "name" argument. Pages come
 * from MyShopPresenter through loadPage and arrive back in setShopList. Each row can open the
 * shop's detail screen, or undo the like/ignore and then drop itself from the list. tempPage holds
 * the page currently requested and pageNum the last page actually delivered.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.other.MvpFragment2;
import com.taldevan.joybuy.modules.main.bean.ShopItemInfo;
import com.taldevan.joybuy.modules.main.presenter.MyShopPresenter;
import com.taldevan.joybuy.modules.main.ui.acitivity.MyShopDetailActivity;
import com.taldevan.joybuy.quickAdapter.BaseQuickAdapter;
import com.taldevan.joybuy.quickAdapter.BaseViewHolder;
import com.taldevan.joybuy.utii.DisplayUtil;
import com.taldevan.joybuy.utii.GlideImageLoader;
import com.taldevan.joybuy.utii.LikeOrSickUtils;
import com.taldevan.joybuy.utii.MyDividerItemDecoration;

import java.util.List;

/**
 * 我的收藏 喜欢 or 不喜欢  店铺
 */

public class MyShopFragment extends MvpFragment2<MyShopPresenter> {


    @BindView(R.id.rv_shop_list)
    RecyclerView rvShopList;

    BaseQuickAdapter adapter;
    /**
     * Only setShopList advances pageNum, so load-more always asks for pageNum + 1. If page 3 is
     * requested while pageNum is 2 and never arrives, the next load-more asks for 3 again.
     */
    private volatile int pageNum = 1;
    private int tempPage = pageNum;
    private String name;

    /**
     * The bundle must carry a "name" string, because initView reads it and every row compares
     * against it.
     */
    public static Fragment Instance(Bundle bundle) {
        MyShopFragment infoFragment = new MyShopFragment();
        infoFragment.setArguments(bundle);
        return infoFragment;
    }


    @Override
    protected MyShopPresenter createPresenter() {
        return new MyShopPresenter(this);
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_shop_list;
    }

    @Override
    protected ViewGroup getRootLayout() {
        return null;
    }

    @Override
    protected void initView() {
        name = getArguments().getString("name");
        rvShopList.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyDividerItemDecoration dividerItemDecoration = new MyDividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divider_ee));
        rvShopList.addItemDecoration(dividerItemDecoration);
        adapter = new BaseQuickAdapter<ShopItemInfo.DataBean, BaseViewHolder>(R.layout.item_shop_list) {
            @Override
            protected void convert(BaseViewHolder helper, ShopItemInfo.DataBean item) {
                ImageView ivShopPhoto = (ImageView) helper.getView(R.id.iv_shop_photo);
                TextView tvShopName = (TextView) helper.getView(R.id.tv_shop_name);
                TextView tvRightRead = (TextView) helper.getView(R.id.tv_right_read);
                LinearLayout llLeft = (LinearLayout) helper.getView(R.id.ll_left);
                tvShopName.setText(item.getShopName());
                // A name of "喜欢" selects the like-mode label and red background; any other value
                // gets the ignore-mode label and yellow.
                tvRightRead.setText(name.equals("喜欢") ? "取消喜欢" : "取消忽略");
                tvRightRead.setBackgroundColor(Color.parseColor(name.equals("喜欢") ? "#ff3136" : "#f6b61e"));
                // Sends action code 2 in like mode and 4 otherwise; when the request reports
                // success, the row is removed at the holder's position at that moment.
                tvRightRead.setOnClickListener(v -> LikeOrSickUtils.requestLikeOrNotLike(item.getShopId(), name.equals("喜欢") ? 2 : 4, getActivity(),
                        () -> {
                            adapter.remove(helper.getPosition());
                        }));
                llLeft.setOnClickListener(v -> {
                    MyShopDetailActivity.startActivity(getActivity(), item.getShopId());
                });
                // Image loading is skipped for shops without a logo.
                if (item.getShopLogo() != null)
                    GlideImageLoader.displayImage(getActivity(), item.getShopLogo(), ivShopPhoto);
            }
        };
        rvShopList.setAdapter(adapter);
        setListener();
        // tempPage starts equal to pageNum, so the first request is page 1.
        loadPage(tempPage);
    }


    protected void setListener() {
        adapter.setOnLoadMoreListener(() -> {
            // Recomputed from pageNum on each load-more, so a stale tempPage from an earlier
            // request is discarded.
            tempPage = pageNum;
            tempPage++;
            loadPage(tempPage);
        }, rvShopList);
    }


    void loadPage(int page) {
        mPresenter.requestShopList(name, page);
    }

    public void setShopList(List<ShopItemInfo.DataBean> data) {
        // Commits the requested page as loaded now that its data has arrived.
        pageNum = tempPage;
        // Ends the adapter's loading state so the load-more listener can fire again.
        adapter.loadMoreComplete();
        // Page 1 replaces the list (first load). Later pages append. A page shorter than 20 is
        // taken as the last one: a first page of 12 or a later page of 7 turns load-more off, and
        // a full page of 20 leaves it on.
        if (tempPage == 1) {
            adapter.replaceData(data);
            if (data.size() == 0) {
                TextView textView = new TextView(getActivity());
                textView.setGravity(Gravity.CENTER);
                // -1 is MATCH_PARENT width; the height is 50dp converted to pixels.
                textView.setLayoutParams(new ViewGroup.LayoutParams(-1, DisplayUtil.dp2px(50)));
                textView.setText("没有更多数据");
                adapter.setEmptyView(textView);
            } else if (data.size() < 20)
                adapter.setEnableLoadMore(false);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(data);
            if (data.size() < 20)
                adapter.setEnableLoadMore(false);
        }
    }
}
