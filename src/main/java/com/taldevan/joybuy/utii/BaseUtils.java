package com.taldevan.joybuy.utii;

import com.taldevan.joybuy.utii.linkurl.LinkUrlUtils;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Base of the request helpers: the form body they post.
 */
public class BaseUtils {

    /** "k=v&k=v" as application/x-www-form-urlencoded, see {@link LinkUrlUtils#getRequestBody}. */
    public static RequestBody getRequestBody(Map<String, String> map) {
        return LinkUrlUtils.getRequestBody(map);
    }
}
