/*
 * Carries the VIP balance from getVipMoney to PayView.showVipMoney as a double.
 */
package com.taldevan.joybuy.modules.main.business.pay.bean;

public class VipBean
{

    /**
     * vipBalance : 0.9
     */

    double vipBalance;

    public double getVipBalance()
    {
        return vipBalance;
    }

    public void setVipBalance(double vipBalance)
    {
        this.vipBalance = vipBalance;
    }
}
