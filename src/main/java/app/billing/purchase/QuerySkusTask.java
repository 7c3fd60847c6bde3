/*
 * Runs a sku details query with prebuilt params once the client is connected and passes the
 * resulting list to the callback. Failures go only to logResult, which calls the manager
 * listener's onFailure with a null sku, so the list callback never hears of them.
 */
package app.billing.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * 查询商品详情
 *
 */
public class QuerySkusTask implements BillingManager.SkuTypeCallback {
    public final SkuDetailsParams request;
    public final BillingManager.PurchaseListCallback callback;
    public final BillingManager manager;

    public QuerySkusTask(BillingManager manager, SkuDetailsParams request, BillingManager.PurchaseListCallback listCallback) {
        this.manager = manager;
        this.request = request;
        this.callback = listCallback;
    }

    @Override
    public void onComplete(String skuType) {
        SkuDetailsResponseListener detailsListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult gVar, List<SkuDetails> list) {
                manager.logResult(gVar, null);
                int result = gVar.getResponseCode();
                // An OK code with an empty list still reaches the callback, as an empty list.
                if (result != 0 || list == null) {
                    return;
                }
                BillingManager.PurchaseListCallback listCallback = callback;
                if (listCallback != null) {
                    listCallback.onPurchases(list);
                }
            }
        };
        manager.billingClient.querySkuDetailsAsync(request, detailsListener);
    }
}
