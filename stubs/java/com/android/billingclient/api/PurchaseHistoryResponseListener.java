// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which no registry here serves;
// hears the purchase history a query found.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
