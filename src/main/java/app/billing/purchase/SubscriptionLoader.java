/*
 * Once connected, loads the details of all of the manager's sku ids, stores each in purchasesBySku
 * under its own sku, and then passes the list to the optional callback. A null or empty result
 * leaves the map and the callback untouched, so the map stays empty and a later loadSubscriptions
 * call queries again.
 */
package app.billing.purchase;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

// 监听类
public class SubscriptionLoader implements BillingManager.SkuTypeCallback {
    public final BillingManager.PurchaseListCallback callback;
    public final BillingManager manager;

    public SubscriptionLoader(BillingManager manager, BillingManager.PurchaseListCallback listCallback) {
        this.manager = manager;
        this.callback = listCallback;
    }

    @Override
    public void onComplete(String skuType) {
        String msg = "onSetupSuccess";
        // 按 1998 个字符分段处理消息
        while (msg.length() > 1998) {
            msg.substring(0, 1998);
            msg = msg.substring(1998);
        }
        BillingManager billingManager = manager;
        BillingManager.querySkus(billingManager, billingManager.skus, skuType, new BillingManager.PurchaseListCallback() {
            @Override
            public void onPurchases(List<SkuDetails> purchases) {
                if (!CollectionUtils.isEmpty(purchases)) {
                    for (SkuDetails purchase : purchases) {
                        // A later load overwrites the entry for the same sku.
                        manager.purchasesBySku.put(purchase.getSku(), purchase);
                    }
                    BillingManager.PurchaseListCallback listCallback = callback;
                    if (listCallback != null) {
                        listCallback.onPurchases(purchases);
                    }
                }
            }
        });
    }
}
