/*
 * Fetches friend information for the robot-selection screen and forwards the outcome to the
 * attached view. One request is registered with addSubscription, and its success or failure
 * callback calls the matching view method.
 */
package com.taldevan.joybuy.modules.ezchat.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.ezchat.bean.WxFriendInfoBean;
import com.taldevan.joybuy.modules.ezchat.view.SelectRobotView;

public class SelectRobotPresenter extends BasePresenter<SelectRobotView>{

    public SelectRobotPresenter(SelectRobotView view) {
        super(view);
        this.attachView(view);
    }



    /**
     * requestHasProgress is passed unchanged to the callback; debug and token go straight to the
     * service call.
     */
    public void requestGetFriendInfos(Activity context, Boolean requestHasProgress, String debug, String token){

        addSubscription(apiService.requestGetFriendInfos(debug, token), new ApiCallbackWithProgress<WxFriendInfoBean>(context, requestHasProgress) {
            @Override
            public void onSuccess(WxFriendInfoBean model) {
                // Any exception the view throws is printed and swallowed here and in onFailure, so
                // it does not propagate out of the callback.
                try {
                    mView.successGetFriendInfos(model);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                try {
                    mView.failedGetFriendInfos(message);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
