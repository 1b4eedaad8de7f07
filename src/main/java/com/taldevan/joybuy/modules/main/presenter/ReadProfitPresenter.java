/*
 * Fetches user info for ReadProfitView, handling the reply exactly as MainPresenter.getUserInfo
 * does.
 */
package com.taldevan.joybuy.modules.main.presenter;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.modules.main.bean.UserInfo;
import com.taldevan.joybuy.modules.main.view.ReadProfitView;

public class ReadProfitPresenter extends BasePresenter<ReadProfitView> {
    public ReadProfitPresenter(ReadProfitView view) {
        super(view);
        attachView(view);
    }

    public void getUserInfo(String token) {
        addSubscription(apiService.getUserInfo(token),
                new ApiCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo obj) {
                        // A null bean is dropped without notice.
                        if (obj == null) return;
                        // A 200 delivers the bean, a 401 asks the view to refresh its token, and
                        // any other code shows getMsg. Nothing here retries after a refresh.
                        if (obj.getCode() == 200) {
                            mView.successGetUserInfo(obj);
                        } else if (obj.getCode() == 401) {
                            mView.toUpdateToken();
                        } else {
                            mView.onError(obj.getMsg());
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
