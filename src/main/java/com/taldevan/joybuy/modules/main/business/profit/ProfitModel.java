/*
 * Builds the network Observables for the profit screens from the apiService inherited from
 * BaseMvpModel. Each method turns its parameter map into a request body with getRequestBody. It
 * then applies RxTransformer.handle_result() followed by RxSchedulers.io2Main() and returns the
 * result for the presenter to subscribe to.
 */
package com.taldevan.joybuy.modules.main.business.profit;

import com.taldevan.joybuy.base.net.BaseMvpModel;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.modules.main.bean.ProItemBean;
import com.taldevan.joybuy.modules.main.bean.ProSearchBean;
import com.taldevan.joybuy.modules.main.bean.ProfitMoneyData;
import com.taldevan.joybuy.modules.main.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ProfitModel extends BaseMvpModel {

    //详情数据
    public Observable<Optional<ProSearchBean>> requestSearchData(Map<String, String> params) {
        // Every method uses this same two-step compose chain, so a change to result handling or
        // scheduling must be repeated in each one.
        return apiService.requestSearchData(getRequestBody(params))
                .compose(RxTransformer.handle_result()).compose(RxSchedulers.io2Main());

    }

    //流水数据
    public Observable<Optional<List<ProItemBean>>> requestProfitData(Map<String, String> params, String finalUrl) {
        // finalUrl is the full address built by the presenter and goes to apiService alongside the
        // body. The search, user and exchange requests take no address argument.
        return apiService.requestProfitData(getRequestBody(params), finalUrl)
                .compose(RxTransformer.handle_result()).compose(RxSchedulers.io2Main());
    }

    //多货币列表数据
    public Observable<Optional<ProfitMoneyData>> requestMoneyListData(Map<String, String> params, String finalUrl) {
        // Returns the wrapper ProfitMoneyData rather than a list; the presenter unwraps getData()
        // itself.
        return apiService.requestMoneyProfitData(getRequestBody(params), finalUrl)
                .compose(RxTransformer.handle_result()).compose(RxSchedulers.io2Main());
    }

    //请求我的信息
    public Observable<Optional<UserBean>> requestMyData( Map<String, String> params) {
        return apiService.requestUserInfo(getRequestBody(params))
                .compose(RxTransformer.handle_result()).compose(RxSchedulers.io2Main());
    }

    //请求兑换结果
    public Observable<Optional<Object>> requestExchangeData(Map<String, String> params ) {
        // Typed as Object because the caller only needs to know that the request succeeded.
        return apiService.requestExchangeData(getRequestBody(params))
                .compose(RxTransformer.handle_result()).compose(RxSchedulers.io2Main());
    }
}
