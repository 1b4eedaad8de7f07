/*
 * Holds one product link result through plain getters and setters: title, image, prices, coupon
 * data, a purchase URL, taoWord text, an int type and a sku id.
 */
package com.taldevan.joybuy.modules.main.bean;

public class LinkBean {

    /**
     * cashBack is a String while the other amounts are doubles, so it is kept as supplied with no
     * numeric parsing.
     */
    private String cashBack;
    private double coupon;
    private String couponUrl;
    private String image;
    private double originalPrice;
    private double payPrice;
    private String purchaseUrl;
    private String taoWord;
    private String title;
    /**
     * An int code that this class gives no meaning to. It reads 0 when absent.
     */
    private int type;
    private String skuId;


    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTaoWord() {
        return taoWord;
    }

    public void setTaoWord(String taoWord) {
        this.taoWord = taoWord;
    }

    public double getCoupon() {
        return coupon;
    }

    /**
     * Takes an int, which Java widens to double on assignment, so 5 is stored as 5.0.
     * setOriginalPrice and setPayPrice work the same way, so any value set through these three
     * setters has no fractional part.
     */
    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCashBack() {
        return cashBack;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
