/*
 * Carries the result of requestCodeCallStatus to PayView.showCodeCallStatus: an order number, a
 * long time value and a price.
 */
package com.taldevan.joybuy.modules.main.business.pay.bean;

import java.io.Serializable;

/**
 * Serializable, so an instance can be put into an Intent or Bundle as a Serializable extra.
 */
public class PayStatusBean implements Serializable
{

    /**
     * orderNum : 895
     * times : 1563814651000
     */

    int orderNum;
    long times;
    double priceNum;

    public int getOrderNum()
    {
        return orderNum;
    }

    public void setOrderNum(int orderNum)
    {
        this.orderNum = orderNum;
    }

    public long getTimes()
    {
        return times;
    }

    public void setTimes(long times)
    {
        this.times = times;
    }

    public double getPriceNum()
    {
        return priceNum;
    }

    public void setPriceNum(double priceNum)
    {
        this.priceNum = priceNum;
    }
}
