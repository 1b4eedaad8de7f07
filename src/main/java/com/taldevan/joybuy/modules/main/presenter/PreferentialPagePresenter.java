/*
 * Pages through a typed item list for PreferentialPageView and keeps the current page in mPage
 * between calls. The type and short token are fixed at construction. Each getData call either
 * restarts at page 1 or moves one page on.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.QueryTypeInfo;
import com.taldevan.joybuy.modules.main.view.PreferentialPageView;

public class PreferentialPagePresenter extends BasePresenter<PreferentialPageView> {

    /**
     * Holds the page most recently requested, starting at 1.
     */
    private int mPage = 1;
    private String mType;
    private String short_token;

    public PreferentialPagePresenter(PreferentialPageView view, String short_token, String mType) {
        super(view);
        this.short_token = short_token;
        this.mType = mType;
        attachView(view);
    }

    public void getData(final boolean isRefresh, final Activity activity) {
        if (isRefresh) {
            mPage = 1;
        } else {
            // The counter advances before the request and is rolled back on failure, so the
            // next load-more asks for the same page again. Example: page 3 fails, then the next call
            // requests page 3.
            mPage++;
        }

        // The page size is 20 and the fourth argument is 0, both sent as strings.
        addSubscription(apiService.getqueryTypelist(mPage, String.valueOf(20), mType, String.valueOf(0), short_token),
                new ApiCallbackWithProgress<QueryTypeInfo>(activity) {
                    @Override
                    public void onSuccess(QueryTypeInfo obj) {
                        if (obj == null) {
                            mView.onError("服务器异常，请稍后重试！");
                            return;
                        }
                        if (obj.code == 200) {
                            mView.onSuccess(obj);
                        } else {
                            // Only onFailure rolls the page back. A reply with a non-200 code
                            // keeps the advanced page.
                            mView.onError(obj.msg);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A refresh never changed the counter, so only a load-more undoes its
                        // increment.
                        if (!isRefresh) {
                            mPage--;
                        }
                        mView.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
