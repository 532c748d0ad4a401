// Replacement for Zeus analytics' pay event: the fields that are set, for the log.
package com.zeus.analytics.entity;

public class PayEvent {
    private String productId;
    private int price;
    private int buyNum;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    @Override
    public String toString() {
        return "productId=" + productId + " price=" + price + " buyNum=" + buyNum;
    }
}
