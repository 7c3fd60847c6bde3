// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which no registry here serves;
// the callbacks of BillingClient.startConnection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
