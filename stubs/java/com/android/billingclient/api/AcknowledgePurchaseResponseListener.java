// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which no registry here serves;
// hears the result of acknowledging a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
