/*
 * Requests the shop list from the API service, returning it wrapped in an Optional.
 */
package com.taldevan.joybuy.modules.main.business.shop;

import com.taldevan.joybuy.base.net.BaseMvpModel;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.modules.main.business.shop.bean.ShopBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 作用：    全品类标签Model层
 */
public class ShopModel extends BaseMvpModel {

    //全品类列表页面集合
    public Observable<Optional<List<ShopBean>>>requestShopData(Map<String,String>params){
        // The params map becomes the request body through getRequestBody. The RxTransformer and
        // RxSchedulers transformers are then applied in that order before the caller subscribes.
        return apiService.requestShopData(getRequestBody(params))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main());
    }
}
