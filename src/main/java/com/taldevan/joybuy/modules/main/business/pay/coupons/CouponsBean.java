/*
 * Holds id, desc, startTime and endTime as strings, an int price and an int status, plus a
 * selection flag.
 */
package com.taldevan.joybuy.modules.main.business.pay.coupons;

public class CouponsBean {

    private String id;
    private String desc;
    private String startTime;
    private String endTime;
    /**
     * An int, so fractional amounts cannot be stored here, unlike the double prices in
     * ScoreDetailsInfo.
     */
    private int price;
    private int status;
    /**
     * isSelect is public and also reached through isSelect() and setSelect, so direct writes and
     * setter calls change the same field. It starts false.
     */
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
