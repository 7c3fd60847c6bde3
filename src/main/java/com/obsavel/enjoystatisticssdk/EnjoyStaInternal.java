/*
 * Collects statistics events into a persisted local queue. init must run first: it stores the
 * application context, sets up CommonData and MmkvStore, and only then sets initialized. Without
 * that flag, queueEvent drops every event. Each report method builds an optional string map and
 * goes through queueEvent, which reads the stored list, appends an EventData and writes the list
 * back.
 */
package com.obsavel.enjoystatisticssdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obsavel.enjoystatisticssdk.bean.FormatHistory;
import com.obsavel.enjoystatisticssdk.data.DeviceIdUtils;
import com.obsavel.enjoystatisticssdk.data.JsonHelper;
import com.obsavel.enjoystatisticssdk.data.Logger;
import com.obsavel.enjoystatisticssdk.data.MmkvStore;
import com.obsavel.enjoystatisticssdk.network.CommonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Statistics SDK entry point. Each event goes into the local queue ("event_datas" in MmkvStore)
 * with the device id, channel and time. The statistics server can't be had here, so nothing
 * uploads the queue: the events stay queued, and each one is written to the log.
 */
public final class EnjoyStaInternal {

    public static final String TAG = "EnjoyStatistics";

    public static EnjoyStaInternal instance;

    public Context context;
    public int serverVersion;
    public boolean initialized;

    /**
     * Created lazily; synchronized so two threads can't each create an instance.
     */
    public static synchronized EnjoyStaInternal getInstance() {
        if (instance == null) {
            instance = new EnjoyStaInternal();
        }
        return instance;
    }

    /**
     * One queued event.
     */
    public static class EventData {
        public String eventName;
        public String deviceId;
        public String channel;
        public long time;
        public Map<String, String> params;
    }

    public void setDebug(boolean debug) {
        Logger.setEnabled(debug);
    }

    public void init(Context context, int serverVersion) {
        // Falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.serverVersion = serverVersion;
        CommonData.getInstance().init(this.context);
        // Both stores are set up before initialized becomes true, so no event is queued against an
        // unready store.
        MmkvStore.init(this.context, serverVersion);
        initialized = true;
        Log.i(TAG, "init, server version " + serverVersion);
    }

    public int getServerVersion() {
        return serverVersion;
    }

    public void setRequestChannel(String channel) {
        CommonData.getInstance().setChannel(channel);
    }

    public void eventReportActiveDevice() {
        queueEvent("ACTIVE_DEVICE", null);
    }

    /**
     * Creates the device id on first use and queues the registration. The runnable, if given, runs
     * once the id is known.
     */
    public void eventRegisterDevice(Runnable onRegistered) {
        // Checked here too, so no device id is created before init.
        if (!initialized) return;
        String deviceId = DeviceIdUtils.getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            // A new id is made only when none is saved, so an existing id is kept across calls.
            DeviceIdUtils.saveDeviceId(context, DeviceIdUtils.createUuid(context));
        }
        queueEvent("REGISTER_DEVICE", null);
        if (onRegistered != null) {
            // Runs synchronously on the caller's thread right after queueing; nothing waits for a
            // server.
            onRegistered.run();
        }
    }

    public void eventReportNormal(String eventName) {
        queueEvent(eventName, null);
    }

    public void eventReportPurchase(String orderId, String sku, long purchaseTime, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("productId", sku);
        params.put("purchaseTime", String.valueOf(purchaseTime));
        params.put("purchaseToken", token);
        queueEvent("PURCHASE", params);
    }

    /**
     * The history of one SKU type is reported once per package, unless force is set.
     */
    public void eventReportPurchaseHistory(ArrayList<FormatHistory> histories, String skuType, boolean force) {
        if (!initialized || histories == null) return;
        // The key is the package name, then _, then skuType, for example com.example.app_inapp for
        // skuType inapp.
        String key = CommonData.getInstance().getPackageName() + "_" + skuType;
        if (!force && MmkvStore.isGpHistoryUploaded(key)) return;
        Map<String, String> params = new HashMap<>();
        params.put("skuType", skuType);
        params.put("histories", JsonHelper.toJson(histories));
        queueEvent("PURCHASE_HISTORY", params);
        // Marked even though the event is only queued; force skips the check and marks it again.
        MmkvStore.markGpHistoryUploaded(key);
    }

    /**
     * synchronized keeps the read, append and write of the stored list from interleaving between
     * callers of this instance.
     */
    public synchronized void queueEvent(String eventName, Map<String, String> params) {
        if (!initialized) {
            Log.w(TAG, "not initialised, event dropped: " + eventName);
            return;
        }
        EventData event = new EventData();
        event.eventName = eventName;
        // The device id is looked up from MmkvStore with the server version as text, not from
        // DeviceIdUtils.
        event.deviceId = MmkvStore.getDeviceUuid(String.valueOf(serverVersion));
        event.channel = CommonData.getInstance().getChannel();
        event.time = System.currentTimeMillis();
        event.params = params;
        List<EventData> queue = MmkvStore.getEventData();
        // A missing stored list starts a new one.
        if (queue == null) {
            queue = new ArrayList<>();
        }
        queue.add(event);
        // Nothing in this class removes entries, so the stored list grows by one with each event.
        MmkvStore.saveEventData(queue);
        Log.i(TAG, "event queued (" + queue.size() + " waiting, no statistics server): " + JsonHelper.toJson(event));
    }
}
