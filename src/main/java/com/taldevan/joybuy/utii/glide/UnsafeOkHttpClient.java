package com.taldevan.joybuy.utii.glide;

import okhttp3.OkHttpClient;

/**
 * The HTTP client for Glide's network loads. BaseGlide builds it and installs nothing, so it is a
 * plain client with the default certificate checks.
 */
public class UnsafeOkHttpClient {

    public static OkHttpClient getUnsafeOkHttpClient() {
        return new OkHttpClient();
    }
}
