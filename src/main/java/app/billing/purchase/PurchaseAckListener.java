package app.billing.purchase;

import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;

import app.download.ContextHolder;
import app.util.LogUtils;

/**
 * 谷歌支付：确认订阅监听类
 *
 */
public class PurchaseAckListener implements f.c.a.a.b {
	public final BillingManager manager;
	public final f.c.a.a.i purchase;

	public PurchaseAckListener(BillingManager billingManager, f.c.a.a.i purchaseItem) {
		manager = billingManager;
		purchase = purchaseItem;
	}

	public void a(f.c.a.a.g result) {
		manager.logResult(result, purchase.c());
		if (result.a != 0) {
			return;
		}
		BillingManager.PurchaseListener listener = manager.listener;
		if (listener != null) {
			listener.onPurchased(purchase.c(), purchase.a(), purchase.c.optLong("purchaseTime"), purchase.b());
			LogUtils.postEvent(10015, null, h0.a.a.c.b());
		}
		if (purchase != null) {
			// 上报Google支付记录
			ContextHolder.getInstance();
			String orderId = purchase.a();
			String sku = purchase.c();
			long purchaseTime = purchase.c.optLong("purchaseTime");
			String payId = purchase.b();
			if (ContextHolder.reportEnabled) {
				EnjoyStaInternal.getInstance().eventReportPurchase(orderId, sku, purchaseTime, payId);
			}
		}
	}
}
