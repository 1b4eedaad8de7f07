/*
 * Callback for an exchange request: an amount string plus a type flag.
 */
package com.taldevan.joybuy.modules.main.business.profit.callbak;

public interface IExchangeInterface {
    void exchangeData(String money, int type);
}
