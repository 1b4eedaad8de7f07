/*
 * Hosts a web page inside the shared MvpFragment frame without a presenter. getUrl hands the base
 * class a default page address, which setUrl can replace with a non-empty URL.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.view.ViewGroup;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.other.MvpFragment;
import com.talromex.commonlibrary.utils.TextUtils;

public class WebFragment extends MvpFragment {
    /**
     * The default address carries the creation time as a query parameter, so its query string
     * differs for each instance.
     */
    private String loadUrl = "http://mp.mall.example/appweb/index.html?t=" + System.currentTimeMillis() + "#/mallMain";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getResLayout() {
        return R.layout.fragment_a;
    }

    @Override
    protected ViewGroup getRootLayout() {
        // view is the inflated root kept by the base class; the content_layout container inside it
        // is returned as the root layout.
        return (ViewGroup) view.findViewById(R.id.content_layout);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected String getUrl() {
        return loadUrl;
    }

    public void setUrl(String url){
        // A URL that TextUtils.isEmpty reports as empty is ignored, and the previous address is
        // kept.
        if (!TextUtils.isEmpty(url)) {
            loadUrl=url;
        }
    }

}
