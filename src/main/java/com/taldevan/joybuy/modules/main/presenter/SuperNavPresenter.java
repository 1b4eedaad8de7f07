/*
 * Requests the activity list for SuperNavFragment with the given token. A code-200 response goes
 * to the fragment's setActitiveInfo, and any other outcome goes to its onError.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;
import android.util.Log;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.modules.main.bean.ActitiveListInfo;
import com.taldevan.joybuy.modules.main.ui.fragment.SuperNavFragment;

/**
 * SuperNavFragment请求数据
 */
public class SuperNavPresenter extends BasePresenter<SuperNavFragment> {

    public SuperNavPresenter(SuperNavFragment navFragment) {
        super(navFragment);
        attachView(navFragment);
    }

    /**
     * Uses the plain ApiCallback rather than the progress variant. The two trailing request
     * arguments are always "2" and an empty string.
     */
    public void getActiviteListInfo(Activity activity,String mToken){
        addSubscription(apiService.requestActiviteList(mToken,"2",""),
                new ApiCallback<ActitiveListInfo>() {
                    @Override
                    public void onSuccess(ActitiveListInfo actitiveListInfo) {
                        // A null body is routed through this callback's own onFailure, so it
                        // reaches the fragment's onError like any other failure.
                        if (actitiveListInfo==null){
                            onFailure("服务器异常，请稍后重试！");
                            return;
                        }
                        Log.e("zoulezheli",actitiveListInfo.toString());
                        if (actitiveListInfo.getCode() == 200) {
                            mView.setActitiveInfo(actitiveListInfo);
                        } else {
                            mView.onError("error");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }
}
