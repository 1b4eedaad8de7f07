/*
 * Wraps the four payment endpoints of the inherited apiService as RxJava streams. Each method
 * sends the caller's parameter map and passes the response through RxTransformer.handle_result, so
 * subscribers receive an Optional of the bean. It also composes RxSchedulers.io2Main for
 * threading. PayPresenter subscribes to each returned Observable.
 */
package com.taldevan.joybuy.modules.main.business.pay;

import com.taldevan.joybuy.base.net.BaseMvpModel;
import com.taldevan.joybuy.base.net.Optional;
import com.taldevan.joybuy.base.net.RxSchedulers;
import com.taldevan.joybuy.base.net.RxTransformer;
import com.taldevan.joybuy.modules.main.business.pay.bean.CodePreBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.PayStatusBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.VipBean;
import com.taldevan.joybuy.modules.main.business.pay.bean.WelFareBean;

import io.reactivex.Observable;

import java.util.Map;

public class PayModel extends BaseMvpModel
{

    /**
     * The Optional may carry null, so callers read it with getIncludeNull and check the result.
     */
    public Observable<Optional<WelFareBean>> getWellfareMoney(Map<String,String> maps){
        return apiService.getWellfareMoney(getRequestBody(maps)).compose(RxTransformer.<WelFareBean>handle_result()).
                compose(RxSchedulers.<Optional<WelFareBean>>io2Main());
    }
    public Observable<Optional<VipBean>> getVipMoney(Map<String,String> maps){
        return apiService.getVipMoney(getRequestBody(maps)).compose(RxTransformer.<VipBean>handle_result()).
                compose(RxSchedulers.<Optional<VipBean>>io2Main());
    }

    public Observable<Optional<PayStatusBean>> requestCodeCallStatus(Map<String,String> maps){
        return apiService.requestCodeCallStatus(getRequestBody(maps)).compose(RxTransformer.<PayStatusBean>handle_result()).
                compose(RxSchedulers.<Optional<PayStatusBean>>io2Main());
    }

    public Observable<Optional<CodePreBean>> requestCodePre(Map<String,String> maps){
        // Unlike the other three methods, this one hands the map to the service as it is rather
        // than through getRequestBody.
        return apiService.requestCodePre(maps).compose(RxTransformer.<CodePreBean>handle_result()).
                compose(RxSchedulers.<Optional<CodePreBean>>io2Main());
    }


}
