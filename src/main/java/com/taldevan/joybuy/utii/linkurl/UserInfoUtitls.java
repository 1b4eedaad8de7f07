/*
 * Fetches the signed-in user's details. It posts the stored short token as a form body built by
 * the inherited getRequestBody. The request runs through the shared result-handling and
 * IO-to-main-thread transformers, and the outcome goes to IUserInfoCallBack.
 */
package com.taldevan.joybuy.utii.linkurl;

import android.app.Activity;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.modules.main.bean.UserBean;
import com.taldevan.joybuy.utii.BaseUtils;
import com.taldevan.joybuy.utii.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoUtitls extends BaseUtils {
    public static void getUserInfo(Activity activity, final IUserInfoCallBack mIUserInfoCallBack) {
        ApiService apiService =
                ApiClient.retrofit().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        // A missing saved token is sent as an empty string rather than skipped.
        map.put("token", (String) SpUtils.get(activity, SpConfig.SP_APPLICATION, "short_token", ""));

        apiService.requestUserInfo(getRequestBody(map))
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main())
                .subscribe(new RxObserver<Optional<UserBean>>(activity, "") {
                    @Override
                    public void onSuccess(int code, Optional<UserBean> alipayContentBeanOptional) {

                        if (mIUserInfoCallBack != null) {
                            // The value comes from getIncludeNull, so the callback must be ready
                            // for a null user even on success.
                            mIUserInfoCallBack.callBackUser(alipayContentBeanOptional.getIncludeNull());
                        }

                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (mIUserInfoCallBack != null) {
                            // Every error is reported as a null user, so null is the only failure
                            // signal the callback gets. The error code and message are dropped.
                            mIUserInfoCallBack.callBackUser(null);
                        }
                    }
                });
    }
}
