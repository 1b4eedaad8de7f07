/*
 * Contract between the payment screen and its presenter. The presenter's four request methods each
 * take a context, a tag and request parameters, and on success feed one bean to the matching
 * PayView show method.
 */
package com.taldevan.joybuy.modules.main.business.pay;

import android.content.Context;

import com.taldevan.joybuy.modules.main.business.pay.bean.CodePreBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.PayStatusBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.VipBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.WelFareBean;
import com.taldevan.joybuy.modules.main.business.profit.callbak.IBaseView;

import java.util.Map;

public interface PayContact
{
    interface PayView extends IBaseView
    {
        void showWellfareMoney(WelFareBean welFareBean);
        void showVipMoney(VipBean vipBean);
        void showCodeCallStatus(PayStatusBean payStatusBean);
        void showCodePre(CodePreBean vipBean);


    }

    interface Presenter
    {
        /**
         * The String argument reaches the presenter's RxObserver as its tag, and the map entries
         * become the request parameters.
         */
        void getWellfareMoney(Context context, String type, Map<String, String> map);

        void getVipMoney(Context context, String type, Map<String, String> map);

        void requestCodeCallStatus(Context context, String type, Map<String, String> map);

        void requestCodePre(Context context, String type, Map<String, String> map);

    }
}
