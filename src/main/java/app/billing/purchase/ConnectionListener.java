/*
 * Handles the outcome of a connection started by a BillingConnectTask. On a successful setup it
 * first checks that the needed feature is supported ("subscriptions" for the "subs" type,
 * "inAppItemsOnVr" otherwise) and only then runs the task's callback. On a disconnect it logs code
 * 6 and queues the same task again through runWhenConnected, limited by the manager's shared retry
 * count.
 */
package app.billing.purchase;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.media.file.DebugConfig;
import app.util.LogUtils;

/**
 * 连接谷歌支付结果监听类
 *
 */
// 监听类，用来实现回调：连接结果
public class ConnectionListener implements BillingClientStateListener {
	public final BillingConnectTask billingTask;

	public ConnectionListener(BillingConnectTask task) {
		billingTask = task;
	}

	@Override
	public void onBillingSetupFinished(BillingResult result) {
		billingTask.manager.logResult(result, null);
		int code = result.getResponseCode();
		// A failed setup has already been reported to the listener by logResult, and the callback
		// is not run.
		if (code != 0) {
			return;
		}

		BillingConnectTask task = billingTask;
		// 是否支持该商品类型对应的功能
		boolean isReady = isReady(task.manager, task.skuType.equals("subs") ? "subscriptions" : "inAppItemsOnVr") != 0;
		if (isReady) {
			BillingConnectTask currentTask = billingTask;
			BillingManager.SkuTypeCallback callback = currentTask.callback;
			if (callback != null) {
				callback.onComplete(currentTask.skuType);
			}
		}
	}


	@Override
	public void onBillingServiceDisconnected() {
		if (DebugConfig.debugEnabled) {
			LogUtils.log("Thread.currentThread()");
		}
		// 连接断开，则记录日志
		billingTask.manager.logResult(stateDisconnected(), null);
		BillingConnectTask task = billingTask;
		task.manager.retryCount++;
		// Starting from 0, the first three disconnects each queue the task again; the fourth and
		// later do not.
		if (task.manager.retryCount <= 3) {
			BillingConnectTask currentTask = billingTask;
			currentTask.manager.runWhenConnected(currentTask.context, currentTask.skuType, currentTask.callback);
		}
	}

	// 查询该功能是否受支持，支持时返回 1
	int isReady(BillingManager manager, String feature) {
		int supported = 0;
		if (manager.billingClient != null) {
			BillingResult result = manager.billingClient.isFeatureSupported(feature);
			manager.logResult(result, null);
			if (result.getResponseCode() == 0) {
				supported = 1;
			}
		}
		return supported;
	}

	// 连接断开时记录的结果，响应码为 6
	static BillingResult stateDisconnected() {
		return BillingResult.newBuilder().setResponseCode(6).setDebugMessage("").build();
	}

}
