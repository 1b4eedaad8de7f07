/*
 * Loads the shop classification list for HomeFragmentNew, showing progress through the Activity
 * passed in. An ok response is first stored on the ChainApp singleton and then given to the
 * fragment, so other code reading the app-wide copy sees the same object the screen shows.
 * Failures reach the fragment through its own onFailure.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.HomeShopClassifyInfo;
import com.taldevan.joybuy.modules.main.ui.fragment.HomeFragmentNew;

public class HomeNewPresenter extends BasePresenter<HomeFragmentNew> {
    public HomeNewPresenter(HomeFragmentNew mView) {
        super(mView);
        attachView(mView);
    }


    public void getClassifyList(Activity activity) {
        addSubscription(apiService.requestClassifyListList(""),
                new ApiCallbackWithProgress<HomeShopClassifyInfo>(activity) {
                    @Override
                    public void onSuccess(HomeShopClassifyInfo info) {
                        if (info != null && info.isOk()) {
                            // Storing app-wide before updating the view means the cached copy is
                            // already set when the fragment reacts to the new data.
                            ChainApp.getInstance().setClassifyListInfo(info);
                            mView.setHomeShopClassifyInfo(info);
                        } else {
                            // A not-ok response carries the server text from getMsg; only a null
                            // response uses the fixed message.
                            onFailure(info == null ? "服务器异常，请稍后重试！" : info.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mView.onFailure(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

}
