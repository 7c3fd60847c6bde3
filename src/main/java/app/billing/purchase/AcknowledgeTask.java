package app.billing.purchase;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zza;

import f.c.a.a.k0;
import f.c.a.a.l0;
import f.c.a.a.y;

import java.util.concurrent.Future;

/**
 * 确认订阅
 *
 */
public class AcknowledgeTask implements BillingManager.SkuTypeCallback {
	public final f.c.a.a.b listener;
	public final f.c.a.a.a request;
	public final BillingManager manager;

	public AcknowledgeTask(BillingManager manager, f.c.a.a.a request, f.c.a.a.b listener) {
		this.manager = manager;
		this.request = request;
		this.listener = listener;
	}

	// 确认购买，回调确认结果
	@Override
	public void onComplete(String skuType) {
		f.c.a.a.c client = manager.billingClient;
		f.c.a.a.a params = request;
		f.c.a.a.b ackListener = listener;
		f.c.a.a.d billingClient = (f.c.a.a.d) client;
		if (!billingClient.a()) {
			f.c.a.a.g notReady = y.m;
			ackListener.a(notReady);
		} else if (TextUtils.isEmpty(params.a)) {
			zza.zzb("BillingClient", "Please provide a valid purchase token.");
			f.c.a.a.g purchaseTokenNotExist = y.j;
			ackListener.a(purchaseTokenNotExist);
		} else if (!billingClient.m) {
			f.c.a.a.g billingServiceUnavailable = y.b;
			ackListener.a(billingServiceUnavailable);
		} else if ((Future) billingClient.a(new k0(billingClient, params, ackListener), 30000L, new l0(ackListener)) == null) {
			f.c.a.a.g errorResult = billingClient.b();
			ackListener.a(errorResult);
		}
	}
}
