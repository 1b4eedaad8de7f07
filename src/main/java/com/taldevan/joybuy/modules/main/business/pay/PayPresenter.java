/*
 * Runs the payment screen's four requests through PayModel and routes each successful, non-null
 * result to one PayView method. The view given to the constructor serves as the BasePresenter view
 * and, after a cast, as the PayView target, so it must implement PayContact.PayView.
 * requestCodePre and requestCodeCallStatus build their observer with an extra true flag and toast
 * any error message. getWellfareMoney and getVipMoney ignore errors.
 */
package com.taldevan.joybuy.modules.main.business.pay;

import android.content.Context;

import com.taldevan.joybuy.base.BasePresenter;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxObserver;
import com.taldevan.joybuy.modules.main.business.pay.bean.CodePreBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.PayStatusBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.VipBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.WelFareBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;
import com.taldevan.joybuy.utii.ToastUtil;

import java.util.Map;

public class PayPresenter extends BasePresenter<IBaseView> implements PayContact.Presenter
{
    /**
     * Same object as the constructor's view, kept under its PayView type so the callbacks can
     * reach the show methods.
     */
    private PayContact.PayView mPayView;
    /**
     * Created once per presenter and shared by all four requests.
     */
    private PayModel mPayModel;

    public PayPresenter(IBaseView iBaseView)
    {
        super(iBaseView);
        // Throws ClassCastException here if the view does not implement PayContact.PayView, so a
        // wrong view fails at construction rather than on the first response.
        mPayView = (PayContact.PayView) iBaseView;
        mPayModel = new PayModel();
    }

    @Override
    public void requestCodePre(Context context, String TAG, Map<String, String> maps)
    {
        mPayModel.requestCodePre(maps).subscribe(new RxObserver<Optional<CodePreBean>>(context, TAG,true)
        {
            @Override
            public void onSuccess(int code, Optional<CodePreBean> homeBeanOptional)
            {
                // getIncludeNull yields the bean or null, and a success without a body leaves the
                // view untouched.
                if(homeBeanOptional.getIncludeNull() != null ){
                    mPayView.showCodePre(homeBeanOptional.getIncludeNull());
                }
            }

            @Override
            public void onError(String code, String msg)
            {
                // A null message is skipped, so only errors that carry text reach the user.
                if(msg != null){
                    ToastUtil.showToast(msg);
                }
            }
        });
    }



    @Override
    public void getWellfareMoney(Context context, String TAG, Map<String, String> maps)
    {
        mPayModel.getWellfareMoney(maps).subscribe(new RxObserver<Optional<WelFareBean>>(context, TAG)
        {
            @Override
            public void onSuccess(int code, Optional<WelFareBean> welFareBeanOptional)
            {

                // Only a non-null bean updates the view, and errors for this request show nothing.
                if(welFareBeanOptional.getIncludeNull() != null ){
                    mPayView.showWellfareMoney(welFareBeanOptional.getIncludeNull());
                }
            }

            @Override
            public void onError(String code, String msg)
            {

            }
        });
    }

    @Override
    public void getVipMoney(Context context, String TAG, Map<String, String> maps)
    {
        mPayModel.getVipMoney(maps).subscribe(new RxObserver<Optional<VipBean>>(context, TAG)
        {
            @Override
            public void onSuccess(int code, Optional<VipBean> vipBeanOptional)
            {

                if(vipBeanOptional.getIncludeNull() != null ){
                    mPayView.showVipMoney(vipBeanOptional.getIncludeNull());
                }
            }

            @Override
            public void onError(String code, String msg)
            {

            }
        });
    }

    @Override
    public void requestCodeCallStatus(Context context, String TAG, Map<String, String> maps)
    {
        mPayModel.requestCodeCallStatus(maps).subscribe(new RxObserver<Optional<PayStatusBean>>(context, TAG,true)
        {
            @Override
            public void onSuccess(int code, Optional<PayStatusBean> payStatusBeanOptional)
            {
                if(payStatusBeanOptional.getIncludeNull() != null ){
                    mPayView.showCodeCallStatus(payStatusBeanOptional.getIncludeNull());
                }
            }

            @Override
            public void onError(String code, String msg)
            {

                if(msg != null){
                    ToastUtil.showToast(msg);
                }

            }
        });
    }


}
