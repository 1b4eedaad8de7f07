/*
 * Holds the data returned by requestCodePre and passed to PayView.showCodePre: two integers shaped
 * like the sample below, plus a string.
 */
package com.taldevan.joybuy.modules.main.business.pay.bean;

public class CodePreBean
{


    /**
     * succPay : 0
     * orderNum : 1479
     */

    private int succPay;
    private int orderNum;
    /**
     * Absent from the sample. Like any unset String field, it stays null until setZhifuUrl runs.
     */
    private String zhifuUrl;

    public int getSuccPay()
    {
        return succPay;
    }

    public void setSuccPay(int succPay)
    {
        this.succPay = succPay;
    }

    public int getOrderNum()
    {
        return orderNum;
    }

    public void setOrderNum(int orderNum)
    {
        this.orderNum = orderNum;
    }

    public String getZhifuUrl()
    {
        return zhifuUrl;
    }

    public void setZhifuUrl(String zhifuUrl)
    {
        this.zhifuUrl = zhifuUrl;
    }
}
