/*
 * Holds the app's Google Play billing state: one lazily built BillingClient, a single-thread
 * executor, the subscription ids and a map of loaded SkuDetails. Each billing call is wrapped as a
 * SkuTypeCallback and passed to runWhenConnected, which queues it inside a BillingConnectTask so
 * it runs only once the client is connected. Purchase updates are acknowledged, and the outcome
 * reaches the PurchaseListener set by subscribe. init must run before loadSubscriptions can use
 * the map; init(Activity) and checkSubscription call it on first use.
 */
package app.billing.purchase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.common.util.CollectionUtils;
import com.obsavel.maincomponent.app.VideoDownApplication;

import app.media.file.DebugConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.util.LogUtils;

// 接口操作类
public class BillingManager {
    /**
     * Replaced by each subscribe call, so only the latest caller hears of failures and purchases.
     */
    public PurchaseListener listener;

    /**
     * Shared by every connection; ConnectionListener reconnects after a disconnect only while this
     * is at most 3.
     */
    public int retryCount = 0;

    public Activity activity;

    public ExecutorService executor;

    /**
     * Built on the first runWhenConnected call with the context given then, and reused afterwards.
     */
    public BillingClient billingClient;

    /**
     * Null until init, then empty until the first successful load fills it by sku.
     */
    public Map<String, SkuDetails> purchasesBySku;

    public ArrayList<String> skus;

    /**
     * Logs the result when debugging is on. Any code other than 0 (OK) calls the listener's
     * onFailure with str, which is null from most callers and the sku after an acknowledge; code
     * -2 also shows a short toast saying the device does not support the operation.
     */
    public final void logResult(@NonNull BillingResult gVar, String str) {
        StringBuilder start = LogUtils.builder("结算返回码：");
        start.append(gVar.getResponseCode());
        start.append("  message：");
        start.append(gVar.getDebugMessage());
        String message = start.toString();
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log(message);
        }
	    if (gVar.getResponseCode() != 0) {
		    PurchaseListener listener = this.listener;
		    if (listener != null) {
			    listener.onFailure(str);
		    }
		    if (gVar.getResponseCode() == -2 && VideoDownApplication.instance != null
				    && !TextUtils.isEmpty("设备不支持该操作")) {
			    Toast.makeText(VideoDownApplication.instance, "设备不支持该操作", Toast.LENGTH_SHORT)
					    .show();
		    }
	    }
    }

    /**
     * Queries only while the map exists and is still empty, so a call before init or after a
     * successful load does nothing.
     */
    public void loadSubscriptions(Context context) {
        if (purchasesBySku != null && purchasesBySku.isEmpty()) {
            runWhenConnected(context, "subs", new SubscriptionLoader(this, null));
        }
    }

    /**
     * 确认订阅
     *
     * @param purchase 付款详细信息
     * @param skuType  商品类型
     */
    public static void acknowledgeIfNeeded(BillingManager manager, Context context, Purchase purchase, String skuType) {
        // 监听类
        PurchaseAckListener purchaseIdListener = new PurchaseAckListener(manager, purchase);
        // 获取购买状态
        int purchaseState = purchase.getPurchaseState();
        // 如果购买成功，并且未被确认
        if (purchaseState == 1 && !purchase.isAcknowledged()) {
            // 创建AcknowledgePurchaseParams对象，将店铺获得的购买令牌添加到其中
            String payId = purchase.getPurchaseToken();
            // The acknowledge goes through the same connection queue, with manager.activity as its
            // connection context.
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(payId).build();
            // 将创建好的 AcknowledgePurchaseParams 对象置入 acknowledgePurchase 方法中
            manager.runWhenConnected(manager.activity, skuType, new AcknowledgeTask(manager, params, purchaseIdListener));
        }
    }

    /**
     * A null or empty list gets null at once, with no connection; otherwise the list is copied
     * into the params and a QuerySkusTask is queued, whose callback fires only on a successful,
     * non-null response.
     */
    public static void querySkus(BillingManager manager, List<String> list, String skuType, PurchaseListCallback listCallback) {
        if (CollectionUtils.isEmpty(list)) {
            listCallback.onPurchases(null);
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(new ArrayList<>(list)).setType(skuType).build();
        manager.runWhenConnected(manager.activity, skuType, new QuerySkusTask(manager, params, listCallback));
    }

    /**
     * 订阅：查询商品详情后发起购买流程，结果交给 listener
     */
    public void subscribe(Activity activity, String sku, PurchaseListener listener) {
        // Set before queuing because the queued tasks read manager.activity and manager.listener
        // when they run.
        this.activity = activity;
        this.listener = listener;
        runWhenConnected(activity, "subs", new SkuCallbackTask(this, sku));
    }

    /**
     * Returns null both before init and for a sku not yet loaded.
     */
    public SkuDetails getPurchase(String sku) {
        if (purchasesBySku == null) {
            return null;
        }
        if (this.purchasesBySku.containsKey(sku)) {
            return this.purchasesBySku.get(sku);
        }
        return null;
    }

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    public static BillingManager instance = null;

	/**
	 * Replaces the executor, the two ids and the map, so loaded prices are lost; runWhenConnected
	 * also calls this when the executor is null.
	 */
	public void init() {
        executor = Executors.newSingleThreadExecutor();
        String[] tmpSkus = {"downloaderforfb.month.3", "downloaderforfb.year.3"};
        skus = new ArrayList<>(Arrays.asList(tmpSkus));
        purchasesBySku = new ArrayMap<>(skus.size());
    }

    /**
     * 订阅弹窗打开时：记下 activity，首次才建商品表（已查到的价格保留），并查询价格
     */
    public void init(Activity activity) {
        this.activity = activity;
        if (purchasesBySku == null) {
            init();
        }
        loadSubscriptions(activity);
    }

    /**
     * 启动页检查订阅：有购买记录即为去广告，结果交给 callback
     */
    public void checkSubscription(Activity activity, PurchaseFlagCallback callback) {
        this.activity = activity;
        if (purchasesBySku == null) {
            init();
        }
        runWhenConnected(activity, "subs", skuType -> {
            // Paid only for a subscription owned now: history also lists expired and refunded ones.
            Purchase.PurchasesResult owned = billingClient.queryPurchases(skuType);
            // paid turns true if any returned purchase is PURCHASED; a failed query or null list
            // reports false.
            boolean paid = false;
            if (owned.getResponseCode() == 0 && owned.getPurchasesList() != null) {
                for (Purchase purchase : owned.getPurchasesList()) {
                    paid |= purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                }
            }
            callback.onResultWithFlag(skuType, paid);
        });
    }

    /**
     * 连接谷歌支付服务，执行回调
     */
    public final synchronized void runWhenConnected(Context context, String skuType, SkuTypeCallback callback) {
        // The client is built once, so its purchases listener keeps the context and skuType of the
        // first call, and every later purchase update is acknowledged with that first skuType.
        if (billingClient == null) {
            PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> list) {
                    BillingManager.this.logResult(result, null);
                    if (result.getResponseCode() == 0 && list != null) {
                        for (Purchase purchase : list) {
                            acknowledgeIfNeeded(BillingManager.this, context, purchase, skuType);
                        }
                    }
                }
            };
            billingClient = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build();
        }
        if (executor == null)
            init();
        // 创建线程，执行任务
        executor.execute(new BillingConnectTask(this, callback, skuType, context));
    }

    public interface PurchaseListCallback {
        void onPurchases(List<SkuDetails> list);
    }

    public interface PurchaseFlagCallback {
        void onResultWithFlag(String skuType, boolean flag);
    }

    public interface PurchaseListener {
        void onFailure(String sku);

        void onPurchased(String sku, String orderId, long purchaseTime, String payId);
    }

    public interface SkuTypeCallback {
        void onComplete(String skuType);
    }
}
