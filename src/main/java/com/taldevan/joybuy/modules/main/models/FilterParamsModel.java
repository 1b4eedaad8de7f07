/*
 * Holds one set of optional product-filter choices as plain mutable fields, each read and written
 * through its own getter and setter with no validation or conversion. Range bounds for price, face
 * amount, commission rate and fans count are kept as strings exactly as given, so parsing them is
 * left to whoever reads them. Shop id, pf and the three sort or type selectors are numbers that
 * start at -1 instead of null. The toString method renders only part of the state.
 */
package com.taldevan.joybuy.modules.main.models;

public class FilterParamsModel {

    private String minPrice;
    private String maxPrice;
    /**
     * A primitive cannot be null, so -1 is what a reader sees before setShopId is ever called; any
     * check for "no shop chosen" has to compare against -1 rather than null or 0.
     */
    private long shopId = -1;
    private String shopLabel;
    /**
     * Starts at -1 for the same reason as shopId: it is the value until setPf runs.
     */
    private int pf = -1;
    private String address;

    /**
     * Bounds are stored as strings without trimming or parsing, so a non-numeric value is kept as
     * is and only fails later where it is converted.
     */
    private String minFaceAmount;
    private String maxFaceAmount;

    private String minCommissionRate;
    private String maxCommissionRate;

    /**
     * All three selectors start at -1, so a model that was never touched reports -1 for each
     * rather than 0.
     */
    private int favorableRateType = -1;
    private int salesSortType = -1;
    private int priceSortType = -1;


    /**
     * Fans-count bounds follow the same string convention as the other ranges.
     */
    private String minFansNum;
    private String maxFansNum;

    public int getPriceSortType() {
        return priceSortType;
    }

    public void setPriceSortType(int priceSortType) {
        this.priceSortType = priceSortType;
    }

    public int getSalesSortType() {
        return salesSortType;
    }

    public void setSalesSortType(int salesSortType) {
        this.salesSortType = salesSortType;
    }

    public int getFavorableRateType() {
        return favorableRateType;
    }

    public void setFavorableRateType(int favorableRateType) {
        this.favorableRateType = favorableRateType;
    }

    public String getMinFansNum() {
        return minFansNum;
    }

    public void setMinFansNum(String minFansNum) {
        this.minFansNum = minFansNum;
    }

    public String getMaxFansNum() {
        return maxFansNum;
    }

    public void setMaxFansNum(String maxFansNum) {
        this.maxFansNum = maxFansNum;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopLabel() {
        return shopLabel;
    }

    public void setShopLabel(String shopLabel) {
        this.shopLabel = shopLabel;
    }

    public int getPf() {
        return pf;
    }

    public void setPf(int pf) {
        this.pf = pf;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMinFaceAmount() {
        return minFaceAmount;
    }

    public void setMinFaceAmount(String minFaceAmount) {
        this.minFaceAmount = minFaceAmount;
    }

    public String getMaxFaceAmount() {
        return maxFaceAmount;
    }

    public void setMaxFaceAmount(String maxFaceAmount) {
        this.maxFaceAmount = maxFaceAmount;
    }

    public String getMinCommissionRate() {
        return minCommissionRate;
    }

    public void setMinCommissionRate(String minCommissionRate) {
        this.minCommissionRate = minCommissionRate;
    }

    public String getMaxCommissionRate() {
        return maxCommissionRate;
    }

    public void setMaxCommissionRate(String maxCommissionRate) {
        this.maxCommissionRate = maxCommissionRate;
    }

    @Override
    public String toString() {
        // The text covers the price, shop, pf, address, face-amount and commission fields only;
        // the three sort or type selectors and both fans bounds are left out. Numeric shopId and
        // pf are quoted like strings, and unset strings print as null.
        return "FilterParamsModel{" +
                "minPrice='" + minPrice + '\'' +
                ", maxPrice='" + maxPrice + '\'' +
                ", shopId='" + shopId + '\'' +
                ", shopLabel='" + shopLabel + '\'' +
                ", pf='" + pf + '\'' +
                ", address='" + address + '\'' +
                ", minFaceAmount='" + minFaceAmount + '\'' +
                ", maxFaceAmount='" + maxFaceAmount + '\'' +
                ", minCommissionRate='" + minCommissionRate + '\'' +
                ", maxCommissionRate='" + maxCommissionRate + '\'' +
                '}';
    }
}
