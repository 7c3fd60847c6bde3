/*
 * Keeps one shared progress dialog, created lazily with double-checked locking, that other code
 * assigns and later closes through dismissProgress.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;

import app.media.file.DebugConfig;
import app.util.LogUtils;

public class ProgressDialogManager {

    public static volatile ProgressDialogManager instance;
    public ProgressDialog progressDialog;
    public boolean loading = false;
    public String message = "";

    public static ProgressDialogManager getInstance() {
        if (instance == null) {
            synchronized (ProgressDialogManager.class) {
                if (instance == null) {
                    instance = new ProgressDialogManager();
                }
            }
        }
        return instance;
    }

    public void dismissProgress(Activity activity) {
        // activity must be non-null, since it is dereferenced here. A finishing activity returns
        // without touching the dialog.
        if (activity.isFinishing()) return;

        // A dialog that is null or already hidden is left alone, so repeated calls are harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Throwable t) {
                String tag = t.toString();
                if (DebugConfig.debugEnabled && tag != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
        }
    }
}
