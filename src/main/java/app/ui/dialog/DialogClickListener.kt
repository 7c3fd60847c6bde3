/*
 * Wraps a dialog button listener, reading an Int tag from each button: tag 0 does nothing, while
 * any other tag dismisses the dialog if its Activity is still alive, logs an analytics event for
 * tags 1 to 3, then forwards the click to the wrapped listener.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import app.analytics.AnalyticsTracker
import app.media.file.DebugConfig
import app.util.LogUtils

class DialogClickListener(
        private val context: Context,
        private val dialog: ChooseDialog?,
        private var listener: View.OnClickListener
): View.OnClickListener {
    override fun onClick(button: View) {
        // The tag must be a non-null Int, otherwise this cast throws before anything else runs.
        when (button.tag as Int) {
            0 -> { }
            else -> {
                // Dismissal is skipped when the context is not an Activity or is finishing, but
                // logging and forwarding still happen.
                if(context is Activity) {
                    if (!context.isFinishing) {
                        // Errors from dismissing are caught so the click is still forwarded.
                        try {
                            dialog?.run { if (isShowing) dismiss() }
                        } catch (e: Exception) {
                            val error = "$e"
                            if (DebugConfig.debugEnabled && error != null) LogUtils.log("Thread.currentThread()", "a")
                        }
                    }
                }
                when (button.tag as Int) {
                    1 -> AnalyticsTracker.getInstance(context).logEvent("视频下载弹窗仅下载视频开始", "视频下载弹窗仅下载视频开始")
                    2 -> AnalyticsTracker.getInstance(context).logEvent("视频下载弹窗仅下载封面开始", "视频下载弹窗仅下载封面开始")
                    3 -> AnalyticsTracker.getInstance(context).logEvent("视频下载弹窗下载封面和视频开始", "视频下载弹窗下载封面和视频开始")
                }
                listener.onClick(button)
            }
        }
    }
}
