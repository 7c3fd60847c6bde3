/*
 * Acts as lifecycle observer, purchase-update listener and connection-state listener around a
 * BillingClient field. Lifecycle events drive it: ON_CREATE calls create() and ON_DESTROY calls
 * destroy(), while the client's callbacks arrive through the listener methods. retryCount caps how
 * often a disconnection triggers create() again.
 */
package com.obsavel.videoeditor.billing;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.download.status.ErrorCode;

import java.util.List;

/**
 * Lifecycle observer that owns the billing client and ends its connection on destroy.
 */
public class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Counts reconnect attempts; nothing in this class resets it, so the cap of three applies over
     * the object's lifetime.
     */
    public int retryCount;

    public BillingClient billingClient;


    /**
     * ## Creating and destroying
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        // As written, create() throws IllegalArgumentException on every call without touching the
        // client.
        throw new IllegalArgumentException("Please provide a valid Context.");
    }

    /**
     * Called when the service disconnects; retries create() up to three times.
     */
    @Override
    public void onBillingServiceDisconnected() {
        final int MAX_RETRY = 3;
        if (retryCount < MAX_RETRY) {
            create();
            retryCount++;
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        BillingClient client = billingClient;
        // Subscriptions count as supported only if the client exists, is ready and reports
        // response code 0 for the subscriptions feature; otherwise the callback returns quietly.
        boolean areSubscriptionsSupported = client != null && client.isReady() && billingClient.isFeatureSupported("subscriptions").getResponseCode() == 0;
        if (!areSubscriptionsSupported) {
            return;
        }
        if (responseCode == 0) {
            throw null;
        }
        throw null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        //Before destroying BillingClient, end the connection to it.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // A null result returns before its response code is read.
        if (billingResult == null) {
            return;
        }

        int responseCode = billingResult.getResponseCode();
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
