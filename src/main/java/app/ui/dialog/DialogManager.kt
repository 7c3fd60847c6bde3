/*
 * Builds and shows the app's modal dialogs: rate-us stars, rewarded-ad prompts, the
 * concurrent-download limit picker, a video download picker and the VIP subscription sheet. Each
 * show method inflates a ChooseDialog from a layout, binds nested listener classes that hold the
 * dialog and context, logs an analytics event and shows it. The listeners do the work and usually
 * close the dialog through dismissIfShowing. Shared state is the "video_download_info"
 * SharedPreferences file, the ProductIds SKUs, DownloadTaskFactory and the ad singletons.
 * showVipDialog must set ProductIds before its plan listeners run, and every completed purchase
 * goes through onSubscriptionSuccess.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.liulishuo.okdownload.DownloadTask
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.widget.RobotoBoldTextView
import com.obsavel.maincomponent.widget.RobotoRegularTextView
import com.obsavel.videodownload.mvvm.model.bean.MaxDownloadTaskBean
import com.obsavel.videodownload.mvvm.model.bean.ShuffleAdResponse
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity
import com.obsavel.videodownload.mvvm.ui.activity.WebViewActivity
import com.obsavel.videodownload.mvvm.ui.adapter.BaseAdapter
import com.obsavel.videodownload.mvvm.ui.adapter.MaxDownloadTaskAdapter
import com.obsavel.videodownload.mvvm.viewmodel.DownloadDialogViewModel

import donwloader.fb.storysaver.fbdownloader.R

import app.ads.RewardedAdManager
import app.ads.RewardedVideoManager
import app.ads.queue.RewardAdLoader
import app.analytics.AnalyticsTracker
import app.billing.purchase.BillingManager
import app.billing.purchase.ProductIds
import app.bean.FacebookUrlBean
import app.download.DownloadTaskFactory
import app.media.file.DebugConfig
import app.media.file.MarketUtils
import app.media.file.PrefsUtil
import app.repository.DownloadingDataLoad
import app.resource.ids.ViewIds

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.data.pref.VipSharePreference
import app.download2.DownloadEntity

/**
 * Holds no fields. Every show call builds a fresh dialog and listeners, so nothing carries over
 * between calls except what is written to preferences, ProductIds and the download and ad
 * singletons.
 */
object DialogManager {

    /**
     * A null context returns before any preference is read or any dialog is built.
     */
    fun showRateUsDialog(context: Context?, isShowTimes2: Boolean) {
        if (context == null) return
        // With isShowTimes2 false the dialog shows on every call and the counter is left alone.
        // With it true, only the second call shows it: stored 0 gives times 1, which is saved with
        // no dialog; stored 1 gives 2, which is saved and shown; stored 2 gives 3, which returns
        // before saving, so the counter stays at 2 and no later call shows it.
        if (isShowTimes2) {
            val savedTimes = if (context != null) {
                context.getSharedPreferences("video_download_info", 0).getInt("shared_pref_rate_us_new_times", 0)
            } else 0
            val times = savedTimes + 1
            if (times > 2) return
            // The counter is written before the != 2 check so that the first call still advances
            // it.
            PrefsUtil.putInt2(context, "shared_pref_rate_us_new_times", times)
            if (times != 2) return
        }
        // One listener instance serves all five stars and tells them apart by view id.
        val dialog = ChooseDialog(context, R.layout.dialog_evaluate)
        val l = RateStarClickListener(dialog, context)
        dialog.findViewById<View>(ViewIds.ivStar01)!!.setOnClickListener(l)
        dialog.findViewById<View>(ViewIds.ivStar02)!!.setOnClickListener(l)
        dialog.findViewById<View>(ViewIds.ivStar03)!!.setOnClickListener(l)
        dialog.findViewById<View>(ViewIds.ivStar04)!!.setOnClickListener(l)
        dialog.findViewById<View>(ViewIds.ivStar05)!!.setOnClickListener(l)
        AnalyticsTracker.getInstance(context).logEvent("五星好评弹出", "五星好评弹出")
        dialog.show()
    }

    /**
     * 点击五星好评
     */
    class RateStarClickListener(private val dialog: ChooseDialog, private val context: Context?) : View.OnClickListener {
        /**
         * Fills the stars up to the tapped one by setting image level 1 on each, so the star
         * drawables must react to levels. It dismisses 200 ms later so the filled stars stay
         * briefly visible. One to four stars only log an event. Five stars also store
         * "shared_pref_rate_us_already" and open the store page for the app's package.
         */
        override fun onClick(v: View) {
            when (v.getId()) {
                R.id.ivStar01 -> {
                    dialog.findViewById<ImageView>(ViewIds.ivStar01)!!.setImageLevel(1)
                    AnalyticsTracker.getInstance(context).logEvent("五星好评点击1-4星", "五星好评点击1-4星")
                    v.postDelayed(Runnable { dialog.dismiss() }, 200)
                }
                R.id.ivStar02 -> {
                    dialog.findViewById<ImageView>(ViewIds.ivStar01)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar02)!!.setImageLevel(1)
                    AnalyticsTracker.getInstance(context).logEvent("五星好评点击1-4星", "五星好评点击1-4星")
                    v.postDelayed(Runnable { dialog.dismiss() }, 200)
                }
                R.id.ivStar03 -> {
                    dialog.findViewById<ImageView>(ViewIds.ivStar01)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar02)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar03)!!.setImageLevel(1)
                    AnalyticsTracker.getInstance(context).logEvent("五星好评点击1-4星", "五星好评点击1-4星")
                    v.postDelayed(Runnable { dialog.dismiss() }, 200)
                }
                R.id.ivStar04 -> {
                    dialog.findViewById<ImageView>(ViewIds.ivStar01)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar02)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar03)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar04)!!.setImageLevel(1)
                    AnalyticsTracker.getInstance(context).logEvent("五星好评点击1-4星", "五星好评点击1-4星")
                    v.postDelayed(Runnable { dialog.dismiss() }, 200)
                }
                R.id.ivStar05 -> {
                    dialog.findViewById<ImageView>(ViewIds.ivStar01)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar02)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar03)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar04)!!.setImageLevel(1)
                    dialog.findViewById<ImageView>(ViewIds.ivStar05)!!.setImageLevel(1)
                    v.postDelayed(Runnable { dialog.dismiss() }, 200)
                    AnalyticsTracker.getInstance(context).logEvent("五星好评点击5星", "五星好评点击5星")
                    if (context != null) {
                        val editor = context.getSharedPreferences("video_download_info", 0).edit()
                        editor.putBoolean("shared_pref_rate_us_already", true).apply()
                    }
                    // Opening the store runs at once, while the 200 ms dismissal is still pending.
                    MarketUtils.openMarket(context, "donwloader.fb.storysaver.fbdownloader")
                }
            }
        }
    }

    // Show reward interstitial ad guide dialog
    fun showGuideRewardInterDialog(context: Context?) {
        // Counts down from 3 and then plays a rewarded ad by itself unless the user taps first.
        // Touching outside does not cancel it, so only a button or back press stops the countdown.
        if (context == null) return
        val dialog = ChooseDialog(context, R.layout.dialog_guide_rewarded_inter_ad)
        dialog.setCanceledOnTouchOutside(false)
        val tips = context.resources.getString(R.string.str_new_reward_tips_01)
        // The tip is formatted with "2". The colour span starts at the first "2" found in the
        // formatted string and covers two characters.
        val string = String.format(tips, "2")
        val i = string.indexOf("2", 0, true)
        val spannableString = SpannableString(string)
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FFDD00))
        spannableString.setSpan(colorSpan, i, i + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvGuideRewardTips = dialog.findViewById<RobotoBoldTextView>(ViewIds.tvGuideRewardTips)!!
        tvGuideRewardTips.text = spannableString
        val tvGuideRewardInterOk = dialog.findViewById<RobotoRegularTextView>(ViewIds.tvGuideRewardInterOk)!!
        // This initial label matches what the timer shows early on; after that, onTick rewrites
        // the label every second.
        tvGuideRewardInterOk.text = TextUtils.concat(context.resources.getString(R.string.str_ok), " (3s)")
        // 倒计时观看
        val timer = RewardCountDownTimer(context, dialog, 4000L, 1000L)
        timer.start()
        // A back press cancels rather than dismisses. Without stopping the timer here, onFinish
        // would still fire later and play the ad after the dialog is gone. Button clicks call
        // dismiss, which does not reach this listener, so the click listeners cancel the timer
        // themselves.
        dialog.setOnCancelListener { timer.cancel() }
        val clOk = dialog.findViewById<RelativeLayout>(ViewIds.llGuideRewardInterOk)!!
        val clCancel = dialog.findViewById<Button>(ViewIds.btnGuideRewardInterNo)!!
        // Mode 0 is the OK row and mode 1 the decline button.
        clOk.setOnClickListener(RewardInterstitialClickListener(0, context, dialog, timer))
        clCancel.setOnClickListener(RewardInterstitialClickListener(1, context, dialog, timer))
        AnalyticsTracker.getInstance(context).logEvent("展示激励插屏弹窗", "展示激励插屏弹窗")
        dialog.show()
    }

    /**
     * Mode 0 closes the dialog and stops the countdown so onFinish cannot also play the ad. It
     * then plays the ad at once if RewardedAdManager reports it loaded; otherwise nothing plays
     * and nothing is retried. Mode 1 only closes and stops. The ad call casts the context to
     * Activity and throws if it is anything else.
     */
    class RewardInterstitialClickListener(private val mode: Int, private val context: Context?, private val dialog: Dialog, private val timer: RewardCountDownTimer) : View.OnClickListener {
        override fun onClick(v: View) {
            when (mode) {
                0 -> {
                    dismissIfShowing(context, dialog)
                    timer.cancel()
                    // 播放激励插屏广告
                    AnalyticsTracker.getInstance(context).logEvent("倒计时激励广告触发", "倒计时激励广告触发")
                    val adMob = RewardedAdManager.getInstance()
                    if (adMob.loaded) {
                        AnalyticsTracker.getInstance(context).logEvent("激励插屏广告点击播放", "激励插屏广告点击播放")
                        RewardedAdManager.getInstance().showRewardedAd(context as Activity)
                    }
                }
                1 -> {
                    dismissIfShowing(context, dialog)
                    timer.cancel()
                }
            }
        }
    }

    /**
     * Keeps the dialog so it can relabel the OK text on each tick. onFinish follows the same ad
     * path as mode 0 of the click listener but logs an automatic-play event instead.
     */
    class RewardCountDownTimer(private val context: Context, private val dialog: Dialog, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            dismissIfShowing(context, dialog)
            // 播放激励插屏广告
            AnalyticsTracker.getInstance(context).logEvent("倒计时激励广告触发", "倒计时激励广告触发")
            val adMob = RewardedAdManager.getInstance()
            if (adMob.loaded) {
                AnalyticsTracker.getInstance(context).logEvent("激励插屏广告自动播放", "激励插屏广告自动播放")
                // The cast throws ClassCastException if the dialog was built from a context that
                // is not an Activity.
                RewardedAdManager.getInstance().showRewardedAd(context as Activity)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            val charSequence = TextUtils.concat(context.resources.getString(R.string.str_ok), " (", seconds.toString(), "s)")
            val tvGuideRewardInterOk = dialog.findViewById<RobotoRegularTextView>(ViewIds.tvGuideRewardInterOk)!!
            tvGuideRewardInterOk.text = charSequence
        }
    }

    // Show Max Task dialog
    fun showMaxTaskDialog(context: Context?) {
        // Offers limits 1 to 8 in a list anchored to the bottom of the screen. The choice lives in
        // the local maxNumber and is applied only when OK is tapped.
        if (context == null) return
        val dialog = ChooseDialog(context, R.layout.dialog_setting_max_task)
        val list = arrayListOf(
                MaxDownloadTaskBean(1, false, false),
                MaxDownloadTaskBean(2, false, false),
                MaxDownloadTaskBean(3, false, true),
                MaxDownloadTaskBean(4, false, false),
                MaxDownloadTaskBean(5, false, false),
                MaxDownloadTaskBean(6, false, false),
                MaxDownloadTaskBean(7, false, false),
                MaxDownloadTaskBean(8, false, false)
        )
        // Defaults to 3 when nothing is stored or reading fails. A stored value outside 1..8
        // leaves every row unchecked.
        var maxNumber = 3
        try {
            if (context != null) {
                val sp = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                maxNumber = sp.getInt("max_download_task", 3)
            }
        } catch (e: Exception) {
            if (DebugConfig.debugEnabled) {
                Thread.currentThread().name
            }
        }
        // The checked state is recomputed from maxNumber, overriding the booleans passed to the
        // bean constructors.
        for (bean in list) {
            bean.isChecked = bean.taskNumber == maxNumber
        }
        val adapter = MaxDownloadTaskAdapter(list)
        val rvDownloadSetting = dialog.findViewById<RecyclerView>(ViewIds.rvDownloadSetting)!!
        rvDownloadSetting.layoutManager = LinearLayoutManager(context)
        rvDownloadSetting.adapter = adapter
        adapter.itemClickListener = (object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, childView: View) {
                // Both the checkbox and the whole row select. Every row is cleared first so
                // exactly one stays checked. A full refresh follows because two rows change: the
                // old choice and the new one.
                if (childView.getId() == R.id.cbChooseMaxTask || childView.getId() == R.id.clItemSettingMaxTask) {
                    for (bean in list) {
                        bean.isChecked = (false)
                    }
                    list[position].isChecked = true
                    maxNumber = list[position].taskNumber
                    adapter.notifyDataSetChanged()
                }
            }
        })
        // Cancel only closes the dialog; the stored limit and the factory keep their previous
        // values.
        val cancel = dialog.findViewById<TextView>(ViewIds.tvCancel)!!
        cancel.setOnClickListener(CancelDialogClickListener(context, dialog))
        val ok = dialog.findViewById<TextView>(ViewIds.tvOk)!!
        // the selection may still change, so the listener reads the current value on click
        ok.setOnClickListener(MaxTaskOkClickListener({ maxNumber }, context, dialog))
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Closes through dismissIfShowing, so nothing happens when the context is not a running
     * Activity.
     */
    class CancelDialogClickListener(private val context: Context?, private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dismissIfShowing(context, dialog)
        }
    }

    /**
     * Applies the chosen limit in three steps. It sets the limit on DownloadTaskFactory, then
     * saves it under "max_download_task" so the next dialog preselects it, then reschedules queued
     * downloads in the background. The dialog closes right after the coroutine is launched,
     * without waiting for it.
     */
    class MaxTaskOkClickListener(private val maxNumber: () -> Int, private val context: Context?, private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            DownloadTaskFactory.instance.setMaxConcurrentTasks(maxNumber())
            if (context != null) {
                try {
                    val editor = context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit()
                    editor?.putInt("max_download_task", maxNumber())
                    editor?.apply()
                } catch (e: Exception) {
                    if (DebugConfig.debugEnabled) {
                        Thread.currentThread().name
                    }
                }
            }
            // A new IO scope is created for each click and ended by cancel() at the end of the
            // block. It is tied to neither the dialog nor the Activity, so rescheduling continues
            // after the dialog closes.
            CoroutineScope(Dispatchers.IO).launch {
                val pendingList: ArrayList<TaskEntity> = ArrayList()
                // Loads the in-progress download records and copies the fields needed for matching
                // and listener creation into TaskEntity objects. A null result leaves the list
                // empty, and both passes below then do nothing.
                val temp = withContext(Dispatchers.IO, DownloadingDataLoad(null) as suspend CoroutineScope.() -> List<DownloadEntity>?)
                if (temp != null) {
                    for (item in temp) {
                        val entity = TaskEntity()
                        entity.file = item.file
                        entity.downloadType = item.downloadType
                        entity.downloadUrl = item.downloadUrl
                        entity.currentOffset = item.currentOffset
                        entity.totalLength = item.totalLength
                        entity.downloadFrom = item.downloadFrom
                        pendingList.add(entity)
                    }
                }
                // First pass: for each downloadType 0 record whose url and file name match a
                // pending task, that task is cancelled. A fresh DownloadTask for the same url,
                // directory and file name replaces it at the same index, with priority 10,
                // progress callbacks at most every 1000 ms, one connection, and no skip for
                // already completed files. Every record's file must be non-null, or the !! throws.
                for (entry in pendingList) {
                    var index = 0
                    for (task in DownloadTaskFactory.pendingTasks) {
                        if (entry.downloadUrl.equals(task.url) && entry.file!!.name.equals(task.file?.name) && entry.downloadType == 0) {
                            val pendingTaskKey = task
                            task.cancel()
                            val newTask: DownloadTask = DownloadTask.Builder(pendingTaskKey.url, pendingTaskKey.parentFile.path, pendingTaskKey.filename)
                                    .setPriority(10)
                                    .setMinIntervalMillisCallbackProcess(1000)
                                    .setPassIfAlreadyCompleted(false)
                                    .setConnectionCount(1)
                                    .build()
                            DownloadTaskFactory.pendingTasks[index] = newTask
                        }
                        // index advances for every pending task, matched or not, so each
                        // replacement lands at the matched task's position.
                        index++
                    }
                }
                // Second pass: enqueues each pending task that matches a record by url and file
                // name, unless the record's downloadType is 1 or 2, using a listener built from
                // that record. Tasks replaced in the first pass are enqueued in their new form
                // because the list was updated in place.
                for (entry in pendingList) {
                    for (task in DownloadTaskFactory.pendingTasks) {
                        if (entry.downloadUrl.equals(task.url) && entry.file!!.name.equals(task.file?.name) && entry.downloadType != 1 && entry.downloadType != 2) {
                            task.enqueue(DownloadTaskFactory.instance.createListener(entry))
                        }
                    }
                }
                // Ends this one-off scope once both passes are done.
                cancel()
            }
            // Same Activity and isShowing guard as dismissIfShowing; any exception from dismiss is
            // swallowed.
            if (context == null || context !is Activity || context.isFinishing) {
                return
            }
            if (dialog != null && dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    if (DebugConfig.debugEnabled) {
                        Thread.currentThread().name
                    }
                }
            }
        }
    }

    // Show download dialog for Facebook videos
    fun showFacebookDownloadDialog(context: Context?, dialogViewModel: DownloadDialogViewModel, videoUrl: String?, bean: FacebookUrlBean?, listener: FacebookDialogListener) {
        // Builds a download picker for one parsed post. The header images and text come from bean,
        // and which rows appear depends on which sources are present.
        if (context == null) return
        val dialog = ChooseDialog(context, R.layout.dialog_facebook_download)
        if (bean != null) {
            // Glide loads the thumbnail as is and the avatar circle-cropped; the avatar's
            // placeholder and error image are the same default drawable.
            Glide.with(context).load(bean.videoThumbUrl).into(dialog.findViewById<ImageView>(R.id.ivDialogFacebookVideo)!!)
            Glide.with(context).load(bean.headThumbUrl)
                    .circleCrop()
                    .placeholder(R.drawable.ic_download_video_avatar_nor)
                    .error(R.drawable.ic_download_video_avatar_nor)
                    .into(dialog.findViewById<ImageView>(R.id.ivDialogFacebookHead)!!)
            val tvDialogFacebookName = dialog.findViewById<RobotoBoldTextView>(ViewIds.tvDialogFacebookName)!!
            tvDialogFacebookName.text = bean.headName
            val tvDialogFacebookText = dialog.findViewById<RobotoRegularTextView>(ViewIds.tvDialogFacebookText)!!
            tvDialogFacebookText.text = bean.storyText
        }
        // hd or sd
        if (bean == null || (TextUtils.isEmpty(bean?.hdSrc) && TextUtils.isEmpty(bean?.sdSrc))) {
            if (videoUrl == null || videoUrl.isEmpty()) {
                dialog.findViewById<View>(R.id.rlDialogFacebookDownload)!!.visibility = View.GONE
                // hd
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadHd)!!.visibility = View.GONE
                // sd
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadSd)!!.visibility = View.GONE
            } else {
                if (DebugConfig.debugEnabled) {
                    Thread.currentThread().name
                }
                dialog.findViewById<View>(R.id.rlDialogFacebookDownload)!!.visibility = View.VISIBLE
                // hd
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadHd)!!.visibility = View.GONE
                // sd
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadSd)!!.visibility = View.GONE
                // Mode 2 carries the raw url String, while the other modes carry the bean.
                dialog.findViewById<View>(R.id.rlDialogFacebookDownload)!!.setOnClickListener(FacebookDownloadClickListener(2, dialog, context, listener, videoUrl))
                // The size label and progress bar for this url are handed to the view model, which
                // fills them in.
                dialogViewModel.getDownloadFileLength(
                        videoUrl,
                        dialog.findViewById(R.id.tvDialogFacebookDownloadSize),
                        dialog.findViewById(R.id.pbDialogFacebookDownload)
                )
            }
        } else {
            // With a source in bean, the generic row is hidden. The hd and sd rows each appear
            // only when their own url is non-empty, so one or both may show.
            dialog.findViewById<View>(R.id.rlDialogFacebookDownload)!!.visibility = View.GONE
            // hd
            if (!TextUtils.isEmpty(bean?.hdSrc)) {
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadHd)!!.visibility = View.VISIBLE
                dialog.findViewById<RelativeLayout>(R.id.rlDialogFacebookDownloadHd)!!.setOnClickListener(FacebookDownloadClickListener(0, dialog, context, listener, bean))
                dialogViewModel.getDownloadFileLength(
                        bean?.hdSrc,
                        dialog.findViewById(R.id.tvDialogFacebookDownloadHdSize),
                        dialog.findViewById(R.id.pbDialogFacebookDownloadHd)
                )
            } else {
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadHd)!!.visibility = View.GONE
            }
            // sd
            if (!TextUtils.isEmpty(bean?.sdSrc)) {
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadSd)!!.visibility = View.VISIBLE
                dialog.findViewById<RelativeLayout>(R.id.rlDialogFacebookDownloadSd)!!.setOnClickListener(FacebookDownloadClickListener(1, dialog, context, listener, bean))
                dialogViewModel.getDownloadFileLength(
                        bean?.sdSrc,
                        dialog.findViewById(R.id.tvDialogFacebookDownloadSdSize),
                        dialog.findViewById(R.id.pbDialogFacebookDownloadSd)
                )
            } else {
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadSd)!!.visibility = View.GONE
            }
        }
        // audio
        if (bean == null || bean.audioUrlList == null) {
            dialog.findViewById<View>(R.id.rlDialogFacebookDownloadAudio)!!.visibility = View.GONE
        } else {
            if (bean.audioUrlList!!.size > 0) {
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadAudio)!!.visibility = View.VISIBLE
                dialog.findViewById<RelativeLayout>(R.id.rlDialogFacebookDownloadAudio)!!.setOnClickListener(FacebookDownloadClickListener(3, dialog, context, listener, bean))
                dialogViewModel.getDownloadFileLength(
                        bean.audioUrlList!![0].baseUrl,
                        dialog.findViewById(R.id.tvDialogFacebookDownloadAudioSize),
                        dialog.findViewById(R.id.pbDialogFacebookDownloadAudio)
                )
            } else {
                dialog.findViewById<View>(R.id.rlDialogFacebookDownloadAudio)!!.visibility = View.GONE
            }
        }
        // The watch row is bound in every case, even when no url exists; the listener then passes
        // null.
        dialog.findViewById<RelativeLayout>(R.id.rlDialogFacebookWatch)!!.setOnClickListener(FacebookWatchClickListener(videoUrl, bean, listener))
        dialog.show()
    }

    /**
     * mode picks the url passed to listener.onDownloadClick: 0 gives hdSrc, 1 gives sdSrc and 3
     * gives the first audio baseUrl, each read from a FacebookUrlBean in data; 2 passes data
     * itself as a String. A data value of the wrong type for its mode throws ClassCastException.
     * Every mode closes the dialog first, calling dismiss directly without the Activity checks.
     */
    class FacebookDownloadClickListener(private val mode: Int, private val dialog: Dialog, private val context: Context?, private val listener: FacebookDialogListener, private val data: Any?) : View.OnClickListener {
        override fun onClick(v: View) {
            when (mode) {
                0 -> {
                    (dialog as ChooseDialog).dismiss()
                    AnalyticsTracker.getInstance(context).logEvent("HOME_FACEBOOK_CLICK_HD_DOWNLOAD", "弹窗点击高清下载")
                    listener.onDownloadClick(v, (data as FacebookUrlBean).hdSrc)
                }
                1 -> {
                    (dialog as ChooseDialog).dismiss()
                    AnalyticsTracker.getInstance(context).logEvent("HOME_FACEBOOK_CLICK_SD_DOWNLOAD", "弹窗点击标清下载")
                    listener.onDownloadClick(v, (data as FacebookUrlBean).sdSrc)
                }
                2 -> {
                    (dialog as ChooseDialog).dismiss()
                    AnalyticsTracker.getInstance(context).logEvent("HOME_FACEBOOK_CLICK_DOWNLOAD", "高清视频下载")
                    listener.onDownloadClick(v, data as String)
                }
                3 -> {
                    (dialog as ChooseDialog).dismiss()
                    AnalyticsTracker.getInstance(context).logEvent("HOME_FACEBOOK_CLICK_AUDIO_DOWNLOAD", "弹窗点击音频下载")
                    listener.onDownloadClick(v, (data as FacebookUrlBean).audioUrlList!![0].baseUrl)
                }
            }
        }
    }

    /**
     * The host receives the chosen url and the tapped view through onDownloadClick, and the url to
     * play through onVideoUrlSelected.
     */
    interface FacebookDialogListener {
        fun onDownloadClick(view: View?, url: String?)
        fun onVideoUrlSelected(url: String?)
    }

    /**
     * Leaves the dialog open. A non-empty videoUrl always wins over bean; with a null bean and no
     * videoUrl the listener receives null.
     */
    class FacebookWatchClickListener(private val videoUrl: String?, private val bean: FacebookUrlBean?, private val listener: FacebookDialogListener) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!TextUtils.isEmpty(videoUrl)) {
                listener.onVideoUrlSelected(videoUrl)
            } else {
                // prefer the sd source, otherwise the hd one
                listener.onVideoUrlSelected(if (bean?.sdSrc.isNullOrEmpty()) bean?.hdSrc else bean?.sdSrc)
            }
        }
    }

    // Show google vip success dialog
    fun showGoogleVipSuccessDialog(activity: Activity?): Dialog? {
        // Returns null without showing anything when there is no Activity or it is finishing. The
        // returned dialog lets the caller close it later.
        if (activity == null || activity.isFinishing) return null
        val dialog = ChooseDialog(activity, R.layout.dialog_google_vip_success)
        val tvGoogleVipSuccessQuit = dialog.findViewById<TextView>(R.id.tvGoogleVipSuccessQuit)!!
        tvGoogleVipSuccessQuit.setOnClickListener(CloseDialogClickListener(activity, dialog))
        dialog.show()
        return dialog
    }

    /**
     * Same behaviour as CancelDialogClickListener, taking an Activity.
     */
    class CloseDialogClickListener(private val activity: Activity?, private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dismissIfShowing(activity, dialog)
        }
    }

    /**
     * Central close used by most listeners. It acts only when context is an Activity that is not
     * finishing and the dialog is showing, and it swallows any exception from dismiss. A dialog
     * built from a context that is not an Activity is never closed here.
     */
    private fun dismissIfShowing(context: Context?, dialog: Dialog?) {
        if (context == null || context !is Activity || context.isFinishing) {
            return
        }
        if (dialog != null && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                if (DebugConfig.debugEnabled) {
                    Thread.currentThread().name
                }
            }
        }
    }

    // Show guide reward ad dialog
    fun showGuideRewardAdDialog(context: Context?) {
        // Offers a choice between subscribing and watching a rewarded ad; the count in its text is
        // formatted with 2.
        if (context == null) return
        val dialog = ChooseDialog(context, R.layout.dialog_guide_rewarded_ad)
        dialog.setCanceledOnTouchOutside(false)
        val tvGuideRewardNum = dialog.findViewById<TextView>(R.id.tvGuideRewardNum)!!
        tvGuideRewardNum.text = String.format(context.resources.getString(R.string.str_guide_reward_btn_des_02), 2)
        // Mode 0 closes, mode 1 subscribes and mode 2 watches an ad.
        dialog.findViewById<Button>(R.id.btnGuideRewardClose)!!.setOnClickListener(GuideRewardClickListener(0, context, dialog))
        dialog.findViewById<LinearLayout>(R.id.lLGuideRewardShowSub)!!.setOnClickListener(GuideRewardClickListener(1, context, dialog))
        dialog.findViewById<LinearLayout>(R.id.lLGuideRewardShowAd)!!.setOnClickListener(GuideRewardClickListener(2, context, dialog))
        AnalyticsTracker.getInstance(context).logEvent("展示选择订阅和插屏弹框", "展示选择订阅和插屏弹框")
        dialog.show()
    }

    /**
     * Mode 1 opens the VIP dialog with type 5 before closing this one, so its events are tagged
     * with the download-limit source; the context must be an Activity or the cast throws. Mode 2
     * tries RewardedVideoManager first, then RewardedAdManager, and closes this dialog only when
     * an ad is actually shown.
     */
    class GuideRewardClickListener(private val mode: Int, private val context: Context?, private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            when (mode) {
                0 -> dismissIfShowing(context, dialog)
                1 -> {
                    AnalyticsTracker.getInstance(context).logEvent("下载限制点击订阅", "")
                    showVipDialog(context as Activity, 5)
                    dismissIfShowing(context, dialog)
                }
                2 -> {
                    AnalyticsTracker.getInstance(context).logEvent("下载限制点击广告", "")
                    // 点击播放
                    AnalyticsTracker.getInstance(context).logEvent("选择会员与广告激励广告触发", "选择会员与广告激励广告触发")
                    val adMax = RewardedVideoManager.getInstance()
                    if (adMax.loaded) {
                        val videoManager = RewardedVideoManager.getInstance()
                        videoManager.showVideo(context)
                        dismissIfShowing(context, dialog)
                    } else {
                        val adMob: RewardedAdManager = RewardedAdManager.getInstance()
                        if (adMob.loaded) {
                            val mAdMob = RewardedAdManager.getInstance()
                            mAdMob.showRewardedAd(context as Activity)
                            dismissIfShowing(context, dialog)
                        } else {
                            // Neither ad is loaded, so the dialog stays open. A toast goes to the
                            // current Activity if there is one, and the loader restarts loading
                            // from index 0.
                            val activity: Activity? = VideoDownApplication.instance.currentActivity
                            if (activity != null) {
                                Toast.makeText(VideoDownApplication.instance.currentActivity, R.string.str_guide_reward_tips, Toast.LENGTH_SHORT).show()
                            }
                            val loader: RewardAdLoader = RewardAdLoader.getInstance()
                            loader.index = 0
                            loader.loadNext()
                        }
                    }
                }
            }
        }
    }

    // Show vip dialog
    fun showVipDialog(activity: Activity, type: Int): Dialog? {
        // Only a destroyed Activity is rejected, so a finishing one still gets the dialog. type,
        // from 1 to 5, tags the analytics events; any other value shows the dialog without
        // logging.
        if (activity.isDestroyed) return null
        val dialog = ChooseDialog(activity, R.layout.dialog_google_vip)
        val tvVipPriceMonth = dialog.findViewById<TextView>(R.id.tvVipPriceMonth)!!
        val llVipPriceYear = dialog.findViewById<LinearLayout>(R.id.llVipPriceYear)!!
        val tvVipPriceYearFree = dialog.findViewById<TextView>(R.id.tvVipPriceYearFree)!!
        val tvVipPriceYear = dialog.findViewById<TextView>(R.id.tvVipPriceYear)!!
        val tvGoogleVipQuit = dialog.findViewById<TextView>(R.id.tvGoogleVipQuit)!!
        val tvRemoveLimit = dialog.findViewById<RobotoRegularTextView>(ViewIds.tvRemoveLimit)!!
        tvRemoveLimit.text = String.format(activity.resources.getString(R.string.str_vip_remove_limit), 2)
        // Billing is initialised on every show, before prices are read.
        BillingManager.getInstance().init(activity)
        var shuffleAdResponse: ShuffleAdResponse? = null
        // 按广告渠道配置选择订阅商品
        val appAdChannel = activity.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getString("appAdChannel", "")
        if (!TextUtils.isEmpty(appAdChannel)) {
            shuffleAdResponse = Gson().fromJson(appAdChannel, ShuffleAdResponse::class.java)
        }
        if (shuffleAdResponse != null) {
            // ProductIds is global: the plan listeners read it at click time, so these assignments
            // must come before either listener can run.
            ProductIds.monthSku = if (!TextUtils.isEmpty(shuffleAdResponse.ordinaryMonth)) shuffleAdResponse.ordinaryMonth else "downloaderforfb.month.3"
            ProductIds.yearSku = if (!TextUtils.isEmpty(shuffleAdResponse.ordinaryYear)) shuffleAdResponse.ordinaryYear else "downloaderforfb.year.3"
        } else {
            ProductIds.monthSku = "downloaderforfb.month.3"
            ProductIds.yearSku = "downloaderforfb.year.3"
        }
        // The price text is replaced only when getPurchase returns details; otherwise the layout's
        // own text stays.
        val monthSkuDetails = BillingManager.getInstance().getPurchase(ProductIds.monthSku)
        if (monthSkuDetails != null) {
            tvVipPriceMonth.text = String.format(activity.resources.getString(R.string.vip_one_month), monthSkuDetails.price)
        }
        val yearSkuDetails = BillingManager.getInstance().getPurchase(ProductIds.yearSku)
        if (yearSkuDetails != null) {
            tvVipPriceYear.text = String.format(activity.resources.getString(R.string.string_vip_buy_year_des), yearSkuDetails.price)
        }
        // 默认选中年订阅
        tvVipPriceMonth.isSelected = (false)
        // The yearly plan starts selected. The month text gets the accent colour and the year
        // texts turn white, the same state VipYearClickListener sets.
        tvVipPriceMonth.setTextColor(ContextCompat.getColor(activity, R.color.color_E9196C))
        llVipPriceYear.isSelected = (true)
        tvVipPriceYearFree.setTextColor(ContextCompat.getColor(activity, R.color.color_white))
        tvVipPriceYear.setTextColor(ContextCompat.getColor(activity, R.color.color_white))
        // 协议和条款
        val text = activity.resources.getText(R.string.string_vip_term_privacy)
        val privacy = SpannableStringBuilder()
        privacy.append(text)
        val privacySpan = PrivacyPolicySpan(activity)
        // The whole terms text is one clickable span, so a tap anywhere on it opens the policy
        // page.
        privacy.setSpan(privacySpan, 0, privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 为了使 ClickableSpan 可点击，必须设置 LinkMovementMethod
        val tvGoogleVipPurchaseInfo = dialog.findViewById<RobotoRegularTextView>(R.id.tvGoogleVipPurchaseInfo)!!
        tvGoogleVipPurchaseInfo.movementMethod = LinkMovementMethod.getInstance()
        dialog.findViewById<RobotoRegularTextView>(R.id.tvGoogleVipPurchaseInfo)!!.append(privacy)
        // 点击月
        tvVipPriceMonth.setOnClickListener(VipMonthClickListener(activity, type, tvVipPriceMonth, llVipPriceYear, tvVipPriceYearFree, tvVipPriceYear, dialog))
        // 点击年
        llVipPriceYear.setOnClickListener(VipYearClickListener(activity, type, tvVipPriceMonth, llVipPriceYear, tvVipPriceYearFree, tvVipPriceYear, dialog))
        // 退出
        tvGoogleVipQuit.setOnClickListener(ExitDialogClickListener(activity, dialog))
        // Touching outside does not close the dialog. Only quit, back or a completed purchase
        // does.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Logged after show, so a type that fails nothing above still records one display per
        // call.
        when (type) {
            1 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_SHOW_VIP", "点击首页VIP按钮展示订阅")
            2 -> {
                AnalyticsTracker.getInstance(activity).logEvent("订阅页面展示", "新用户促销")
                AnalyticsTracker.getInstance(activity).logEvent("SUB_SHOW_FIRST", "首次安装展示订阅")
            }
            3 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_SHOW_SETTINGS", "点击素材展示订阅")
            4 -> {
                AnalyticsTracker.getInstance(activity).logEvent("订阅页面展示", "保险箱")
                AnalyticsTracker.getInstance(activity).logEvent("SUB_SHOW_BOX", "文件加密订阅页展示")
            }
            5 -> AnalyticsTracker.getInstance(activity).logEvent("订阅页面展示", "下载次数限制")
        }
        return dialog
    }

    /**
     * A tap both highlights the yearly plan and immediately starts the purchase for
     * ProductIds.yearSku; there is no separate confirm step. On success it calls
     * onSubscriptionSuccess, logs by type and then closes the dialog. On failure it clears the VIP
     * flag and leaves the dialog open for another try.
     */
    class VipYearClickListener(private val activity: Activity, private val type: Int, private val tvVipPriceMonth: TextView, private val llVipPriceYear: LinearLayout, private val tvVipPriceYearFree: TextView, private val tvVipPriceYear: TextView, private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                1 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_CLICK_YEAR_VIP", "首页VIP点击年")
                2 -> {
                    AnalyticsTracker.getInstance(activity).logEventWithParam("订阅页面点击", "新用户促销", "年订阅")
                    AnalyticsTracker.getInstance(activity).logEvent("SUB_CLICK_YEAR_FIRST", "首次安装点击年")
                }
                3 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_CLICK_YEAR_SETTINGS", "素材VIP点击年")
                4 -> {
                    AnalyticsTracker.getInstance(activity).logEventWithParam("订阅页面点击", "保险箱", "年订阅")
                    AnalyticsTracker.getInstance(activity).logEvent("SUB_CLICK_YEAR_BOX", "文件加密点击年")
                }
                5 -> AnalyticsTracker.getInstance(activity).logEventWithParam("订阅页面点击", "下载次数限制", "年订阅")
            }
            tvVipPriceMonth.isSelected = false
            llVipPriceYear.isSelected = true
            tvVipPriceMonth.setTextColor(ContextCompat.getColor(activity, R.color.color_E9196C))
            tvVipPriceYearFree.setTextColor(ContextCompat.getColor(activity, R.color.color_white))
            tvVipPriceYear.setTextColor(ContextCompat.getColor(activity, R.color.color_white))
            BillingManager.getInstance().subscribe(activity, ProductIds.yearSku, object : BillingManager.PurchaseListener {
                override fun onPurchased(s: String?, s1: String?, l: Long, s2: String?) {
                    onSubscriptionSuccess(activity)
                    when (type) {
                        1 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_SUC_YEAR_VIP", "首页VIP年购买成功")
                        2 -> {
                            AnalyticsTracker.getInstance(activity).logEventWithParam("订阅成功", "新用户促销", "年订阅")
                            AnalyticsTracker.getInstance(activity).logEvent("SUB_SUC_YEAR_FIRST", "首次安装年购买成功")
                        }
                        3 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_SUC_YEAR_SETTINGS", "素材VIP年购买成功")
                        4 -> {
                            AnalyticsTracker.getInstance(activity).logEventWithParam("订阅成功", "保险箱", "年订阅")
                            AnalyticsTracker.getInstance(activity).logEvent("SUB_SUC_YEAR_BOX", "文件加密购买年成功")
                        }
                        5 -> AnalyticsTracker.getInstance(activity).logEventWithParam("订阅成功", "下载次数限制", "年订阅")
                    }
                    dismissIfShowing(activity, dialog)
                }

                override fun onFailure(s: String?) {
                    VipSharePreference.setVip(activity, false)
                }
            })
        }
    }

    /**
     * Mirrors VipYearClickListener for ProductIds.monthSku, with the highlight colours swapped so
     * the month text is white and the year texts take the accent.
     */
    class VipMonthClickListener(private val activity: Activity, private val type: Int, private val tvVipPriceMonth: TextView, private val llVipPriceYear: LinearLayout, private val tvVipPriceYearFree: TextView, private val tvVipPriceYear: TextView, private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                1 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_CLICK_MONTH_VIP", "首页VIP点击月")
                2 -> {
                    AnalyticsTracker.getInstance(activity).logEventWithParam("订阅页面点击", "新用户促销", "月订阅")
                    AnalyticsTracker.getInstance(activity).logEvent("SUB_CLICK_MONTH_FIRST", "首次安装点击月")
                }
                3 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_CLICK_MONTH_SETTINGS", "素材VIP点击月")
                4 -> {
                    AnalyticsTracker.getInstance(activity).logEventWithParam("订阅页面点击", "保险箱", "月订阅")
                    AnalyticsTracker.getInstance(activity).logEvent("SUB_CLICK_MONTH_BOX", "文件加密点击月")
                }
                5 -> AnalyticsTracker.getInstance(activity).logEventWithParam("订阅页面点击", "下载次数限制", "月订阅")
            }
            tvVipPriceMonth.isSelected = true
            llVipPriceYear.isSelected = false
            tvVipPriceMonth.setTextColor(ContextCompat.getColor(activity, R.color.color_white))
            tvVipPriceYearFree.setTextColor(ContextCompat.getColor(activity, R.color.color_E9196C))
            tvVipPriceYear.setTextColor(ContextCompat.getColor(activity, R.color.color_E9196C))
            BillingManager.getInstance().subscribe(activity, ProductIds.monthSku, object : BillingManager.PurchaseListener {
                override fun onPurchased(s: String?, s1: String?, l: Long, s2: String?) {
                    onSubscriptionSuccess(activity)
                    when (type) {
                        1 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_SUC_MONTH_VIP", "首页VIP月购买成功")
                        2 -> {
                            AnalyticsTracker.getInstance(activity).logEventWithParam("订阅成功", "新用户促销", "月订阅")
                            AnalyticsTracker.getInstance(activity).logEvent("SUB_SUC_MONTH_FIRST", "首次安装月购买成功")
                        }
                        3 -> AnalyticsTracker.getInstance(activity).logEvent("SUB_SUC_MONTH_SETTINGS", "素材VIP月购买成功")
                        4 -> {
                            AnalyticsTracker.getInstance(activity).logEventWithParam("订阅成功", "保险箱", "月订阅")
                            AnalyticsTracker.getInstance(activity).logEvent("SUB_SUC_MONTH_BOX", "文件加密购买月成功")
                        }
                        5 -> AnalyticsTracker.getInstance(activity).logEventWithParam("订阅成功", "下载次数限制", "月订阅")
                    }
                    dismissIfShowing(activity, dialog)
                }

                override fun onFailure(s: String?) {
                    VipSharePreference.setVip(activity, false)
                }
            })
        }
    }

    /**
     * A tap starts WebViewActivity with the policy page address in the "url" extra.
     */
    class PrivacyPolicySpan(private val activity: Activity) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("url", "https://docs.example/privacy/privacy_policy.html")
            activity.startActivity(intent)
        }

        /**
         * linkColor must be set before super, because ClickableSpan.updateDrawState paints the
         * text in ds.linkColor and underlines it.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.linkColor = ContextCompat.getColor(activity, R.color.color_B5B5B5)
            super.updateDrawState(ds)
        }
    }

    /**
     * Quit button: closes through dismissIfShowing, with no analytics event and no change to the
     * VIP flag.
     */
    class ExitDialogClickListener(private val activity: Activity?, private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dismissIfShowing(activity, dialog)
        }
    }

    /**
     * Both purchase listeners call this. It sets the VIP flag, then shows the success dialog above
     * the still-open VIP dialog, which the caller closes afterwards. A null or finishing Activity
     * gets neither the flag nor the dialog.
     */
    fun onSubscriptionSuccess(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        VipSharePreference.setVip(activity, true)
        // VIP Success dialog
        showGoogleVipSuccessDialog(activity)
        AnalyticsTracker.getInstance(activity).logEvent("SUB_SUCCESS", "购买成功")
    }

    interface DialogCallback {
        fun onAction()
    }
}
