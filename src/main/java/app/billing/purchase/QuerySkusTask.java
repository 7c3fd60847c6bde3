package app.billing.purchase;

import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zza;

import f.c.a.a.b0_2;
import f.c.a.a.e0_2;
import f.c.a.a.m;
import f.c.a.a.n;
import f.c.a.a.o;
import f.c.a.a.s;
import f.c.a.a.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * 查询商品详情
 *
 */
public class QuerySkusTask implements BillingManager.SkuTypeCallback {
    public final n request;
    public final BillingManager.PurchaseListCallback callback;
    public final BillingManager manager;

    public QuerySkusTask(BillingManager manager, n request, BillingManager.PurchaseListCallback listCallback) {
        this.manager = manager;
        this.request = request;
        this.callback = listCallback;
    }

    @Override
    public void onComplete(String skuType) {
        f.c.a.a.c client = manager.billingClient;
        n params = request;
        if (params.a == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        if (params.b == null) {
            throw new IllegalArgumentException("SKU list or SkuWithOffer list must be set");
        }
        String type = params.a;
        List<String> skuList = params.b;
        o detailsListener = new o() {
            @Override
            public void a(f.c.a.a.g gVar, List<m> list) {
                manager.logResult(gVar, null);
                int result = gVar.a;
                if (result != 0 || list == null) {
                    return;
                }
                BillingManager.PurchaseListCallback listCallback = callback;
                if (listCallback != null) {
                    listCallback.onPurchases(list);
                }
            }
        };
        f.c.a.a.d billingClient = (f.c.a.a.d) client;
        if (!billingClient.a()) {
            detailsListener.a(y.m, null);
        } else if (TextUtils.isEmpty(type)) {
            zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
            detailsListener.a(y.f, null);
        } else if (skuList != null) {
            ArrayList skuParams = new ArrayList();
            for (String sku : skuList) {
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new b0_2(sku));
            }
            if (((Future<?>) billingClient.a(new s(billingClient, type, skuParams, detailsListener), 30000L, new e0_2(detailsListener))) == null) {
                detailsListener.a(billingClient.b(), null);
            }
        } else {
            zza.zzb("BillingClient", "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list.");
            detailsListener.a(y.e, null);
        }
    }
}
