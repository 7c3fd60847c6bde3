/*
 * Once connected, queries the purchase history for the type held in statsKey and reports every
 * record to the statistics SDK with its sku, token, time and an order id where one is known. Order
 * ids come from the purchaseHistory list given to the constructor, matched to records by purchase
 * token.
 */
package app.billing.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;
import com.obsavel.enjoystatisticssdk.bean.FormatHistory;

import app.download.ContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 查询购买历史并上报
public class PurchaseHistoryReporter implements BillingManager.SkuTypeCallback {
    public final BillingManager manager;
    /**
     * Raw list whose elements are cast to Purchase when read, so it must hold only Purchase
     * objects, or be null.
     */
    public final List purchaseHistory;
    public final String statsKey;

    public PurchaseHistoryReporter(BillingManager manager, String key, List list) {
        this.manager = manager;
        this.statsKey = key;
        this.purchaseHistory = list;
    }

    @Override
    public void onComplete(String skuType) {
        // The query type is statsKey, not the skuType from the connection, and the same value is
        // sent with the report.
        final String type = statsKey;
        PurchaseHistoryResponseListener historyListener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {
                manager.logResult(result, null);
                int code = result.getResponseCode();
                // Nothing is reported for a failed query, a null list or an empty history.
                if (code != 0 || list == null) {
                    return;
                }
                if (list.isEmpty()) {
                    return;
                }
                // 购买令牌 -> 订单号
                HashMap<String, String> orderIds = new HashMap<>();
                if (purchaseHistory != null) {
                    for (Purchase purchase : (List<Purchase>) purchaseHistory) {
                        orderIds.put(purchase.getPurchaseToken(), purchase.getOrderId());
                    }
                }
                ArrayList<FormatHistory> histories = new ArrayList<>(list.size());
                for (PurchaseHistoryRecord record : list) {
                    // A token missing from purchaseHistory gives a null order id: with two records
                    // and only one matching token, one entry has an order id and the other null.
                    String orderId = orderIds.containsKey(record.getPurchaseToken()) ? orderIds.get(record.getPurchaseToken()) : null;
                    histories.add(new FormatHistory(record.getSku(), record.getPurchaseToken(),
                            record.getPurchaseTime(), orderId));
                }
                ContextHolder.getInstance();
                if (ContextHolder.reportEnabled) {
                    EnjoyStaInternal.getInstance().eventReportPurchaseHistory(histories, type, false);
                }
            }
        };
        manager.billingClient.queryPurchaseHistoryAsync(type, historyListener);
    }
}
