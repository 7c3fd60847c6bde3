/*
 * Base activity for screens that need storage access. Permission results arrive in
 * onRequestPermissionsResult and are routed by request code either to callbacks parked in static
 * fields of StoragePermissions or to onStoragePermissionGranted, whose default only makes sure
 * DownloadDbHelper is initialised. Those callbacks must be stored before the result arrives, and
 * because they are static, every instance of this activity shares them.
 */
package com.obsavel.videodownload.base;

import android.annotation.SuppressLint;

import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity;

import app.util.LogUtils;
import app.download2.DownloadDbHelper;
import app.media.file.DebugConfig;
import app.network.StoragePermissions;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 *
 * 需要使用存储权限的Activity继承该Activity
 */
public class BaseStoragePermissionActivity extends BaseActivity {

    /**
     * Simple name of this base class, so subclasses still log under this name.
     */
    public final String tag = BaseStoragePermissionActivity.class.getSimpleName();

    /**
     * 准备数据库
     */
    public final void prepareDatabase() {
        // getInstance serves as the check: any exception from it is taken to mean not initialised,
        // and init then runs with this activity, the "file.db" name and 5; when getInstance
        // succeeds nothing else happens.
        try {
            DownloadDbHelper.getInstance();
        } catch (Exception e) {
            // if not initialized handle it!
            DownloadDbHelper.init(this, "file.db", 5);
            String tag = this.tag;
            String message = e.toString();
            if (DebugConfig.debugEnabled && message != null) {
                LogUtils.log("Thread.currentThread()");
                if (tag != null) {
                    tag.length();
                }
            }
        }
    }

    /**
     * 申请到权限
     */
    public void onStoragePermissionGranted(){
        //准备数据库
        prepareDatabase();
    }

    /**
     * Codes 0 and 1 run the matching pending callback only when PermissionUtils.verifyPermissions(grantResults) is true. Each
     * pending callback is cleared whether or not it ran, so it cannot fire on a later request.
     * Code 2 only prepares the database. Other codes are ignored.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest callback = StoragePermissions.pendingSingleCallback;
                    if (callback != null) {
                        callback.grant();
                    }
                }
                StoragePermissions.pendingSingleCallback = null;
                break;
            }
            case 1: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest callback = StoragePermissions.pendingSecondCallback;
                    if (callback != null) {
                        callback.grant();
                    }
                }
                StoragePermissions.pendingSecondCallback = null;
                break;
            }

            // Unlike codes 0 and 1, no static callback is involved here, and a denial leaves
            // everything unchanged.
            case 2: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                   // Subclasses overriding onStoragePermissionGranted must call super to keep the
                   // database preparation.
                   onStoragePermissionGranted();
                }
                break;
            }
        }
    }
}
