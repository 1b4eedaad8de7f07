/*
 * Single callback, slectType, reporting a chosen int type code.
 */
package com.taldevan.joybuy.modules.main.business.pay.contant;

public interface IPaySelectInterface
{
    void slectType(int type);

}
