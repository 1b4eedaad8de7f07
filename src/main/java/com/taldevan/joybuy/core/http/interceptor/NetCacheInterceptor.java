/*
 * Rewrites each response the chain returns so that it carries a fixed caching header instead of
 * the server's.
 */
package com.taldevan.joybuy.core.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 有网络时的缓存拦截器: responses from the network may be cached for 60 s.
 */
public class NetCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .header("Cache-Control", "public, max-age=" + 60)
                .removeHeader("Pragma")
                .build();
    }
}
