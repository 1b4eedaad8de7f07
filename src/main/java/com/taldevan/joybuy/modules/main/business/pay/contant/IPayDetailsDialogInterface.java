/*
 * Single callback, getContent, that hands a money amount to the listener as a String.
 */
package com.taldevan.joybuy.modules.main.business.pay.contant;

public interface IPayDetailsDialogInterface
{
    void getContent(String money);

}
