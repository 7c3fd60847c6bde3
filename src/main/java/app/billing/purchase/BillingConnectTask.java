/*
 * Runs on the manager's single-thread executor to make sure the billing client is connected before
 * a queued callback runs. If the client is ready and a callback is set, the callback gets the sku
 * type at once; otherwise a connection is started, and its ConnectionListener runs the callback
 * after a successful setup.
 */
package app.billing.purchase;

import android.content.Context;

/**
 * 连接谷歌支付服务，执行回调
 *
 */
public class BillingConnectTask implements Runnable {
    public final BillingManager.SkuTypeCallback callback;
    public final Context context;
    public final BillingManager manager;
    public final String skuType;

    public BillingConnectTask(BillingManager billingManager, BillingManager.SkuTypeCallback callback, String skuType, Context context) {
        this.manager = billingManager;
        this.callback = callback;
        this.skuType = skuType;
        this.context = context;
    }

    @Override
    public void run() {
        if (this.manager.billingClient == null) {
            return;
        }
        if (this.manager.billingClient.isReady() && this.callback != null) {
            this.callback.onComplete(this.skuType);
        } else {
            this.manager.billingClient.startConnection(new ConnectionListener(this));
        }

    }
}
