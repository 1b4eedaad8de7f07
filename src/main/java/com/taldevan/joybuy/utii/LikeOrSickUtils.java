/*
 * Posts the shop id, the flag and the saved short_token to likeOrNotLike. Only a successful reply
 * reaches the caller's Callback. A failure shows a toast and the callback is never called, so
 * callers cannot tell a failure apart from a request still in flight.
 */
package com.taldevan.joybuy.utii;

import android.app.Activity;

import com.taldevan.joybuy.base.config.SpConfig;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;

/**
 * Likes or ignores a shop, or takes that back. Flags: 1 like, 2 cancel like, 3 ignore, 4 cancel ignore.
 */
public class LikeOrSickUtils {

    public interface Callback {
        void onSuccess();
    }

    public static void requestLikeOrNotLike(long shopId, int flag, Activity activity, final Callback callback) {
        String token = (String) SpUtils.get(activity, SpConfig.SP_APPLICATION, "short_token", "");
        ApiClient.retrofit().create(ApiService.class)
                .likeOrNotLike(shopId, flag, token)
                .compose(RxTransformer.handle_result())
                .compose(RxSchedulers.io2Main())
                .subscribe(new RxObserver<Optional<Object>>(activity, "") {
                    @Override
                    public void onSuccess(int whichRequest, Optional<Object> data) {
                        // The callback may be null when the caller does not need to refresh
                        // anything.
                        if (callback != null) callback.onSuccess();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        ToastUtil.showToast("处理失败:" + msg);
                    }
                });
    }
}
