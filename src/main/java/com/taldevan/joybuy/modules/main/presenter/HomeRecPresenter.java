/*
 * Requests home recommendations for HomeRecView by location, channel and operation ids, with
 * progress tied to the given Activity, and has the same success and error handling as the
 * ChatListPresenter request. The view learns the outcome only through onSuccess or onError.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.HomeRecInfo;
import com.taldevan.joybuy.modules.main.view.HomeRecView;

public class HomeRecPresenter extends BasePresenter<HomeRecView> {

    public HomeRecPresenter(HomeRecView mView) {
        super(mView);
        attachView(mView);
    }

    public void getHomeRec(String lat, String lon, String channelId, String operationId, Activity mContext) {
        addSubscription(apiService.getHomeRec(lat, lon, channelId, operationId),
                new ApiCallbackWithProgress<HomeRecInfo>(mContext) {

                    @Override
                    public void onSuccess(HomeRecInfo data) {
                        // A null body ends here with the fixed server-error text, so getCode is
                        // never called on null.
                        if (null == data) {
                            mView.onError("服务器异常，请稍后重试！");
                            return;
                        }
                        // Success means a code of exactly 200; any other code, for example 404,
                        // sends the literal "error" instead of a server message.
                        if (data.getCode() == 200) {
                            mView.onSuccess(data);
                        } else {
                            mView.onError("error");
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Network failures reach the view with the message supplied by the
                        // callback.
                        mView.onError(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
