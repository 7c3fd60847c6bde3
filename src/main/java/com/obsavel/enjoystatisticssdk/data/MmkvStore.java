/*
 * Keeps the SDK's persistent state in one MMKV instance named after the server version. That state
 * is pending events as a single JSON string, app run time, per-package upload flags and device
 * ids. init must run first: until mmkv is set, every accessor skips writes and returns a default.
 */
package com.obsavel.enjoystatisticssdk.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;

import java.util.List;

@SuppressLint("CheckResult")
public final class MmkvStore {

    public static MMKV mmkv;
    public static String cacheId = "";
    // 单进程模式
    public static int mode = MMKV.SINGLE_PROCESS_MODE;

    /**
     * 初始化mmkv
     */
    public static void init(final Context context, final int serverVersion) {
        cacheId = "enjoy_statistics" + serverVersion;
        MMKV.initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                Logger.log("重新加载库：" + libName);
                ReLinker.loadLibrary(context, libName);
            }
        }, MMKVLogLevel.LevelDebug);

        mmkv = MMKV.mmkvWithID(cacheId, mode);
        Logger.log("mmkv初始化完成：" + MMKV.getRootDir());

        if (mmkv != null) {
            String mmkvId = mmkv.mmapID();
            // When the "imported_data_"+ID flag is true, the import is skipped. Otherwise
            // SharedPreferences with the same name are copied in and then cleared by a synchronous
            // commit, so a later init finds nothing left to copy.
            if (mmkv.decodeBool("imported_data_" + mmkvId, false)) {
                // 已经导入过了，忽略
                Logger.log("sp中的数据已经导入过了");
                return;
            }

            SharedPreferences sp = context.getSharedPreferences(mmkvId, Context.MODE_PRIVATE);
            if (sp != null) {
                // 使用 MMKV 的导入功能，把sp中的数据导入到MMKV
                mmkv.importFromSharedPreferences(sp);
                Logger.log("导入后的键值对条数：" + mmkv.count() + "  占用空间大小：" + mmkv.totalSize());
                Logger.log("清理sp中的数据");
                sp.edit().clear().commit();
            }
        }
    }

    /**
     * 清理上报的事件
     */
    public static void clearEventData() {
        // Stores "" instead of removing the key; getEventData reads that back as an empty list.
        if (mmkv == null) return;
        mmkv.encode("event_datas", "");
    }

    /**
     * 保存上报的事件
     */
    public static void saveEventData(List<EnjoyStaInternal.EventData> datas) {
        if (mmkv == null) return;
        String json = JsonHelper.toJson(datas);
        mmkv.encode("event_datas", json);
    }

    /**
     * 获取上报的事件列表
     *
     * @return 上报的事件列表
     */
    public static List<EnjoyStaInternal.EventData> getEventData() {
        if (mmkv == null) return null;
        String json = mmkv.decodeString("event_datas", "");
        List<EnjoyStaInternal.EventData> datas = JsonHelper.fromJsonList(json, EnjoyStaInternal.EventData.class);
        return datas;
    }

    /**
     * 保存app的使用时段。
     *
     * @param duration app运行的时间
     */
    public static void saveAppDuration(long duration) {
        if (mmkv == null) return;
        mmkv.encode("app_duration", duration);
    }

    /**
     * 获取app使用时段
     *
     * @return app运行的时间
     */
    public static long getAppDuration() {
        if (mmkv == null) return 0;
        long out = mmkv.decodeLong("app_duration", 0);
        return out;
    }

    /**
     * 判断是否已经上传过历史GooglePlay
     *
     * @return 是否已经上传过
     */
    public static boolean isGpHistoryUploaded(String pkg) {
        // Each package has its own flag key, "gp_history_upload_"+pkg, which defaults to false.
        if (mmkv == null) return false;
        boolean out = mmkv.decodeBool("gp_history_upload_" + pkg, false);
        return out;
    }

    /**
     * 标记已经上传了历史GooglePlay数据
     */
    public static void markGpHistoryUploaded(String pkg) {
        if (mmkv == null) return;
        mmkv.encode("gp_history_upload_" + pkg, true);
    }

    /**
     * 保存上传的数据id
     *
     * @param serverVersion 服务器版本号
     * @param dId           device id
     */
    public static void saveDeviceUuid(String serverVersion, String dId) {
        // The key is "device_uuid_"+serverVersion, so each server version keeps a separate id next
        // to the legacy "device_uuid" key.
        if (mmkv == null) return;
        mmkv.encode("device_uuid_" + serverVersion, dId);
    }

    /**
     * 获取上传的数据id
     *
     * @param serverVersion 服务器版本号
     * @return device id
     */
    public static String getDeviceUuid(String serverVersion) {
        if (mmkv == null) return "";
        String dId = mmkv.decodeString("device_uuid_" + serverVersion, "");
        return dId;
    }

    /**
     * 获取旧的device uuid
     *
     * @return dId
     */
    public static String getLegacyDeviceUuid() {
        if (mmkv == null) return "";
        String dId = mmkv.decodeString("device_uuid", "");
        return dId;
    }
}
