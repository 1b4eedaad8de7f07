/*
 * A flat record of one trade entry: an int tradeType with its tradeTypeDesc, an int
 * isShowOrderDetail, an orderNum string, a long orderTime, and priceDesc and commDesc strings.
 */
package com.taldevan.joybuy.modules.main.bean;

public class ProItemBean {

    private int tradeType;
    private String tradeTypeDesc;
    /**
     * An int rather than a boolean, so using it as a flag means comparing it with a specific
     * value; unset it reads as 0.
     */
    private int isShowOrderDetail;
    private String orderNum;
    /**
     * A long with no unit fixed by this class; unset it reads as 0.
     */
    private long orderTime;
    private String priceDesc;
    private String commDesc;

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeTypeDesc() {
        return tradeTypeDesc;
    }

    public void setTradeTypeDesc(String tradeTypeDesc) {
        this.tradeTypeDesc = tradeTypeDesc;
    }

    public int getIsShowOrderDetail() {
        return isShowOrderDetail;
    }

    public void setIsShowOrderDetail(int isShowOrderDetail) {
        this.isShowOrderDetail = isShowOrderDetail;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public String getCommDesc() {
        return commDesc;
    }

    public void setCommDesc(String commDesc) {
        this.commDesc = commDesc;
    }
}
