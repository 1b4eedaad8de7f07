/*
 * Single callback, clickPay, receiving an int type code and the money amount as a String.
 */
package com.taldevan.joybuy.modules.main.business.pay.contant;

public interface IPayBottonCallBack
{
    void clickPay(int type, String money);

}
