package com.obsavel.enjoystatisticssdk.bean;

/**
 * One Google Play purchase-history record as it is reported: product id, purchase token, purchase
 * time and order id (null when the order is unknown).
 */
public class FormatHistory {
    public String productId;
    public String purchaseToken;
    public long purchaseTime;
    public String orderId;

    public FormatHistory(String productId, String purchaseToken, long purchaseTime, String orderId) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.orderId = orderId;
    }
}
