/*
 * Payment result callback: success carries a body and a WeChat response, and failure carries an
 * error code string.
 */
package com.taldevan.joybuy.useraction.pay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IUserActionPayInterface {

    void paySuccess(Object body, BaseResp resp);

    void payError(String errorCode);
}
