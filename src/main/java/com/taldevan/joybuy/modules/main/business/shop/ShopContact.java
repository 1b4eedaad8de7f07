/*
 * Pairs the shop list view, which receives a list of ShopBean, with the presenter that requests
 * that list. The presenter is given a Context, a tag and a map of string parameters.
 */
package com.taldevan.joybuy.modules.main.business.shop;

import android.content.Context;

import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;
import com.taldevan.joybuy.modules.main.business.shop.bean.ShopBean;

import java.util.List;
import java.util.Map;

/**
 * 作用：    全品类标签View和Preseter的接口类
 */
public class ShopContact {
    interface ShopView extends IBaseView{
        void showShopData(List<ShopBean> shopList);
    }
    interface Presenter{
        /*全品类列表页面的数据*/
        void requestShopBean(Context context, String TAG, Map<String,String>params);

    }
}
