package app.billing.purchase;

import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;
import com.obsavel.enjoystatisticssdk.bean.FormatHistory;

import app.download.ContextHolder;

import f.c.a.a.g0_2;
import f.c.a.a.h0_2;
import f.c.a.a.k;
import f.c.a.a.y;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

// 查询购买历史并上报
public class PurchaseHistoryReporter implements BillingManager.SkuTypeCallback {
    public final BillingManager manager;
    public final List purchaseHistory;
    public final String statsKey;

    public PurchaseHistoryReporter(BillingManager manager, String key, List list) {
        this.manager = manager;
        this.statsKey = key;
        this.purchaseHistory = list;
    }

    @Override
    public void onComplete(String skuType) {
        f.c.a.a.c client = manager.billingClient;
        final String type = statsKey;
        k historyListener = new k() {
            @Override
            public void a(f.c.a.a.g result, List<f.c.a.a.j> list) {
                manager.logResult(result, null);
                int code = result.a;
                if (code != 0 || list == null) {
                    return;
                }
                if (list.isEmpty()) {
                    return;
                }
                // 购买令牌 -> 订单号
                HashMap<String, String> orderIds = new HashMap<>();
                if (purchaseHistory != null) {
                    for (f.c.a.a.i purchase : (List<f.c.a.a.i>) purchaseHistory) {
                        orderIds.put(purchase.b(), purchase.a());
                    }
                }
                ArrayList<FormatHistory> histories = new ArrayList<>(list.size());
                for (f.c.a.a.j record : list) {
                    String orderId = orderIds.containsKey(record.a()) ? orderIds.get(record.a()) : null;
                    histories.add(new FormatHistory(record.c.optString("productId"), record.a(),
                            record.c.optLong("purchaseTime"), orderId));
                }
                ContextHolder.getInstance();
                if (ContextHolder.reportEnabled) {
                    EnjoyStaInternal.getInstance().eventReportPurchaseHistory(histories, type, false);
                }
            }
        };
        f.c.a.a.d billingClient = (f.c.a.a.d) client;
        if (!billingClient.a()) {
            historyListener.a(y.m, null);
        } else {
            Future result = (Future) billingClient.a(new g0_2(billingClient, type, historyListener), 30000L,
                    new h0_2(historyListener));
            if (result == null) {
                historyListener.a(billingClient.b(), null);
            }
        }
    }
}
