package app.billing.purchase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.CollectionUtils;
import com.obsavel.maincomponent.app.VideoDownApplication;

import app.media.file.DebugConfig;

import f.c.a.a.l;
import f.c.a.a.m;
import f.c.a.a.n;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.util.LogUtils;

// 接口操作类
public class BillingManager {
    public PurchaseListener listener;

    public int retryCount = 0;

    public Activity activity;

    public ExecutorService executor;

    public f.c.a.a.c billingClient;

    public Map<String, m> purchasesBySku;

    public ArrayList<String> skus;

    public final void logResult(@NonNull f.c.a.a.g gVar, String str) {
        StringBuilder start = LogUtils.builder("结算返回码：");
        start.append(gVar.a);
        start.append("  message：");
        start.append(gVar.b);
        String message = start.toString();
        if (DebugConfig.debugEnabled && message != null) {
            LogUtils.log("Thread.currentThread()");
        }
	    if (gVar.a != 0) {
		    PurchaseListener listener = this.listener;
		    if (listener != null) {
			    listener.onFailure(str);
		    }
		    if (gVar.a == -2 && VideoDownApplication.instance != null
				    && !TextUtils.isEmpty("设备不支持该操作")) {
			    Toast.makeText(VideoDownApplication.instance, "设备不支持该操作", Toast.LENGTH_SHORT)
					    .show();
		    }
	    }
    }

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
    public static void acknowledgeIfNeeded(BillingManager manager, Context context, f.c.a.a.i purchase, String skuType) {
        // 监听类
        PurchaseAckListener purchaseIdListener = new PurchaseAckListener(manager, purchase);
        // 获取购买状态
        int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        // 如果购买成功，并且未被确认
        if (purchaseState == 1 && !purchase.c.optBoolean("acknowledged", true)) {
            // 创建AcknowledgePurchaseParams对象，将店铺获得的购买令牌添加到其中
            String payId = purchase.b();
            if (payId == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            f.c.a.a.a params = new f.c.a.a.a();
            params.a = payId;
            // 将创建好的 AcknowledgePurchaseParams 对象置入 acknowledgePurchase 方法中
            manager.runWhenConnected(manager.activity, skuType, new AcknowledgeTask(manager, params, purchaseIdListener));
        }
    }

    public static void querySkus(BillingManager manager, List list, String skuType, PurchaseListCallback listCallback) {
        if (CollectionUtils.isEmpty(list)) {
            listCallback.onPurchases(null);
            return;
        }
        n params = new n();
        params.b = new ArrayList(list);
        params.a = skuType;
        manager.runWhenConnected(manager.activity, skuType, new QuerySkusTask(manager, params, listCallback));
    }

    public m getPurchase(String sku) {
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

	public void init() {
        executor = Executors.newSingleThreadExecutor();
        String[] tmpSkus = {"downloaderforfb.month.3", "downloaderforfb.year.3"};
        skus = new ArrayList<>(Arrays.asList(tmpSkus));
        purchasesBySku = new ArrayMap(skus.size());
    }

    /**
     * 连接谷歌支付服务，执行回调
     */
    public final synchronized void runWhenConnected(Context context, String skuType, SkuTypeCallback callback) {
        if (billingClient == null) {
            l purchasesListener = new l() {
                @Override
                public void a(f.c.a.a.g result, @Nullable List<f.c.a.a.i> list) {
                    BillingManager.this.logResult(result, null);
                    if (result.a == 0 && list != null) {
                        for (f.c.a.a.i purchase : list) {
                            acknowledgeIfNeeded(BillingManager.this, context, purchase, skuType);
                        }
                    }
                }
            };
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            billingClient = new f.c.a.a.d(null, context, purchasesListener);
        }
        if (executor == null)
            init();
        // 创建线程，执行任务
        executor.execute(new BillingConnectTask(this, callback, skuType, context));
    }

    public interface PurchaseListCallback {
        void onPurchases(List<m> list);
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
