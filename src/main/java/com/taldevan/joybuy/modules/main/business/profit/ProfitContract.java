/*
 * Declares the contract for the profit screens. There are two view roles, one for lists and one
 * for the top info area. The presenter's request methods take parameters as a string map plus a
 * Context and a tag. ProfitDetalsPresenter implements the presenter and reports results through
 * whichever view role it was constructed with.
 */
package com.taldevan.joybuy.modules.main.business.profit;

import android.content.Context;

import com.taldevan.joybuy.modules.main.bean.ProItemBean;
import com.taldevan.joybuy.modules.main.bean.ProSearchBean;
import com.taldevan.joybuy.modules.main.bean.ProfitMoneyData;
import com.taldevan.joybuy.modules.main.bean.UserBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;

import java.util.HashMap;
import java.util.List;

public interface ProfitContract {

    interface ProListView extends IBaseView {

        void showListData(List<ProItemBean> list);

        void showMoneyListData(List<ProfitMoneyData.DataBean> list);
    }

    interface ProInfoView extends IBaseView {

        void showSearchData(ProSearchBean searchBean);//展示顶部详情数据

        void showErrorSearchData(String msg);

        void showMyInfo(UserBean userBean);

        /**
         * Carries no data; it only signals that an exchange request succeeded.
         */
        void showExchangeData();
    }

    interface Presenter {
        //顶部详情数据
        void requestSearchData(HashMap<String, String> params, Context mContext, String tag);

        /**
         * url is a relative path; the implementation appends it to a fixed host prefix before
         * sending.
         */
        void requestListData(HashMap<String, String> params, String url, Context context, String tag);

        void requestMoneyListData(HashMap<String, String> params, String url, Context context, String tag);

        void requestMyData(HashMap<String, String> params , Context context, String tag );

        void requestExchangeData(HashMap<String, String> params, Context context, String tag);
    }

}
