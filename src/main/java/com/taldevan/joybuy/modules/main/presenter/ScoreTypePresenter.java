/*
 * Requests one page of a typed list for ScoreTypeView. Paging is supplied by the caller, so the
 * presenter keeps no page counter.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;
import android.util.Log;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.QueryTypeInfo;
import com.taldevan.joybuy.modules.main.view.ScoreTypeView;

public class ScoreTypePresenter extends BasePresenter<ScoreTypeView> {
    public ScoreTypePresenter(ScoreTypeView view) {
        super(view);
        attachView(view);
    }


    public void getqueryTypelist(int mPage, String typeId, String spuId, String userInfo, String shortToken, Activity activity) {
        // The log line includes the page, typeId, spuId and userInfo, but not shortToken.
        Log.e("--^_^-->", "--" + mPage + "--" + typeId + "--" + spuId + "--" + userInfo);

        // The arguments pass through unchanged. typeId, spuId and userInfo fill the slots where
        // PreferentialPagePresenter sends the page size, its type and 0.
        addSubscription(apiService.getqueryTypelist(mPage, typeId, spuId, userInfo, shortToken),
                new ApiCallbackWithProgress<QueryTypeInfo>(activity) {
                    @Override
                    public void onSuccess(QueryTypeInfo obj) {
                        if (obj == null) {
                            mView.onError("服务器异常，请稍后重试！");
                            return;
                        }
                        if (obj.code == 200) {
                            mView.onScoreTypeSuccess(obj);
                        } else {
                            // A non-200 code reaches the view only as the literal error.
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
