/*
 * Handles the result of acknowledging one purchase. A non-OK code goes to logResult, which passes
 * the sku to the manager listener's onFailure. On success the listener gets the sku, order id,
 * time and token, event 10015 is posted to the default EventBus, and the purchase is reported to
 * the statistics SDK when reporting is enabled.
 */
package app.billing.purchase;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;

import app.download.ContextHolder;
import app.util.LogUtils;

/**
 * 谷歌支付：确认订阅监听类
 *
 */
public class PurchaseAckListener implements AcknowledgePurchaseResponseListener {
	public final BillingManager manager;
	public final Purchase purchase;

	public PurchaseAckListener(BillingManager billingManager, Purchase purchaseItem) {
		manager = billingManager;
		purchase = purchaseItem;
	}

	public void onAcknowledgePurchaseResponse(BillingResult result) {
		manager.logResult(result, purchase.getSku());
		if (result.getResponseCode() != 0) {
			return;
		}
		BillingManager.PurchaseListener listener = manager.listener;
		if (listener != null) {
			listener.onPurchased(purchase.getSku(), purchase.getOrderId(), purchase.getPurchaseTime(), purchase.getPurchaseToken());
			// The event is posted only when a listener is set, while the statistics report below
			// does not depend on a listener.
			LogUtils.postEvent(10015, null, org.greenrobot.eventbus.EventBus.getDefault());
		}
		if (purchase != null) {
			// 上报Google支付记录
			ContextHolder.getInstance();
			String orderId = purchase.getOrderId();
			String sku = purchase.getSku();
			long purchaseTime = purchase.getPurchaseTime();
			String payId = purchase.getPurchaseToken();
			if (ContextHolder.reportEnabled) {
				EnjoyStaInternal.getInstance().eventReportPurchase(orderId, sku, purchaseTime, payId);
			}
		}
	}
}
