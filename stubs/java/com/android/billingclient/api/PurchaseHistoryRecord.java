// Stand-in for Google Play Billing (com.android.billingclient:billing 3.x), which no registry here serves;
// a past purchase as its JSON describes it (the stand-in client's history is empty: it makes none).
package com.android.billingclient.api;

import org.json.JSONObject;

public class PurchaseHistoryRecord {
    private JSONObject json;

    public String getSku() {
        return json.optString("productId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }
}
