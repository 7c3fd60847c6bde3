/*
 * Starts the purchase flow for one SKU when the manager's SKU type callback fires, launching it
 * through the manager's billing client and activity and logging the result under the SKU id.
 */
package app.billing.purchase;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

/**
 * 发起购买流程
 */
public class SkuDetailsTask implements BillingManager.SkuTypeCallback {
    public final BillingManager manager;
    public final SkuDetails skuDetails;

    public SkuDetailsTask(BillingManager manager, SkuDetails skuDetails) {
        this.manager = manager;
        this.skuDetails = skuDetails;
    }

    /**
     * The skuType argument is unused, so only the held SkuDetails decides what is bought.
     */
    @Override
    public void onComplete(String skuType) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingResult result = manager.billingClient.launchBillingFlow(manager.activity, params);
        manager.logResult(result, skuDetails.getSku());
    }
}
