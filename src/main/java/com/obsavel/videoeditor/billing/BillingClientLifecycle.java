package com.obsavel.videoeditor.billing;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.internal.play_billing.zza;

import app.download.status.ErrorCode;
import f.c.a.a.c;
import f.c.a.a.d;
import f.c.a.a.e;
import f.c.a.a.g;
import f.c.a.a.i;
import f.c.a.a.l;

import java.util.List;

/**
 * Lifecycle observer that owns the billing client and ends its connection on destroy.
 */
public class BillingClientLifecycle implements LifecycleObserver, l, e {
    public int retryCount;

    public c billingClient;


    /**
     * ## Creating and destroying
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        throw new IllegalArgumentException("Please provide a valid Context.");
    }

    /**
     * Called when the service disconnects; retries create() up to three times.
     */
    @Override
    public void a() {
        final int MAX_RETRY = 3;
        // retryCount is never reset in this class, so there are at most three retries over the
        // object's life.
        if (retryCount < MAX_RETRY) {
            create();
            retryCount++;
        }
    }

    @Override
    public void a(g billingResult) {
        int responseCode = billingResult.a;
        c client = billingClient;
        // Stops at a null client before calling into it.
        boolean areSubscriptionsSupported = client != null && client.a() && billingClient.a("subscriptions").a == 0;
        if (!areSubscriptionsSupported) {
            return;
        }
        // 0 is the Play Billing OK response code.
        if (responseCode == 0) {
            throw null;
        }
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        //Before destroying BillingClient, end the connection to it.
        if (billingClient.a()) {

            d baseClient = (d) billingClient;
            try {
                baseClient.d.a();


                if (baseClient.g != null) {
                    baseClient.g.a();
                }
                // Unbinds only when both are set; clearing g afterwards stops a second unbind.
                if (baseClient.g != null && baseClient.f_3 != null) {


                    zza.zza("BillingClient", "Unbinding from service.");
                    baseClient.e.unbindService(baseClient.g);
                    baseClient.g = null;
                }
                // Cleared whether or not the unbind above ran.
                baseClient.f_3 = null;
                if (baseClient.t != null) {
                    baseClient.t.shutdownNow();
                    baseClient.t = null;
                }
            } catch (Exception e) {
                String valueOf = String.valueOf(e);
                zza.zzb("BillingClient", new StringBuilder(48 + valueOf.length()).append("There was an exception while ending connection: ").append(valueOf).toString());
            } finally {
                // Runs even if teardown threw, so the state field ends at 3 either way.
                baseClient.a = 3;

            }

        }
    }

    @Override
    public void a(g billingResult, List<i> purchases) {

        // A null result is ignored rather than treated as an error.
        if (billingResult == null) {
            return;
        }

        int responseCode = billingResult.a;
        if (responseCode != 0) {
            ErrorCode status = ErrorCode.ERROR;
            throw null;
        }
        if (responseCode != 0) {
            throw null;
        }
        if (purchases == null) {
            throw null;
        }
        throw null;
    }
}
