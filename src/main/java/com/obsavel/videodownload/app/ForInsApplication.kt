/*
 * Sets up the app process. Only in the main process, onCreate builds the OkDownload singleton over
 * an OkHttp connection factory, starts the statistics SDK with an install channel, reports
 * activation and open events, starts the ad SDK and hands the remaining setup to SdkInitTask on a
 * new thread. The same object also receives every activity's lifecycle callbacks. It forwards all
 * of them except onActivitySaveInstanceState to MoPub and records currentActivity. isForeground is
 * cleared in onActivityStopped and checked in onActivityStarted, so a return from the background
 * can show a loading dialog for an open ad, limited by a daily counter kept in preferences.
 */
package com.obsavel.videodownload.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import com.lornelio.ads.EnjoyAds
import com.liulishuo.okdownload.OkDownloadProvider
import com.mopub.common.MoPub
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import com.obsavel.maincomponent.app.VideoDownApplication

import donwloader.fb.storysaver.fbdownloader.R

import app.base.data.pref.VipSharePreference
import app.media.file.AppDebugCheck
import app.media.file.DebugConfig
import app.media.file.PrefsUtil
import app.ads.ProgressDialogManager
import app.analytics.AnalyticsTracker
import app.download.ContextHolder
import app.init.SdkInitTask
import okhttp3.OkHttpClient
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ForInsApplication : VideoDownApplication(), Application.ActivityLifecycleCallbacks {

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        val packageName = packageName
        // Compared with packageName so the setup below runs only in the default process, not in
        // any extra process the app starts.
        val processName: String = getCurrentProcessName(android.os.Process.myPid())
        if (packageName == processName) {
            //初始化下载器
            val httpBuilder = OkHttpClient.Builder()
            // Only the connect timeout is changed; every other OkHttp setting keeps the builder's
            // default.
            httpBuilder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
            val connectionFactory = DownloadOkHttp3Connection.Factory()
            connectionFactory.setBuilder(httpBuilder)
            val downloadBuilder = OkDownload.Builder(OkDownloadProvider.context)
            downloadBuilder.connectionFactory(connectionFactory)
            // Installs the configured downloader as the process-wide OkDownload instance.
            OkDownload.setSingletonInstance(downloadBuilder.build())
            // Download console logging is switched on only for a debuggable build.
            if (AppDebugCheck.isDebuggable(OkDownloadProvider.context)) {
                Util.enableConsoleLog()
            }
            val contextHolder = ContextHolder.getInstance()
            // Set before the channel lookup below, which reads the context back from the holder.
            contextHolder.context = this
            EnjoyStaInternal.getInstance().setDebug(false)
            EnjoyStaInternal.getInstance().init(this, 2);
            var channel = "GOOGLEPLAY";
            if (TextUtils.isEmpty("GOOGLEPLAY")) {
                //使用默认方式获取渠道
                val channelContext = contextHolder.context
                var metaChannel: String? = null
                if (channelContext != null) {
                    val packageManager = channelContext.packageManager
                    try {
                        val applicationInfo = packageManager.getApplicationInfo(
                            channelContext.packageName,
                            PackageManager.GET_META_DATA
                        )
                        val value = if (applicationInfo != null && applicationInfo.metaData != null) {
                            applicationInfo.metaData.get("UMENG_CHANNEL")
                        } else {
                            null
                        }
                        if (value != null) {
                            metaChannel = value.toString()
                        }
                    } catch (exception: PackageManager.NameNotFoundException) {
                        exception.printStackTrace()
                    }
                }
                if (metaChannel != null) {
                    channel = metaChannel
                }
            }
            // The channel is set on the statistics SDK before the events below are reported, and
            // it is also kept in the companion for other code.
            EnjoyStaInternal.getInstance().setRequestChannel(channel)
            ForInsApplication.channel = channel
            // 逻辑事件上报
            // 设备激活BI统计
            EnjoyStaInternal.getInstance().eventReportActiveDevice()
            EnjoyStaInternal.getInstance().eventRegisterDevice(null)
            // APP_OPEN is reported only when the holder's reportEnabled flag is set.
            if (ContextHolder.reportEnabled) {
                EnjoyStaInternal.getInstance().eventReportNormal("APP_OPEN")
            }
            if (DebugConfig.debugEnabled) {
                Log.i("ForInsApplication", "Thread.currentThread()" + Thread.currentThread())
            }
            EnjoyAds.init(this, "ENJOY_ADS_APP_ID")
            //Set Ad Test Mode
            EnjoyAds.setEnjoyTest(false);
            //Set Ad Mock Server
            EnjoyAds.setDebugServer(false);
            // The remaining SDK setup runs on a new thread, so onCreate returns without waiting
            // for it.
            Thread(SdkInitTask(this)).start()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        MoPub.onPause(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // isForeground starts true and is cleared only by onActivityStopped, so this block runs on
        // a return from the background, not on first launch.
        if (!isForeground){
            isForeground = true
            if (!activity.isFinishing){
                // VIP users skip the whole open-ad flow.
                val vipflag = VipSharePreference.isVip(activity)
                var isShowPro = true
                if (!vipflag) {
                    val msp = activity.getSharedPreferences("video_download_info", 0)
                    val opentimes = msp.getInt("open_ad_times", 0)//进入app的打开广告的次数
                    var isToday = false
                    val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
                    val nowDate = format.format(Date())
                    // The stored day is overwritten on the first start of each new day, so later
                    // starts that same day count as isToday.
                    if (nowDate != PrefsUtil.getString2(activity, "open_date")) {
                        isToday = false
                        PrefsUtil.putString2(activity, "open_date", nowDate)
                    } else {
                        isToday = true
                    }
                    // With 2 opens already counted, a later start on the same day shows nothing;
                    // on a new day the count is reset to 0 and the flow goes on. Counts of 0 or 1
                    // always go on.
                    if (opentimes >= 2 && isToday) {
                        isShowPro = false
                    } else if (opentimes >= 2 && !isToday) {
                        PrefsUtil.putInt2(activity, "open_ad_times", 0)
                    }
                    if (isShowPro) {
                        AnalyticsTracker.getInstance(activity)
                            .logEvent("开屏广告触发", "开屏广告触发");
                        val progressDialogManager = ProgressDialogManager.getInstance()
                        val loading = progressDialogManager.loading
                        // The dialog and the counter increment happen only when the manager's
                        // loading flag is set; otherwise only the analytics event is logged.
                        if (loading) {
                            var pdNow = ProgressDialog.show(
                                activity,
                                "",
                                activity.getString(R.string.str_loading)
                            )
                            progressDialogManager.progressDialog = pdNow
                            // Handler() binds to the looper of the calling thread, here the main
                            // thread, and dismisses the dialog after one second.
                            Handler().postDelayed(Runnable {
                                progressDialogManager.dismissProgress(activity)
                            }, 1000L)
                            val profile_setting: SharedPreferences = activity.getSharedPreferences("video_download_info", 0)
                            // Re-reads the counter, which may just have been reset above, and
                            // stores it plus one.
                            var opentimes_user= profile_setting.getInt("open_ad_times", 0)//进入app的打开广告的次数
                            PrefsUtil.putInt2(activity, "open_ad_times", opentimes_user+1)
                        }
                    }
                }
            }
        }
        MoPub.onStart(activity)
        //设置当前的Activity
        currentActivity = activity
    }
    @JvmField
    var isForeground = true
    override fun onActivityStopped(activity: Activity) {
        // Scans the running processes for this app's process at foreground importance. If it is
        // found, isForeground stays true; otherwise it is cleared. MoPub.onStop is called on every
        // path.
        val am = this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.runningAppProcesses
        if (tasks != null) {
            for (info in tasks) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && info.processName == applicationInfo.processName) {
                    isForeground = true
                    MoPub.onStop(activity)
                    return
                }
            }
            isForeground = false
            MoPub.onStop(activity)
        } else {
            isForeground = false
            MoPub.onStop(activity)
        }
    }


    override fun onActivityResumed(activity: Activity) {
        MoPub.onResume(activity)
        //设置当前的Activity
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        MoPub.onDestroy(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        MoPub.onCreate(activity)
    }


    /**
     * Finds the process name for pid in the running-process list. If several entries match, the
     * last one wins. It returns an empty string when the list is null or empty or has no match, so
     * the equality check in onCreate fails and setup is skipped.
     */
    private fun getCurrentProcessName(pid: Int): String {
        var procname = ""
        val manager =
            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        if (manager != null) {
            val processInfoList = manager.runningAppProcesses
            processInfoList?.let {
                if (processInfoList.isNotEmpty()) {
                    for (processInfo in manager.runningAppProcesses) {
                        if (processInfo.pid == pid) {
                            procname = processInfo.processName
                        }
                    }
                }
            }

        }
        return procname
    }





    companion object {
        /** The install channel, found in onCreate. */
        @JvmStatic
        var channel: String? = null
    }
}
