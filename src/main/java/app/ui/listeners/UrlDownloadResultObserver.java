/*
 * Handles the download-task result for the URL download screen. It always dismisses the fragment's
 * loading dialog. When the result has at least one path, it empties the clipboard, makes the first
 * path the fragment's only media entry with the result's caption and label, and requests storage
 * permission for that one path. A null or empty path list only closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.Observer;

import app.bean.DlTasksHolder;
import app.media.file.DebugConfig;
import app.network.StoragePermissionHelper;
import kotlin.jvm.internal.Intrinsics;
import app.util.LogUtils;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;

import java.util.ArrayList;
import java.util.Collection;

public final class UrlDownloadResultObserver<T> implements Observer<DlTasksHolder> {
    private final UrlDownloadFragment fragment;

    public UrlDownloadResultObserver(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DlTasksHolder dlTasksBean) {
        VideoFileData wrapVideoFileData;
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Null and empty lists both skip all further work, leaving the media list and
        // pendingRequest as they were.
        Collection<String> collection = dlTasksBean.paths;
        Object systemService = null;
        if (!(collection == null || collection.isEmpty())) {
            Context context = this.fragment.getContext();
            if (context != null) {
                systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
            }
            if (context != null && systemService != null) {
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                try {
                    ((ClipboardManager) systemService).getPrimaryClip();
                    // The clipboard is emptied as in ReelsMediaObserver: clearPrimaryClip from API
                    // 28, otherwise the clip is set back and then overwritten with empty text.
                    if (Build.VERSION.SDK_INT >= 28) {
                        clipboardManager.clearPrimaryClip();
                    } else {
                        if (((ClipboardManager) systemService).getPrimaryClip() != null) {
                            ClipData primaryClip = ((ClipboardManager) systemService).getPrimaryClip();
                            Intrinsics.checkNotNull(primaryClip);
                            clipboardManager.setPrimaryClip(primaryClip);
                        }
                        clipboardManager.setText("");
                    }
                } catch (Exception e) {
                    String debugMessage = e.getMessage();
                    if (DebugConfig.debugEnabled && debugMessage != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
            }
            // pendingRequest is cleared only when paths exist, whereas ReelsMediaObserver clears
            // it for every response.
            this.fragment.pendingRequest = null;
            ArrayList<String> arrayList = new ArrayList<>();
            // Only the first path is used; with three paths, the other two are ignored.
            arrayList.add(dlTasksBean.paths.get(0));
            this.fragment.singleMedia = false;
            this.fragment.mediaBean.getMediaBeanList().clear();
            wrapVideoFileData = new WrapVideoFileData();
            wrapVideoFileData.path = dlTasksBean.paths.get(0);
            ((ArrayList) fragment.mediaBean.getMediaBeanList()).add(wrapVideoFileData);
            this.fragment.mediaBean.setCaptionText(dlTasksBean.tasksData.caption);
            this.fragment.mediaBean.setLabel(dlTasksBean.tasksData.labString);
            // The permission request gets its own one-element list rather than mediaBean, and both
            // hold the same single path.
            StoragePermissionHelper.requestDownloadPermission(this.fragment, arrayList);
        }
    }
}
