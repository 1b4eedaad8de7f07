/*
 * Fetches the shop list through ShopModel and hands it to the view. The constructor keeps the view
 * twice: once through the base class, and once cast to ShopContact.ShopView. Passing any other
 * IBaseView therefore fails with a ClassCastException.
 */
package com.taldevan.joybuy.modules.main.business.shop;

import android.content.Context;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;
import com.taldevan.joybuy.modules.main.business.shop.bean.ShopBean;
import com.taldevan.joybuy.utii.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 作用：    全品类标签Presenter
 */
public class ShopPresenter extends BasePresenter<IBaseView> implements ShopContact.Presenter{
    private ShopModel mShopModel;
    private ShopContact.ShopView mShopView;
    public ShopPresenter(IBaseView iBaseView) {
        super(iBaseView);
        mShopView = (ShopContact.ShopView) iBaseView;
        mShopModel = new ShopModel();
    }

    @Override
    public void requestShopBean(Context context, String TAG, Map<String, String> params) {
        // Each call subscribes a new observer, and the subscription is not kept here.
        mShopModel.requestShopData(params).subscribe(new RxObserver<Optional<List<ShopBean>>>(context,TAG,true) {
            @Override
            public void onError(String code, String msg) {
                if (msg != null) {
                    ToastUtil.showToast(msg);
                }
            }

            @Override
            public void onSuccess(int code, Optional<List<ShopBean>> t) {
                // When getIncludeNull returns null, showShopData is never called. The screen then
                // shows neither the list nor the empty-state layout change.
                if (t.getIncludeNull()!=null){
                    mShopView.showShopData(t.getIncludeNull());
                }

            }
        });

    }
}
