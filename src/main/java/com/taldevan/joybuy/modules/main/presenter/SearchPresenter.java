/*
 * Sends product search, query-list and label requests for a search screen and passes the parsed
 * results to the attached SearchRecView. Each method wraps an apiService call in an
 * ApiCallbackWithProgress built from the given Activity and registers it through BasePresenter's
 * addSubscription. The callbacks then report to the shared mView. Search and query-list results
 * are forwarded only when the response code is 200. Label results are forwarded whenever the body
 * is non-null.
 */
package com.taldevan.joybuy.modules.main.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.core.retrofit.ApiCallbackWithProgress;
import com.taldevan.joybuy.modules.main.bean.LablesInfo;
import com.taldevan.joybuy.modules.main.bean.QuerylistInfo;
import com.taldevan.joybuy.modules.main.bean.TbSearchInfo;
import com.taldevan.joybuy.modules.main.view.SearchRecView;

public class SearchPresenter extends BasePresenter<SearchRecView> {

    public SearchPresenter(SearchRecView searchRecView) {
        super(searchRecView);
        attachView(searchRecView);
    }


    /**
     * The boolean picks the endpoint: true calls get_jdsearch_item and false calls
     * get_tbsearch_item, both with the same arguments. pageNo is turned into a string by
     * concatenation, so 3 is sent as "3".
     */
    public void get_tbsearch_item(boolean type, String brand,String keyword,int pageNo,String minPrice, String maxPrice,String extraParam, Activity activity) {
        Log.e("shuju","-type-"+type+"-brand-"+brand+"-keyword-"+keyword+"-pageNo-"+pageNo+"-sort-"+minPrice);
        addSubscription(type?apiService.get_jdsearch_item(brand,keyword,pageNo+"",minPrice,maxPrice,extraParam):apiService.get_tbsearch_item(brand,keyword,pageNo+"",minPrice,maxPrice,extraParam), new ApiCallbackWithProgress<TbSearchInfo>(activity) {
            @Override
            public void onSuccess(TbSearchInfo model) {
                // A null body and a non-200 code both end in onError, with different messages.
                if (model == null) {
                    mView.onError("服务器异常，请稍后重试！");
                    return;
                }
                if(model.code==200){
                    mView.onTbsearchSuccess(model);
                }else mView.onError("error");
            }


            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg) {
                // A failure goes to the view and is also shown as a short Toast on the captured
                // Activity.
                mView.onError(msg);
                Toast.makeText(activity, "服务器异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * This follows the same flow as the search request, but against the single getquerylist
     * endpoint. pid is sent as an int while the prices stay strings, and a code-200 result goes to
     * onQuerylistSuccess.
     */
    public void getquerylist(String short_token, int pid,String keyword,String minPrice, String maxPrice,String extraParam, Activity activity) {
        addSubscription(apiService.getquerylist(short_token,pid,keyword,minPrice,maxPrice,extraParam), new ApiCallbackWithProgress<QuerylistInfo>(activity) {
            @Override
            public void onSuccess(QuerylistInfo model) {
                if (model == null) {
                    mView.onError("服务器异常，请稍后重试！");
                    return;
                }
                if(model.code==200){
                    mView.onQuerylistSuccess(model);
                }else mView.onError("error");
            }


            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
                Toast.makeText(activity, "服务器异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unlike the two search calls, a label response is not checked for code 200, and a failure
     * shows no Toast. Only a null body becomes an error.
     */
    public void getLables(Activity activity) {
        addSubscription(apiService.get_lables(),new ApiCallbackWithProgress<LablesInfo>(activity) {
            @Override
            public void onFailure(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onSuccess(LablesInfo model) {
                if (model == null) {
                    mView.onError("服务器异常，请稍后重试！");
                    return;
                }
                mView.onGetLablesSuccess(model);
            }

            @Override
            public void onFinish() {

            }
        });
    }



}
