/*
 * Presenter for the profit screens. Each request method asks ProfitModel for an Observable,
 * subscribes with an RxObserver built from the caller's Context and tag, and forwards the
 * unwrapped result to the view. An instance serves one view role, chosen by its constructor,
 * because the other view field stays null. The ProListView constructor supports requestListData
 * and requestMoneyListData. The ProInfoView constructor supports requestSearchData, requestMyData
 * and requestExchangeData. Only the search and exchange requests report errors.
 */
package com.taldevan.joybuy.modules.main.business.profit;

import android.content.Context;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.modules.main.bean.ProItemBean;
import com.taldevan.joybuy.modules.main.bean.ProSearchBean;
import com.taldevan.joybuy.modules.main.bean.ProfitMoneyData;
import com.taldevan.joybuy.modules.main.bean.UserBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;
import com.taldevan.joybuy.utii.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class ProfitDetalsPresenter extends BasePresenter<IBaseView> implements ProfitContract.Presenter {

    /**
     * Set only by the ProListView constructor; null on instances built for a ProInfoView.
     */
    private ProfitContract.ProListView mProListView;
    private ProfitModel mModel;
    /**
     * Set only by the ProInfoView constructor; null on instances built for a ProListView.
     */
    private ProfitContract.ProInfoView mProInfoView;

    public ProfitDetalsPresenter(ProfitContract.ProListView proListView) {
        super(proListView);
        attachView(proListView);
        mProListView = proListView;
        mModel = new ProfitModel();
    }

    public ProfitDetalsPresenter(ProfitContract.ProInfoView proInfoView) {
        super(proInfoView);
        attachView(proInfoView);
        mProInfoView = proInfoView;
        mModel = new ProfitModel();

    }

    /**
     * 页面详情数据
     * @param params
     * @param mContext
     * @param tag
     */
    @Override
    public void requestSearchData(HashMap<String, String> params, Context mContext, String tag) {
        mModel.requestSearchData(params).subscribe(new RxObserver<Optional<ProSearchBean>>(mContext, tag) {
            @Override
            public void onSuccess(int code, Optional<ProSearchBean> optional) {
                // A successful response may still carry no body; getIncludeNull returns it as
                // null, and then the view is left unchanged.
                ProSearchBean includeNull = optional.getIncludeNull();
                if (includeNull != null) {
                    mProInfoView.showSearchData(includeNull);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Unlike the list requests, a failure here is passed to the view with its message,
                // which may be null.
                mProInfoView.showErrorSearchData(msg);
            }
        });
    }

    /**
     * 流水数据集合
     * @param params
     * @param url
     * @param mContext
     * @param tag
     */
    @Override
    public void requestListData(HashMap<String, String> params, String url, Context mContext, String tag) {
        // url is appended to a fixed prefix that ends in a slash, so callers pass a relative path
        // without a leading slash.
        mModel.requestProfitData(params, "http://mp.example/" + url).subscribe(new RxObserver<Optional<List<ProItemBean>>>(mContext, tag) {
            @Override
            public void onSuccess(int code, Optional<List<ProItemBean>> optional) {
                // The list is passed on even when the Optional holds null, so showListData must
                // accept null.
                mProListView.showListData(optional.getIncludeNull());
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    /**
     * 请求货币列表数据
     * @param params
     * @param url
     * @param mContext
     * @param tag
     */
    @Override
    public void requestMoneyListData(HashMap<String, String> params, String url, Context mContext, String tag) {
        // ProfitMoneyData is a wrapper; only its getData() list reaches the view, and nothing is
        // shown when either level is null.
        mModel.requestMoneyListData(params, "http://mp.example/" + url).subscribe(new RxObserver<Optional<ProfitMoneyData>>(mContext, tag) {
            @Override
            public void onSuccess(int code, Optional<ProfitMoneyData> optional) {
                ProfitMoneyData includeNull = optional.getIncludeNull();
                if (includeNull != null && includeNull.getData() != null) {
                    mProListView.showMoneyListData(includeNull.getData());
                }
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    /**
     * 请求我的数据
     * @param params
     * @param mContext
     * @param tag
     */
    @Override
    public void requestMyData(HashMap<String, String> params, Context mContext, String tag) {
        // Failures are ignored, so the view keeps whatever user info it last showed.
        mModel.requestMyData(params).subscribe(new RxObserver<Optional<UserBean>>(mContext, tag){

            @Override
            public void onSuccess(int code, Optional<UserBean> optional) {
                UserBean userBean = optional.getIncludeNull();
                if (userBean != null) {
                    mProInfoView.showMyInfo(userBean);
                }
            }

            @Override
            public void onError(String code, String msg) {

            }
        });
    }

    /**
     * 请求兑换结果
     * @param params
     * @param mContext
     * @param tag
     */
    @Override
    public void requestExchangeData(HashMap<String, String> params, Context mContext, String tag) {
        mModel.requestExchangeData(params).subscribe(new RxObserver<Optional<Object>>(mContext,tag) {
            // The payload is not read; any success response counts as a completed exchange.
            @Override
            public void onSuccess(int code, Optional<Object> optional) {
                //显示兑换成功
                mProInfoView.showExchangeData();
            }

            @Override
            public void onError(String code, String msg) {
                // The failure message is shown as a toast through the caller's Context, and
                // nothing is shown when it is null.
                if (msg != null) {
                    ToastUtil.showToast(mContext, msg);
                }
            }
        });
    }
}
