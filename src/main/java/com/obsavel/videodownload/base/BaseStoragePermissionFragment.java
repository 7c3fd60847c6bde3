/*
 * Base fragment for screens that need storage access, mirroring the activity version but with
 * request codes 3 to 5, so the two handlers share no request code. Results resolve callbacks
 * parked in static fields of StoragePermissionHelper or call the onPermissionGranted and
 * onPermissionDenied hooks; the default granted hook and both download hooks only prepare
 * DownloadDbHelper. onDestroyView ends by calling releaseResources, an empty hook for subclasses.
 */
package com.obsavel.videodownload.base;

import android.annotation.SuppressLint;

import com.obsavel.maincomponent.base.BaseFragment;

import app.util.LogUtils;
import app.download2.DownloadDbHelper;
import app.media.file.DebugConfig;
import app.network.StoragePermissionHelper;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.util.List;

/**
 *
 * 需要使用权限的Fragment继承自该类
 */
public class BaseStoragePermissionFragment extends BaseFragment {

    /**
     * Simple name of this base class, the same whatever the subclass.
     */
    public final String tag = BaseStoragePermissionFragment.class.getSimpleName();

    /**
     * 准备数据库
     */
    public final void prepareDatabase() {
        // Any exception from getInstance triggers init with getContext(), "file.db" and 5;
        // getContext() returns null once the fragment is detached, so call this while attached.
        try {
            DownloadDbHelper.getInstance();
        } catch (Exception e) {
            // if not initialized handle it!
            DownloadDbHelper.init(getContext(), "file.db", 5);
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
     * 权限授予
     */
    public void onPermissionGranted(){
        //准备数据库
        prepareDatabase();
    }

    /**
     * 使用权限失败
     */
    public void onPermissionDenied(){

    }

    /**
     * Empty hook; onDestroyView calls it after the view is destroyed, so overrides can release
     * view-bound resources there.
     */
    public void releaseResources(){

    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 3 and 4 run the matching pending callback only when PermissionUtils.verifyPermissions(grantResults) is true, and
        // otherwise call onPermissionDenied. Each is cleared either way so it cannot fire twice.
        // Code 5 maps straight to the granted or denied hook. Other codes are ignored.
        switch (requestCode) {
            case 3: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest callback = StoragePermissionHelper.pendingCallback;
                    if (callback != null){
                        callback.grant();
                    }
                }else {
                    onPermissionDenied();
                }
                StoragePermissionHelper.pendingCallback = null;
                break;
            }
            case 4: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest callback = StoragePermissionHelper.pendingDownloadCallback;
                    if (callback != null){
                        callback.grant();
                    }
                }else {
                    onPermissionDenied();
                }
                StoragePermissionHelper.pendingDownloadCallback = null;
                break;
            }
            case 5: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    onPermissionGranted();
                }else {
                    onPermissionDenied();
                }
                break;
            }
        }
    }
    /**
     * Both download hooks ignore their argument and only ensure the database exists; overriding
     * subclasses must call super or call prepareDatabase themselves.
     */
    public void onDownloadUrls(List<String> downloadUrls) {
        prepareDatabase();
    }

    public void onDownloadUrl(String downloadUrl) {
        prepareDatabase();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so the view is already torn down when the hook fires.
        releaseResources();
    }

}
