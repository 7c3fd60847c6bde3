/*
 * Part of the subscribe flow. Once connected, it looks up the details of one sku through querySkus
 * and, for each detail returned, queues a SkuDetailsTask through runWhenConnected. An OK response
 * with no details ends the flow without calling the listener.
 */
package app.billing.purchase;

import com.android.billingclient.api.SkuDetails;

import app.media.file.DebugConfig;

import java.util.ArrayList;
import java.util.List;
import app.util.LogUtils;

// 查询单个商品的详情，再对每个结果执行后续任务
public class SkuCallbackTask implements BillingManager.SkuTypeCallback {
    public final BillingManager manager;
    public final String sku;

    public SkuCallbackTask(BillingManager manager, String id) {
        this.manager = manager;
        this.sku = id;
    }

    @Override
    public void onComplete(String skuType) {
        ArrayList<String> list = new ArrayList<>(1);
        list.add(sku);
        BillingManager.querySkus(manager, list, skuType, new BillingManager.PurchaseListCallback() {
            @Override
            public void onPurchases(List<SkuDetails> purchases) {
                if (purchases == null) {
                    // 没有可查询的商品
                    if (manager.listener != null) {
                        manager.listener.onFailure(sku);
                    }
                    return;
                }
                for (SkuDetails purchase : purchases) {
                    String details = purchase.toString();
                    if (DebugConfig.debugEnabled && details != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                    // Each detail goes back through the connection queue instead of running here,
                    // so it waits behind tasks already queued.
                    manager.runWhenConnected(manager.activity, skuType, new SkuDetailsTask(manager, purchase));
                }
            }
        });
    }
}
