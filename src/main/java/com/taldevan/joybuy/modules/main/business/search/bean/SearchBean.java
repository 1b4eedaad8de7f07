/*
 * Holds commId, pfId, title, paName, source and a single picUrl as strings. It also holds four
 * money fields as strings and an int sales count, all behind plain accessors.
 */
package com.taldevan.joybuy.modules.main.business.search.bean;

public class SearchBean {

    private String commId;
    private String pfId;
    private String title;
    private String paName;
    private String source;
    private String picUrl;
    /**
     * price, oriPrice, couponPrice and commission are strings, unlike the doubles in
     * ScoreDetailsInfo, so arithmetic needs parsing first. For example, Double.parseDouble("12.5")
     * gives 12.5, while a null value or a non-numeric one makes that call throw.
     */
    private String price;
    private String oriPrice;
    private String couponPrice;
    private String commission;
    /**
     * The only numeric field, which defaults to 0 when unset.
     */
    private int sales;

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public String getPfId() {
        return pfId;
    }

    public void setPfId(String pfId) {
        this.pfId = pfId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaName() {
        return paName;
    }

    public void setPaName(String paName) {
        this.paName = paName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
