/*
 * Acknowledges one purchase once the billing client is connected: runWhenConnected queues it as
 * the callback, and onComplete passes the stored params and listener to acknowledgePurchase, so
 * the result goes to that listener.
 */
package app.billing.purchase;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

/**
 * 确认订阅
 *
 */
public class AcknowledgeTask implements BillingManager.SkuTypeCallback {
	public final AcknowledgePurchaseResponseListener listener;
	public final AcknowledgePurchaseParams request;
	public final BillingManager manager;

	public AcknowledgeTask(BillingManager manager, AcknowledgePurchaseParams request, AcknowledgePurchaseResponseListener listener) {
		this.manager = manager;
		this.request = request;
		this.listener = listener;
	}

	// 确认购买，回调确认结果
	@Override
	public void onComplete(String skuType) {
		// Reached only through a connected client, so billingClient is set here.
		manager.billingClient.acknowledgePurchase(request, listener);
	}
}
