/*
 * Builds the two search-screen network calls on the inherited apiService. Each turns a parameter
 * map into a request body with getRequestBody, then composes RxTransformer.handle_result() and
 * afterwards RxSchedulers.io2Main() onto the call.
 */
package com.taldevan.joybuy.modules.main.business.search;


import com.taldevan.joybuy.base.net.BaseMvpModel;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.modules.main.business.search.bean.BrandBean;
import com.taldevan.joybuy.modules.main.business.search.bean.SearchBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchModel extends BaseMvpModel {

    /**
     * Product search posts to a path built here, with a query string appended on every call.
     */
    public Observable<Optional<List<SearchBean>>> requestExchangeData(Map<String, String> paraMap) {
        // The v query value is wall-clock time in milliseconds, so it differs between calls.
        return apiService.requestSearchList(getRequestBody(paraMap),"goodsAction/commodityList?v="+ System.currentTimeMillis()).compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main());
    }

    /**
     * Brand list uses the endpoint fixed inside requestBranListData; only the body varies between
     * calls.
     */
    public Observable<Optional<List<BrandBean>>> requestBranListData(Map<String, String> paraMap) {
        return apiService.requestBranListData(getRequestBody(paraMap))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main());
    }

}
