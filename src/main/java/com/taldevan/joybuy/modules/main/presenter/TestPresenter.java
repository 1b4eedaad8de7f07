/*
 * Shows the basic loading pattern: one RxJava-backed apiService request by URL, whose model or
 * failure message is passed unchanged to the TestView.
 */
package com.taldevan.joybuy.modules.main.presenter;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.modules.main.models.TestModel;
import com.taldevan.joybuy.modules.main.view.TestView;

public class TestPresenter extends BasePresenter<TestView> {


    public TestPresenter(TestView testView) {
        super(testView);
        attachView(testView);
    }

    //RxJava方式加载数据案例
    public void loadDataByRetrofitRxjava(String url) {

        // No null or status-code check is made here, so whatever model arrives, including null,
        // goes straight to getDataSuccess.
        addSubscription(apiService.loadDataByRetrofitRxJava(url), new ApiCallback<TestModel>() {
            @Override
            public void onSuccess(TestModel model) {
                mView.getDataSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                mView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                //结束
            }
        });
    }

}
