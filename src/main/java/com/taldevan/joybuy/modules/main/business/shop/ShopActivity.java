/*
 * Shows a vertical list of ShopBean items, filtered by the top category, second category and brand
 * taken from the launching Intent. initView sets the layout, reads the three extras and attaches
 * the adapter, then asks ShopPresenter for data using a token read through SpUtils. The presenter
 * answers through showShopData, which switches between the list and an empty-state layout. The
 * back icon's click, wired by the binding class, finishes the screen.
 */
package com.taldevan.joybuy.modules.main.business.shop;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.other.MvpActivity;
import com.taldevan.joybuy.modules.main.business.shop.adapter.ShopAdapter;
import com.taldevan.joybuy.modules.main.business.shop.bean.ShopBean;
import com.taldevan.joybuy.utii.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 作用：    全类型商品列表页面
 */
public class ShopActivity extends MvpActivity<ShopPresenter>implements ShopContact.ShopView {
    /**
     * Category and brand ids from the Intent. Each is null when its extra is absent, and is then
     * put into the request map as null.
     */
    private String mTop,mSecond,mBranid;


    ImageView ivBackIcon;//返回
    RelativeLayout rlTitle;//标题背景
    LinearLayout ll_no_data;
    RecyclerView recyclerView;//列表
    private List<ShopBean>mList = new ArrayList<>();
    private ShopAdapter shopAdapter;
    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop);

        mTop = getIntent().getStringExtra(IShopEnum.INTENT_KEY_TOP);
        mSecond = getIntent().getStringExtra(IShopEnum.INTENT_KEY_SECOND);
        mBranid = getIntent().getStringExtra(IShopEnum.INTENT_KEY_BRANDID);
        // recyclerView must already be bound here. This call must also run before the request, so
        // that showShopData has an adapter to refresh.
        initRecyclerView();
        setStatusTextColorBlack();
        initRequestData();
    }

    private void initRequestData() {
        HashMap<String,String>params = new HashMap<>();
        // Falls back to an empty string when no token is stored.
        String token = (String) SpUtils.get(this, SpConfig.SP_APPLICATION,"short_token","");
        params.put("token",token);
        params.put("topClassifyId",mTop);
        params.put("secondClassifyId",mSecond);
        params.put("brandId",mBranid);
        mPresenter.requestShopBean(this,TAG,params);
    }

    private void initRecyclerView() {
        shopAdapter = new ShopAdapter(mList,this);
        recyclerView.setAdapter(shopAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), OrientationHelper.VERTICAL, false);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public void showShopData(List<ShopBean> shopList) {
        // A null or empty result hides the list. The adapter keeps its previous items, but they
        // are not shown.
        if (shopList!=null&&shopList.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            shopAdapter.refresh(shopList);

        }else {
            recyclerView.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked() {
        finish();
    }
}
