// Stand-in for the Zeus platform's paid order.
package com.zeus.pay.api.entity;

public class PayOrderInfo {
    private String productId;

    public String getProductId() {
        return productId;
    }
}
