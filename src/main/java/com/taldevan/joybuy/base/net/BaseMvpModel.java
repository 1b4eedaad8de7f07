package com.taldevan.joybuy.base.net;

import com.taldevan.joybuy.core.retrofit.ApiClient;
import com.taldevan.joybuy.core.retrofit.ApiService;
import com.taldevan.joybuy.utii.linkurl.LinkUrlUtils;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Base of the MVP models: the API and the form body builder.
 */
public class BaseMvpModel {
    protected ApiService apiService = ApiClient.retrofit().create(ApiService.class);

    protected RequestBody getRequestBody(Map<String, String> map) {
        return LinkUrlUtils.getRequestBody(map);
    }
}
