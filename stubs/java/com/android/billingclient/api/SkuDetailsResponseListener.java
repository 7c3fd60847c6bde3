// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which no registry here serves;
// hears the SKU details a query found.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
