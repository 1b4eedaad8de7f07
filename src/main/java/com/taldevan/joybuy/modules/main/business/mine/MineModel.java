/*
 * Turns a parameter map into a request for one of six server endpoints and returns the reply as an
 * Observable of Optional for the presenter to subscribe to. Every method follows the same three
 * steps: getRequestBody wraps the map, the apiService call builds the request, then
 * RxTransformer.handle_result and RxSchedulers.io2Main are composed onto it in that order. No
 * method here subscribes or keeps state; MinePresenter does the subscribing.
 */
package com.taldevan.joybuy.modules.main.business.mine;

import com.taldevan.joybuy.base.net.BaseMvpModel;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.modules.main.bean.CollectionBean;
import com.taldevan.joybuy.modules.main.bean.FansBean;
import com.taldevan.joybuy.modules.main.bean.FollowBean;
import com.taldevan.joybuy.modules.main.bean.UserBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MineModel extends BaseMvpModel {

    public Observable<Optional<List<FollowBean>>> requestFollowListData(Map<String, String> map) {
        // The two compose steps keep this order in every method; a new endpoint should copy the
        // same chain so the presenter's RxObserver gets the same Optional shape.
        return apiService.requestFollowListData(getRequestBody(map))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main());
    }

    public Observable<Optional<List<FansBean>>> requestFansListData(Map<String, String> map) {
        return apiService.requestFansListData(getRequestBody(map))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main());
    }

    public Observable<Optional<List<CollectionBean>>> requestCollectionData(Map<String, String> map) {
        return apiService.requestCollectionData(getRequestBody(map))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main());
    }

    public Observable<Optional<UserBean>> requestSettingUserData(Map<String, String> map) {
        return apiService.requestSettingUserData(getRequestBody(map))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main());
    }

    public Observable<Optional<Object>> requestUpdataHeadData(Map<String, String> map) {
        return apiService.requestUpdataHeadData(getRequestBody(map))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main());
    }

    public Observable<Optional<Object>> requestDeleteData(Map<String, String> map) {
        return apiService.requestDeleteData(getRequestBody(map))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main());
    }
}
