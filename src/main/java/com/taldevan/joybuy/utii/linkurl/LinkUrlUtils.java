/*
 * Resolves a product link into purchase data. When the price is non-zero, it posts the link and
 * the stored short token as a URL-encoded form to the server. When the price is empty or zero, it
 * builds a LinkBean locally. getRequestBody and encodeValue turn a string map into that form body,
 * and the result or the error goes back through ILinkUrlInterface on the main thread.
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
import com.taldevan.joybuy.modules.main.bean.LinkBean;
import com.taldevan.joybuy.modules.main.business.search.config.ILinkUrlInterface;
import com.taldevan.joybuy.utii.SpUtils;
import com.taldevan.joybuy.utii.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LinkUrlUtils {
    public static void getLinkUrl(String url, String price, Activity activity, final ILinkUrlInterface mILinkUrlInterface) {
        // The zero check is an exact string match. "19.90" goes to the server, while "0.0" or ""
        // is handled locally. "0.000" or " 0" still counts as non-zero and goes to the server.
        if (price != null && !"0.00".equals(price) &&
                !"0.0".equals(price) &&
                !"0".equals(price) &&
                !"".equals(price)) {

            ApiService apiService =
                    ApiClient.retrofit().create(ApiService.class);
            Map<String, String> map = new HashMap<>();
            map.put("link", url);
            // The token is read from shared preferences under "short_token" and is "" when it has
            // never been saved.
            map.put("token", (String) SpUtils.get(activity, SpConfig.SP_APPLICATION, "short_token", ""));

            apiService.getLinkUrl(getRequestBody(map))
                    .compose(RxTransformer.handle_result())
                    .compose(RxSchedulers.io2Main())
                    .subscribe(new RxObserver<Optional<LinkBean>>(activity,"",0,false) {
                        @Override
                        public void onSuccess(int code, Optional<LinkBean> alipayContentBeanOptional) {
                            // Without a callback, a success still ends in a toast saying the
                            // product is temporarily unavailable.
                            if (mILinkUrlInterface != null) {
                                mILinkUrlInterface.linkData(alipayContentBeanOptional.getIncludeNull());
                            } else {
                                ToastUtil.showToast("该商品暂时失联, 请尝试其他商品");
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            // The toast is always shown on error, before the callback is told.
                            ToastUtil.showToast("该商品暂时失联, 请尝试其他商品");
                            if (mILinkUrlInterface != null) {
                                mILinkUrlInterface.error();
                            }

                        }
                    });
        } else {
            // In the local path no request is made, and the purchase URL is simply the given url.
            LinkBean linkBean = new LinkBean();
            linkBean.setPurchaseUrl(url);
            mILinkUrlInterface.linkData(linkBean);
        }
    }

    /**
     * Builds "key=value&key=value" with URL-encoded values and raw keys. For example, {link:"a b",
     * token:"t"} yields "link=a+b&token=t", though the entry order follows HashMap iteration.
     */
    public static RequestBody getRequestBody(Map<String,String> map) {
        StringBuffer sbStrBuff = new StringBuffer();
        if (null != map && map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Object key2 = entry.getKey();
                Object mapValue = entry.getValue();
                sbStrBuff.append(key2).append("=").append(encodeValue(mapValue)).append("&");
            }
        }
        // Drops the trailing '&'. A null or empty map leaves the buffer empty, so substring(0, -1)
        // throws StringIndexOutOfBoundsException, and callers must pass at least one entry.
        String str = sbStrBuff.substring(0, sbStrBuff.length() - 1);//截取字符串
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), str);
    }

    private static String encodeValue(Object value) {
        // A null value becomes the text "null" before encoding.
        String text = String.valueOf(value);
        try {
            // URLEncoder turns spaces into '+' and other reserved characters into %XX escapes.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On UnsupportedEncodingException the value is sent unencoded.
            return text;
        }
    }
}
