/*
 * Loads one shop's detail and a chain reply for MyShopDetailActivity, which acts as both the view
 * and the Android context. requestShopDetail reports problems as toasts, while getShopChain
 * reports them through the activity's onError.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.bean.BaseHttpBean;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.MyShopDetail;
import com.taldevan.joybuy.modules.main.ui.acitivity.MyShopDetailActivity;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;

public class MyShopDetailPresenter extends BasePresenter<MyShopDetailActivity> {
    public MyShopDetailPresenter(MyShopDetailActivity view) {
        super(view);
        attachView(view);
    }

    public void requestShopDetail(long sPulibcode) {
        // The activity serves as the preferences context. A missing short_token yields an empty
        // string, which is still sent with the request.
        String short_token = (String) SpUtils.get(mView, SpConfig.SP_APPLICATION, "short_token", "");
        addSubscription(apiService.getShopInfoForSort(sPulibcode, short_token),
                new ApiCallbackWithProgress<MyShopDetail>(mView) {
                    @Override
                    public void onSuccess(MyShopDetail obj) {
                        // A null reply and a reply that is not ok are both routed to this
                        // callback's own onFailure, so they end in the same toast as a transport
                        // error.
                        if (obj != null && obj.isOk()) {
                            mView.setShopDetail(obj.getData());
                        } else {
                            onFailure("服务器异常，请稍后重试！");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Errors from this request are shown as toasts and never reach
                        // mView.onError.
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void getShopChain(long sPulibcode, String item_type, Activity activity) {
        addSubscription(apiService.getShopChain(sPulibcode, item_type),
                new ApiCallbackWithProgress<BaseHttpBean>(activity, false) {
                    @Override
                    public void onSuccess(BaseHttpBean baseHttpBean) {
                        if (baseHttpBean == null) {
                            mView.onError("服务器异常，请稍后重试！");
                            return;
                        }
                        // Any non-200 code sends the literal error text to the view and drops the
                        // server's message.
                        if (baseHttpBean.getCode() == 200) {
                            mView.onGetChainSuccess(baseHttpBean);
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
