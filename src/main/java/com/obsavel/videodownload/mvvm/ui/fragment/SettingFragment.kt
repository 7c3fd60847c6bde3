/*
 * Drives the settings screen inflated from layout_navigation. onViewCreated registers this
 * fragment as click listener on each row, shows the download folder path and, for an Arabic
 * locale, aligns that path to the end. onClick dispatches on the view id: most branches open an
 * activity, a dialog or a share sheet and log an analytics event. One branch reaches into the
 * hosting MainActivity to jump to the downloads page, so the fragment relies on that host. Clicks
 * are handled only after onViewCreated has set the listeners.
 */
package com.obsavel.videodownload.mvvm.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton

import com.obsavel.maincomponent.base.BaseFragment
import com.obsavel.maincomponent.widget.RobotoRegularTextView
import com.obsavel.videodownload.mvvm.ui.activity.InstructionsActivity
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity
import com.obsavel.videodownload.mvvm.ui.activity.MoreAppsActivity
import com.obsavel.videodownload.mvvm.ui.activity.PutPinActivity
import com.obsavel.videodownload.mvvm.ui.activity.SetPinActivity
import com.obsavel.videodownload.mvvm.ui.activity.WebViewActivity
import com.obsavel.ijkplayer_ui.view.CustomViewPager

import donwloader.fb.storysaver.fbdownloader.R

import app.ui.dialog.ChooseDialog
import app.ui.dialog.DialogManager
import app.ui.dialog.OkDialogClickListener
import app.download.ShareHelper
import app.download.StoragePaths
import app.resource.ids.ViewIds
import app.analytics.AnalyticsTracker
import app.media.file.DebugConfig
import app.media.file.PrefsUtil

/**
 * Serves as the View.OnClickListener for the nine rows wired in onViewCreated, so every one of
 * their clicks is routed through onClick by view id.
 */
class SettingFragment: BaseFragment(), View.OnClickListener {


    /**
     * A null view, or an id that matches no branch, does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.llNavigationInstruction -> {
                val intent = Intent(context, InstructionsActivity::class.java)
                startActivity(intent)
                AnalyticsTracker.getInstance(context)
                    .logEvent(
                        "SETTINGS_CLICK_INSTRUCTIONS", "设置点击使用说明"
                    )

            }
            R.id.rlNavigationMoreApps -> {
                val intent = Intent(context, MoreAppsActivity::class.java)
                startActivity(intent)
                AnalyticsTracker.getInstance(context)
                    .logEvent(
                        "SETTING_CLICK_MORE_APPS", "设置点击更多应用"
                    )
            }
            // Logs the event first, then shows DialogManager's max-task dialog with this
            // fragment's context.
            R.id.llNavigationMaxDownloadSetting -> {
                AnalyticsTracker.getInstance(context)
                    .logEvent(
                        "点击主页下载任务设置", "点击主页下载任务设置"
                    )
                DialogManager.showMaxTaskDialog(this.context)
            }
            // The title comes from string resources, and the policy page opens in the in-app
            // WebViewActivity.
            R.id.llNavigationPrivacy -> {
                val title = resources.getString(R.string.str_navigation_privacy)
                WebViewActivity.start(this.context, "https://docs.example/privacy/privacy_policy.html", title)

                AnalyticsTracker.getInstance(context)
                    .logEvent(
                        "SETTINGS_CLICK_PRIVACY_POLICY", "设置点击隐私政策"
                    )
            }
            R.id.llNavigationShareApp -> {
                AnalyticsTracker.getInstance(context)
                    .logEvent(
                        "SETTING_CLICK_SHAREUS", "设置页点击分享应用"
                    )
                // TextUtils.concat joins the share text resource and the store link into one
                // CharSequence, which is turned into a String for ShareHelper.
                val shareContent = TextUtils.concat(resources.getString(R.string.str_share_app_content),
                    "https://play.google.com/store/apps/details?id=com.example.app")
                ShareHelper.shareText(this.context, shareContent.toString(), resources.getString(R.string.str_share_app_title))
            }
            R.id.llRateUs -> {
                DialogManager.showRateUsDialog(this.context, false)

                AnalyticsTracker.getInstance(context)
                    .logEvent(
                        "SETTING_CLICK_RATEUS", "设置点击评价我们"
                    )
            }
            // Skipped when context is null, as when the fragment is detached. The confirm button
            // gets an OkDialogClickListener, and touching outside the dialog does not dismiss it.
            R.id.llDisclaimer -> {
                context?.let {
                    val dialog = ChooseDialog(it, R.layout.dialog_disclaimer)
                    val btn = dialog.findViewById<AppCompatButton>(ViewIds.btnDisclaimerConfirm)!!
                    btn.setOnClickListener(
                        OkDialogClickListener(
                            it,
                            dialog
                        )
                    )
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            }
            // Assumes the host is MainActivity with a DownloadInfoFragment at pager index 2. The
            // branch scrolls the pager there with animation and then selects tab index 1 of that
            // fragment. A different host or page order makes one of the casts throw.
            R.id.llDownloaded -> {
                val mainActivity = activity as MainActivity
                mainActivity.findViewById<CustomViewPager>(ViewIds.viewPagerMainActivity)!!.setCurrentItem(2, true)
                val f = mainActivity.fragments[2]
                (f as DownloadInfoFragment).selectTab(1)
            }
            R.id.llSafeBox -> {
                AnalyticsTracker.getInstance(activity)
                    .logEvent(
                        "HISTORY_CLICK_SAFE_BOX", "历史记录点击保险箱"
                    )
                // A missing or empty stored pin_info leads to PIN setup; an existing one leads to
                // PIN entry.
                if (PrefsUtil.getString2(this.activity, "pin_info").isNullOrEmpty()) {
                    SetPinActivity.start(this.activity)
                } else {
                    PutPinActivity.start(this.activity)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.layout_navigation, container, false)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        context?.let {
            if (it is Activity) {
                it.isFinishing
            }
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView returns the view created just before. Each !! fails at once if the layout
        // lacks that id.
        requireView().findViewById<LinearLayout>(ViewIds.llNavigationInstruction)!!.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.rlNavigationMoreApps)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.llNavigationMaxDownloadSetting)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.llNavigationPrivacy)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.llNavigationShareApp)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.llRateUs)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.llDisclaimer)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.llDownloaded)!!.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ViewIds.llSafeBox)!!.setOnClickListener(this)
        // download location path
        val tvDownloadLocation = requireView().findViewById<RobotoRegularTextView>(ViewIds.tvNavigationDownloadLocationPath)!!
        // Shows StoragePaths.dcimPath as the download location.
        tvDownloadLocation.text = StoragePaths.dcimPath

        context?.let {
            try{
                val sp = it.getSharedPreferences("video_download_info",
                    Context.MODE_PRIVATE)
                val type = sp!!.getInt("story_type", 1)

            } catch (e: java.lang.Exception) {
                // the log call itself is stripped; only the debug check is left
                if (DebugConfig.debugEnabled) {
                    Thread.currentThread()
                }
            }

        }

        // Arabic: align the download path to the end
        val languageTag = try {
            // Builds a tag such as "ar-SA" from the configuration locale; any exception while
            // reading it yields null.
            val locale = context!!.resources.configuration.locale
            "${locale.language}-${locale.country}"
        } catch (e: Exception) {
            if (DebugConfig.debugEnabled) {
                Thread.currentThread()
            }
            null
        }
        // Takes the first two characters, so "ar-SA" gives "ar", and only that value switches the
        // path text to END and CENTER_VERTICAL gravity.
        val language = languageTag!!.substring(0, 2)
        if (language == "ar") {
            tvDownloadLocation.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
    }
}
