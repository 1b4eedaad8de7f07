/*
 * Callbacks a screen implements to receive token, rebate, progress and error results. Errors come
 * either as a plain message or as a BaseModel carrying a code.
 */
package com.taldevan.joybuy.base;

import com.taldevan.joybuy.modules.main.bean.RebateInfo;
import com.taldevan.joybuy.modules.main.bean.ResultInfo;

public interface BaseView {
    void toUpdateToken();

    void onError(String msg);

    void onProgress(long progress, long total);

    /**
     * The model carries the error code and message taken from a BaseException.
     */
    void onErrorCode(BaseModel model);

    void onGetTokenInfoSuccess(ResultInfo model);

    /**
     *
     * @param model 获取token失败的信息弹框显示
     */
    void onFailureGetToken(String model);

    /**
     * 获取返利优惠的数据
     * @param model
     */
    void successGetRebateInfo(RebateInfo model);

    void failureGetRebateInfo(RebateInfo model);
}
