/*
 * Forces cache-only handling of every request while the device has no network; with a connection
 * the request passes through unchanged.
 */
package com.taldevan.joybuy.core.http.interceptor;

import com.taldevan.joybuy.utii.CommonUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 没有网络拦截器
 */


public class OfflineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //新请求
        Request newRequest;
        if (!CommonUtils.isNetworkConnected()) {
            // only-if-cached makes OkHttp answer from its cache or fail with a 504 without
            // touching the network; max-stale 2419200 seconds is 28 days of staleness allowed.
            newRequest = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale="+2419200) //允许使用过期(stale)缓存,总共28天的缓存
                    .removeHeader("Pragma")
                    .build();
        } else {
            newRequest = request;
        }

         return chain.proceed(newRequest);
    }
}
