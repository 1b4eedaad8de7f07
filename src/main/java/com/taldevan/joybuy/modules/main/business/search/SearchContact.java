/*
 * Groups the search screen's MVP contracts: a Presenter that issues search and brand-list requests
 * with a parameter map, a Context and a tag, and two IBaseView sub-interfaces that receive the
 * results.
 */
package com.taldevan.joybuy.modules.main.business.search;

import android.content.Context;

import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;
import com.taldevan.joybuy.modules.main.business.search.bean.BrandBean;
import com.taldevan.joybuy.modules.main.business.search.bean.SearchBean;

import java.util.HashMap;
import java.util.List;

public class SearchContact {

    interface Presenter{

        void requestSearchData(HashMap<String,String> paramMap, Context mActivity,String tag);

        void requestSuperBrandListData(HashMap<String,String> paramMap, Context mActivity,String tag);
    }

    //定义View接口
    interface SearchView extends IBaseView {
         void showSearListData(List<SearchBean> searchBeans);

         void showBrandListData(List<BrandBean> searchBeans);
    }

    /**
     * Receives a list of strings rather than beans, unlike SearchView.
     */
    interface SuperBrandView extends IBaseView {
        void showListData(List<String> searchBeans);
    }
}
