/*
 * No-argument callback that checkStatus in PayRequestUtils calls once the server accepts the
 * payment.
 */
package com.taldevan.joybuy.useraction.pay;

public interface IPaySuccessCall {

    void paySuccess();
}
