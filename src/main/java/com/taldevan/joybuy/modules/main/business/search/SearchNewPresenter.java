/*
 * Turns view requests into SearchModel calls and pushes the unwrapped lists back to the view. Each
 * constructor passes its view to BasePresenter and creates its own SearchModel. Each request
 * method subscribes as soon as it is called, so every call starts one request. On success it hands
 * entity.getIncludeNull() to the view.
 */
package com.taldevan.joybuy.modules.main.business.search;

import android.content.Context;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;
import com.taldevan.joybuy.modules.main.business.search.bean.BrandBean;
import com.taldevan.joybuy.modules.main.business.search.bean.SearchBean;

import java.util.HashMap;
import java.util.List;

public class SearchNewPresenter  extends BasePresenter<IBaseView> implements SearchContact.Presenter {
    /**
     * Set only by the SearchView constructor; both success callbacks deliver to it.
     */
    private SearchContact.SearchView mSearchView;
    /**
     * Set only by the SuperBrandView constructor.
     */
    private SearchContact.SuperBrandView mSuperBrandView;
    private SearchModel mSearchModel;//定义的model层对象


    /**
     * Overload chosen when the argument's static type is SearchView; a class implementing only
     * SuperBrandView resolves to the next one.
     */
    public SearchNewPresenter(SearchContact.SearchView searchView) {
        super(searchView);
        this.mSearchView = searchView;
        mSearchModel = new SearchModel();
    }


    public SearchNewPresenter(SearchContact.SuperBrandView mSuperBrandView) {
        super(mSuperBrandView);
        this.mSuperBrandView = mSuperBrandView;
        mSearchModel = new SearchModel();
    }


    @Override
    public void requestSearchData(HashMap<String, String> paramMap, Context mActivity,String tag) {
        // Subscribing here starts the request; this observer gets the activity and tag plus two
        // extra arguments that the brand request omits.
        mSearchModel.requestExchangeData(paramMap).
                subscribe(new RxObserver<Optional<List<SearchBean>>>(mActivity,tag,0,true) {
                    @Override
                    public void onSuccess(int code, Optional<List<SearchBean>> entity) {
                        //进行数据返回
                        mSearchView.showSearListData(entity.getIncludeNull());

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {


                    }
                });
    }

    @Override
    public void requestSuperBrandListData(HashMap<String, String> paramMap, Context mActivity,String tag) {
        mSearchModel.requestBranListData(paramMap).
                subscribe(new RxObserver<Optional<List<BrandBean>>>(mActivity,tag) {
                    @Override
                    public void onSuccess(int code, Optional<List<BrandBean>> entity) {
                        //进行数据返回
                        mSearchView.showBrandListData(entity.getIncludeNull());

                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {


                    }
                });
    }


}
