// Stand-in for RetrofitUrlManager (me.jessyan): an OkHttp interceptor that sends each request to the host registered for its Domain-Name header.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public void putDomain(String domainName, String url) {
        domains.put(domainName, HttpUrl.get(url));
    }

    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    /** Swaps scheme, host and port for the URL registered under the request's Domain-Name header (or the global domain). */
    Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        HttpUrl target = name != null ? domains.get(name) : globalDomain;
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        if (target != null) {
            builder.url(request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build());
        }
        return builder.build();
    }
}
