/*
 * Runs a two-step payment request chain and a later status check for the back-money screen.
 * requestPreOne posts the saved token and a repair price, stores the returned order number in the
 * static oderNum, adds the token to the returned payment URL and calls requestPreTwo.
 * requestPreTwo fetches that URL through the activity's own API service and passes the PreTwoBean
 * to the callback. checkStatus then posts the token with the stored oderNum and calls paySuccess
 * when the server accepts it.
 */
package com.taldevan.joybuy.useraction.pay;

import android.app.Activity;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.core.retrofit.ApiCallback;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.business.mine.backmoney.BackMoneyActivity;
import com.taldevan.joybuy.modules.main.business.mine.backmoney.bean.PreBean;
import com.taldevan.joybuy.modules.main.business.mine.backmoney.bean.PreTwoBean;
import com.taldevan.joybuy.utii.BaseUtils;
import com.taldevan.joybuy.utii.LogUtis;
import com.taldevan.joybuy.utii.SpUtils;

import java.util.HashMap;

public class PayRequestUtils extends BaseUtils {
    /**
     * Shared by requestPreOne and checkStatus. It is 0 until requestPreOne succeeds or setOderNum
     * is called, and each new order overwrites it.
     */
    private static int oderNum;

    public static void setOderNum(int oderNum) {
        PayRequestUtils.oderNum = oderNum;
    }

    public static void requestPreOne(double repairPrice, String Logo, BackMoneyActivity activity, IPreTwoInterface pIPreTwoInterface) {
        HashMap mMap = new HashMap();
        // The token comes from shared preferences under short_token, with an empty string when
        // none is saved.
        mMap.put("token", (String) SpUtils.get(activity, SpConfig.SP_APPLICATION, "short_token", ""));
        // The price is sent as Java's text for the double, for example 12.5 becomes "12.5" and 100
        // becomes "100.0".
        mMap.put("repairPrice", repairPrice + "");
        ApiClient
                .retrofit()
                .create(ApiService.class)
                .requestPreOneData(getRequestBody(mMap))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main())
                .subscribe(new RxObserver<Optional<PreBean>>(activity, "") {

                    @Override
                    public void onSuccess(int code, Optional<PreBean> response) {
                        PreBean mPreBean = response.get();
                        if (mPreBean != null) {
                            String zhifuUrl = mPreBean.getZhifuUrl();
                            // Stored before the URL check, so checkStatus uses this order even
                            // when no payment URL came back.
                            oderNum = mPreBean.getOrderNum();
                            if (zhifuUrl != null) {
                                // The token is added as one more query parameter, for example a
                                // URL ending "?id=7" becomes "?id=7&token=" followed by the saved
                                // token.
                                zhifuUrl = zhifuUrl + "&token=" + (String) SpUtils.get(activity, SpConfig.SP_APPLICATION, "short_token", "");
                                PayRequestUtils.requestPreTwo(activity, zhifuUrl, mPreBean.getOrderNum(), pIPreTwoInterface);
                            }
                        }
                    }

                    // On error no callback runs, so neither requestPreTwo nor the caller hears of
                    // the failure.
                    @Override
                    public void onError(String code, String message) {

                    }
                });
    }

    public static void requestPreTwo(BackMoneyActivity activity, String url, int oderNum, IPreTwoInterface pIPreTwoInterface) {
        // Runs through the activity's addSubscription. Only a success reaches the callback, and
        // onFinish just logs.
        activity.addSubscription(activity.apiService().requestPreTwoData(url), new ApiCallback<PreTwoBean>() {
            @Override
            public void onSuccess(PreTwoBean model) {
                if (pIPreTwoInterface != null) {
                    pIPreTwoInterface.callBack(model);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {
                LogUtis.e("发送完成");

            }
        });

    }

    public static void checkStatus(Activity activity, IPaySuccessCall mIPaySuccessCall) {
        HashMap mMap = new HashMap();
        mMap.put("token", (String) SpUtils.get(activity, SpConfig.SP_APPLICATION, "short_token", ""));
        // Sends the order that the last requestPreOne or setOderNum stored, for example "0" if
        // neither has run.
        mMap.put("orderNum", oderNum + "");
        ApiClient
                .retrofit()
                .create(ApiService.class)
                .requestPayCallData(getRequestBody(mMap))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main())
                .subscribe(new RxObserver<Optional<Object>>(activity, "") {

                    @Override
                    public void onSuccess(int code, Optional<Object> response) {
                     // Any successful result counts as paid; the response body itself is not read.
                     if (mIPaySuccessCall != null){
                         mIPaySuccessCall.paySuccess();
                     }
                    }

                    @Override
                    public void onError(String code, String message) {

                    }
                });
    }
}
