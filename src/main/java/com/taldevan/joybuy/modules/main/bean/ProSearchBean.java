/*
 * Holds one order search result through plain getters and setters. Times and expected earnings are
 * preformatted Strings, while price is an int and commNames a list of item names.
 */
package com.taldevan.joybuy.modules.main.bean;

import java.util.List;

/**
 * 订单搜索实体类
 */

public class ProSearchBean {

    /**
     * robotName 归属机器人或员工
     * orderNum  订单号
     * orderTimeStr 下单时间
     * sendPrice  预估收益
     * sendTimeStr 预估返现时间
     * settleTimeStr  实际返现时间
     * price    商品金额
     * commNames 商品列表
     */

    private String robotName;
    private String orderNum;
    private String orderTimeStr;
    /**
     * sendPrice is text, unlike price, so the two cannot be added or compared without parsing
     * sendPrice first.
     */
    private String sendPrice;
    private String sendTimeStr;
    private String settleTimeStr;
    /**
     * price is the only numeric field and is an int, so it carries no fractional part. Absent
     * input reads 0, which cannot be told apart from a real zero.
     */
    private int price;
    /**
     * Null when absent. The getter returns the stored list itself, so changes made through it
     * alter this object.
     */
    private List<String> commNames;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderTimeStr() {
        return orderTimeStr;
    }

    public void setOrderTimeStr(String orderTimeStr) {
        this.orderTimeStr = orderTimeStr;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRobotName() {
        return robotName;
    }

    public void setRobotName(String robotName) {
        this.robotName = robotName;
    }

    public String getSendPrice() {
        return sendPrice;
    }

    public void setSendPrice(String sendPrice) {
        this.sendPrice = sendPrice;
    }

    public String getSendTimeStr() {
        return sendTimeStr;
    }

    public void setSendTimeStr(String sendTimeStr) {
        this.sendTimeStr = sendTimeStr;
    }

    public String getSettleTimeStr() {
        return settleTimeStr;
    }

    public void setSettleTimeStr(String settleTimeStr) {
        this.settleTimeStr = settleTimeStr;
    }

    public List<String> getCommNames() {
        return commNames;
    }

    public void setCommNames(List<String> commNames) {
        this.commNames = commNames;
    }
}
