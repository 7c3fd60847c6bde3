/*
 * Reacts to each link lookup result posted for UrlDownloadFragment. It first empties the system
 * clipboard, clears the pending request and dismisses the loading dialog. A result with video
 * either shows a toast for DASH live streams or opens the Facebook download dialog wired to
 * UrlDownloadItemListener. A missing or video-less result is split by the Facebook web cookie. A
 * logged-in session gets a loading-failure toast; otherwise a login prompt is shown or reused and
 * kept in fragment.loginDialog.
 */
package app.ui.listeners

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.analytics.AnalyticsTracker
import app.bean.FacebookUrlBean
import app.media.file.DebugConfig
import app.media.file.ToastUtil
import app.ui.dialog.CallbackClickListener
import app.ui.dialog.ChooseDialog
import app.ui.dialog.DismissDialogClickListener2
import app.ui.dialog.DialogManager
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment
import donwloader.fb.storysaver.fbdownloader.R

class UrlDownloadObserver<T>(val fragment:UrlDownloadFragment) : Observer<Any> {
    override fun onChanged(data: Any?) {
        // The value is cast to a nullable FacebookUrlBean, and null falls through to the failure
        // branch below.
        val urlBean = data as FacebookUrlBean?
        val mClipboardManager =
            if (fragment.getContext() != null) (fragment.getContext()!!
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?) else null
        if (fragment.getContext() != null && mClipboardManager != null) {
            try {
                mClipboardManager.primaryClip
                // From API 28 the clip is cleared outright, while older levels set empty text
                // instead. Any exception while touching the clipboard is caught so the result is
                // still handled.
                if (Build.VERSION.SDK_INT >= 28) {
                    mClipboardManager.clearPrimaryClip()
                } else if (mClipboardManager.primaryClip != null) {
                    mClipboardManager.setPrimaryClip(mClipboardManager.primaryClip!!)
                    mClipboardManager.setText("")
                } else {
                    mClipboardManager.setText("")
                }
            } catch (e: Exception) {
                val msg = e.message
                // 仅在调试模式下记录
                if (DebugConfig.debugEnabled && msg != null) {
                    Thread.currentThread().name
                }
            }
        }
        // These steps run whether or not the lookup succeeded, so the loading state ends here on
        // every update.
        fragment.pendingRequest = null
        fragment.loadingDialog?.dismiss()
        if (urlBean != null && urlBean.hasVideo()) {
            try {
                var liveUrl = urlBean.src
                var isDashLive = false
                // The query string and one trailing slash are removed before the suffix test.
                // Example: a/live.mpd/?x=1 becomes a/live.mpd, which counts as DASH live, while a
                // path ending in .mp4 does not.
                if (liveUrl != null && !TextUtils.isEmpty(liveUrl)) {
                    if (liveUrl.contains("?")) {
                        val index = liveUrl.indexOf("?")
                        liveUrl = liveUrl.substring(0, index)
                    }
                    if (liveUrl.endsWith("/")) {
                        liveUrl = liveUrl.substring(0, liveUrl.length - 1)
                    }
                    if (liveUrl.endsWith(".mpd")) {
                        isDashLive = true
                    }
                }
                // DASH live streams are not offered for download. Only a short toast on the
                // application context is shown, and only when the string could be loaded from the
                // activity's resources.
                if (isDashLive) {
                    var msg = ""
                    if (fragment.getActivity() != null && fragment.getActivity()!!
                            .getResources() != null
                    ) msg =
                        fragment.getActivity()!!.getResources().getString(R.string.str_video_live_dash)
                    val mContext = VideoDownApplication.instance
                    if (mContext != null && msg != null && !TextUtils.isEmpty(msg)) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    DialogManager.showFacebookDownloadDialog(
                        fragment.getContext(),
                        fragment.downloadDialogViewModel,
                        urlBean.src, urlBean,UrlDownloadItemListener(fragment,urlBean)
                    )
                    AnalyticsTracker.getInstance(fragment.activity)
                        .logEvent("FACEBOOK_DOWNlOAD_SHOW", "url下载弹窗展示")
                }
            } catch (e: Exception) {
                val tag = fragment.logTag
                val msg = e.toString()
                // 仅在调试模式下记录
                if (DebugConfig.debugEnabled && msg != null) {
                    Thread.currentThread().name
                    tag?.length
                }
            }
        } else {
            // Login state is read from the cookie for m.facebook.com. A missing or blank cookie,
            // or one without c_user, counts as logged out.
            val webcookie =
                CookieManager.getInstance().getCookie("https://m.facebook.com/")
            val isUnLogin = (webcookie == null || webcookie.isBlank()
                    || !webcookie.contains("c_user"))
            // Being logged in but getting no video is treated as a lookup failure and reported by
            // toast.
            if (!isUnLogin) {
                AnalyticsTracker.getInstance(fragment.activity)
                    .logEvent("LOADING_FAIL_FB", "FB获取链接失败")
                ToastUtil.showToast(
                    if (fragment.getContext() != null) fragment.getContext()!!
                        .getApplicationContext() else null,
                    R.string.str_loading_fail
                )
            } else {
                val mContext = fragment.getContext()
                val listener = FbLoginStarter(fragment)
                val shownDialog = fragment.loginDialog
                var dialog: Dialog? = null
                if (mContext != null) {
                    // A login dialog that is already showing is reused instead of stacking a
                    // second one.
                    if (shownDialog != null && shownDialog.isShowing()) {
                        dialog = shownDialog
                    } else {
                        dialog =
                            ChooseDialog(mContext, R.layout.dialog_ins_login_preview)
                        val dialogWindow = dialog.getWindow()
                        if (dialogWindow != null) {
                            dialogWindow.setGravity(Gravity.BOTTOM)
                        }
                        val tvTip2 =
                            dialog.findViewById<TextView>(R.id.tvInsLoginPreviewTextTwo)!!
                        // The preview layout's text is reused by replacing the literal word
                        // Instagram with Facebook, matched case-sensitively.
                        var tip2 = tvTip2.getText().toString()
                        tip2 = tip2.replace(
                            "Instagram",
                            "Facebook",
                            false
                        )
                        tvTip2.setText(tip2)
                        val btnLogin = dialog.findViewById<Button?>(R.id.btnInsLoginPreviewLogin)
                        // The login button hands FbLoginStarter to CallbackClickListener, and the
                        // blank area dismisses the dialog through DismissDialogClickListener2.
                        btnLogin?.setOnClickListener(
                            CallbackClickListener(
                                mContext,
                                dialog,
                                listener
                            )
                        )
                        val viewBlank = dialog.findViewById<View?>(R.id.viewInsLoginPreviewBlank)
                        viewBlank?.setOnClickListener(
                            DismissDialogClickListener2(
                                mContext,
                                dialog
                            )
                        )
                        dialog.show()
                    }
                }
                // The field is overwritten on every logged-out pass and becomes null when there is
                // no context.
                fragment.loginDialog = dialog
            }
        }
    }
}
