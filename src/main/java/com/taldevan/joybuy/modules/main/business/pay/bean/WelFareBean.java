/*
 * Carries the balance from getWellfareMoney to PayView.showWellfareMoney as a double.
 */
package com.taldevan.joybuy.modules.main.business.pay.bean;

public class WelFareBean
{

    /**
     * balance : 0.9
     */

    double balance;

    public double getBalance()
    {
        return balance;
    }

    public void setBalance(double balance)
    {
        this.balance = balance;
    }
}
