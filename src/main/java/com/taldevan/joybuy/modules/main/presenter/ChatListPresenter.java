/*
 * Requests home recommendations for ChatListView, using location, channel and operation ids, with
 * progress tied to the given Activity. A response counts as a success by its code, not by an isOk
 * check, and every failure reaches the view through onError.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.HomeRecInfo;
import com.taldevan.joybuy.modules.main.view.ChatListView;

public class ChatListPresenter extends BasePresenter<ChatListView> {

    public ChatListPresenter(ChatListView mView) {
        super(mView);
        attachView(mView);
    }

    public void getHomeRec(String lat, String lon, String channelId, String operationId, Activity mContext) {
        addSubscription(apiService.getHomeRec(lat, lon, channelId, operationId),
                new ApiCallbackWithProgress<HomeRecInfo>(mContext) {

                    @Override
                    public void onSuccess(HomeRecInfo data) {
                        // A null body is reported with the fixed server-error text and stops here,
                        // before getCode could be called on null.
                        if (null == data) {
                            mView.onError("服务器异常，请稍后重试！");
                            return;
                        }
                        // Only a code of exactly 200 counts as success; any other code, for
                        // example 500, sends the literal text "error" rather than a message from
                        // the server.
                        if (data.getCode()==200){
                            mView.onSuccess(data);
                        }else {
                            mView.onError("error");
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        mView.onError(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }



}
