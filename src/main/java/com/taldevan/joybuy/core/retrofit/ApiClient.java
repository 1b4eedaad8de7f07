/*
 * Builds and keeps the single Retrofit instance used for API calls, with RxJava 2 call adapters,
 * Gson conversion and an OkHttp client wrapped by RetrofitUrlManager with 30-second connect and
 * read timeouts. retrofit() creates it on the first call and returns the same static instance
 * afterwards. The interceptor field can swap a request's host from its url_type header and buffers
 * each response body in memory. gethttpClient fills a builder with a disk cache, the online and
 * offline cache interceptors, timeouts and cookies persisted to SharedPreferences.
 */
package com.taldevan.joybuy.core.retrofit;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.taldevan.joybuy.app.ChainApp;
import com.taldevan.joybuy.core.http.interceptor.NetCacheInterceptor;
import com.taldevan.joybuy.core.http.interceptor.OfflineCacheInterceptor;
import com.taldevan.joybuy.utii.CacheUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit网络访问客户端
 */
public class ApiClient {
    public static Retrofit mRetrofit;
    /**
     * Only the first url_type value counts: "real" or "test" replaces the whole URL with that
     * fixed host, dropping the path. Any other value keeps the original URL, and a request without
     * the header is left alone.
     */
    private static Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            List<String> urlNames = request.headers("url_type");
            if (null != urlNames && urlNames.size() > 0) {
                HttpUrl httpUrl;
                if (urlNames.get(0).equals("real")) {
                    httpUrl = HttpUrl.parse("http://10.4.72.89:8080");
                } else if (urlNames.get(0).equals("test")) {
                    httpUrl = HttpUrl.parse("http://www.weather.com.cn");
                } else {
                    httpUrl = request.url();
                }
                request = request.newBuilder().url(httpUrl).build();
            }

            Response response = chain.proceed(request);
            // string() consumes the body, so a new body is built from the same content and media
            // type; the whole response is held in memory.
            MediaType mediaType = response.body().contentType();
            String content = response.body().string();
            Response newResponse = response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
            return newResponse;
        }
    };

    public static Retrofit retrofit() {
        // The check has no locking; the first caller builds the client.
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            OkHttpClient okHttpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();

            mRetrofit = new Retrofit.Builder()
                    .baseUrl("http://api.backend.example/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        return mRetrofit;

    }

    private static OkHttpClient gethttpClient(final OkHttpClient.Builder builder) {
        //缓存拦截
        File cacheDirectory = new File(CacheUtils.getCacheDir());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
        int cacheSize = 50 * 1024 * 1024;//缓存50M
        Cache cache = new Cache(cacheDirectory, cacheSize);
        // Network interceptors only see responses fetched from the network. The application
        // interceptor runs before the cache, so the offline Cache-Control rewrite reaches the
        // cache lookup.
        builder.addNetworkInterceptor(new NetCacheInterceptor());
        builder.addInterceptor(new OfflineCacheInterceptor());
        builder.cache(cache);
        //超时设置
        builder.connectTimeout(10, TimeUnit.SECONDS);//连接超时时间
        builder.readTimeout(20, TimeUnit.SECONDS);//读操作超时时间
        builder.writeTimeout(20, TimeUnit.SECONDS);//写操作超时时间
        //其他设置
        builder.retryOnConnectionFailure(true);//是否获取连接失败重新连接
        //cookie持久化保存到SharedPreferences
        builder.cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(ChainApp.getInstance())));
        return builder.build();
    }


}
