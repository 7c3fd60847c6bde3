/*
 * Turns the parsed reels response into a download request for the URL download screen. It
 * dismisses the loading dialog, empties the clipboard and collects media URLs from the first reel
 * into the fragment's urls. With no URLs it shows the str_analyse_no toast and, for a link
 * containing "instagram", a login-guide dialog whose login button ends in InsLoginDialogListener.
 * With URLs it rebuilds the fragment's mediaBean list, copies caption and label from dlTasksData,
 * and requests storage permission for the URLs. All state sits on the shared fragment.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;
import app.media.file.ToastUtil;
import app.network.StoragePermissionHelper;
import app.resource.ids.ViewIds;
import app.ui.dialog.ChooseDialog;
import app.ui.dialog.LoginGuideClickListener;
import app.ui.dialog.LoginGuideCloseListener;
import kotlin.jvm.internal.Intrinsics;
import app.util.LogUtils;
import kotlin.text.StringsKt;

import com.obsavel.videodownload.mvvm.model.bean.CandidateX;
import com.obsavel.videodownload.mvvm.model.bean.ItemX;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.VideoVersionXY;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment;

import donwloader.fb.storysaver.fbdownloader.R;

import java.util.List;

public final class ReelsMediaObserver<T> implements Observer<ReelsMediaBean> {
    /**
     * Public so InsLoginDialogListener can read the fragment's context and url.
     */
    public final UrlDownloadFragment fragment;

    public ReelsMediaObserver(UrlDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ReelsMediaBean data) {
        // The loading dialog is dismissed before any result check, so it closes on success and
        // failure alike.
        Dialog dialog = fragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Context context = fragment.getContext();
        Object systemService = null;
        if (context != null) {
            systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        if (context != null && systemService != null) {
            ClipboardManager clipboardManager = (ClipboardManager) systemService;
            try {
                ((ClipboardManager) systemService).getPrimaryClip();
                // clearPrimaryClip exists only from API 28. Older versions set the current clip
                // back and then overwrite it with empty text.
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
                // A clipboard failure is only logged in debug builds and does not stop the result
                // handling below.
                String debugMessage = e.getMessage();
                if (DebugConfig.debugEnabled && debugMessage != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
        }
        // pendingRequest is cleared for every response, whether or not media were found.
        fragment.pendingRequest = null;
        try {
            // Only the first reel's items are read. Each item adds its first video version and its
            // first image candidate when present, so a video item adds two URLs. mediaUrls is
            // appended to, not cleared. A missing reel or item list throws and ends the loop,
            // keeping the URLs already added. An item without image_versions2 adds no image URL.
            for (ItemX item : data.getReels_media().get(0).getItems()) {
                List<VideoVersionXY> videoVersions = item.getVideo_versions();
                if (videoVersions != null && !videoVersions.isEmpty()) {
                    fragment.urls.add(videoVersions.get(0).getUrl());
                }
                List<CandidateX> candidates = item.getImage_versions2() != null ? item.getImage_versions2().getCandidates() : null;
                if (candidates != null && !candidates.isEmpty()) {
                    fragment.urls.add(candidates.get(0).getUrl());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero collected URLs counts as failure. Either the response had no usable media, or the
        // loop threw before adding any.
        if (fragment.urls.size() <= 0) {
            String searchUrl = fragment.url;
            boolean hasInstagram = false;
            if (searchUrl != null) {
                hasInstagram = StringsKt.contains((CharSequence) searchUrl, (CharSequence) "instagram", false);
            }
            if (hasInstagram) {
                Context dialogContext = fragment.getContext();
                InsLoginDialogListener listener = new InsLoginDialogListener(ReelsMediaObserver.this);
                Dialog previousDialog = fragment.loginDialog;
                Dialog loginDialog = null;
                if (dialogContext != null) {
                    // A login dialog that is still showing is reused, so repeated failures don't
                    // stack dialogs. LOGIN_SHOW is logged only when a new dialog is built.
                    if (previousDialog != null && previousDialog.isShowing()) {
                        loginDialog = previousDialog;
                    } else {
                        ChooseDialog chooseDialog = new ChooseDialog(dialogContext, R.layout.dialog_ins_login_preview);
                        loginDialog = chooseDialog;
                        Window window = loginDialog.getWindow();
                        if (window != null) {
                            // 80 is Gravity.BOTTOM
                            window.setGravity(80);
                        }
                        // Both views are looked up in the dialog's own layout. A view that is not
                        // found just leaves that action unbound.
                        Button loginButton = (AppCompatButton) loginDialog.findViewById(ViewIds.btnInsLoginPreviewLogin);
                        if (loginButton != null) {
                            loginButton.setOnClickListener(new LoginGuideClickListener(dialogContext, chooseDialog, listener));
                        }
                        View blankView = loginDialog.findViewById(ViewIds.viewInsLoginPreviewBlank);
                        if (blankView != null) {
                            blankView.setOnClickListener(new LoginGuideCloseListener(dialogContext, chooseDialog));
                        }
                        AnalyticsTracker.getInstance(dialogContext).logEvent("LOGIN_SHOW", "登录引导展示");
                        loginDialog.show();
                    }
                }
                // With no context this stores null and drops the reference to any earlier dialog.
                fragment.loginDialog = loginDialog;
            }
            // The toast is shown in every empty case, with or without the login dialog.
            ToastUtil.showToast(fragment.getActivity(), R.string.str_analyse_no);
            return;
        }
        fragment.singleMedia = false;
        // The media list is cleared and refilled from urls in the same order. For example, one
        // video item with an image gives a video entry followed by its image entry.
        fragment.mediaBean.getMediaBeanList().clear();
        for (String urlPath : fragment.urls) {
            WrapVideoFileData wrapData = new WrapVideoFileData();
            wrapData.path = urlPath;
            fragment.mediaBean.getMediaBeanList().add(wrapData);
        }
        // Caption and label come from dlTasksData, which this observer does not update, so they
        // carry whatever the fragment already holds.
        fragment.mediaBean.setCaptionText(fragment.dlTasksData.caption);
        fragment.mediaBean.setLabel(fragment.dlTasksData.labString);
        // Permission is requested only while the fragment has an activity. Otherwise mediaBean is
        // filled but nothing is requested.
        if (fragment.getActivity() != null) {
            StoragePermissionHelper.requestDownloadPermission(fragment, fragment.urls);
        }
    }
}
