// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which no registry here serves;
// hears the end of every purchase flow.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
