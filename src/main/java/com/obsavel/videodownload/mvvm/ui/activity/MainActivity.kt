package com.obsavel.videodownload.mvvm.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.Util
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import com.obsavel.ijkplayer_ui.VideoPhotoActivity
import com.obsavel.ijkplayer_ui.VideoPlayerActivity
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.ijkplayer_ui.event.PayerEvent
import com.obsavel.ijkplayer_ui.event.VideoPhotoDownloadEvent
import com.obsavel.maincomponent.app.VideoDownApplication
import com.obsavel.maincomponent.event.MyEvent
import com.obsavel.videodownload.base.BaseStoragePermissionActivity
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadInfoFragment
import com.obsavel.videodownload.mvvm.ui.fragment.FacebookFragment
import com.obsavel.videodownload.mvvm.ui.fragment.MainContainerFragment
import com.obsavel.videodownload.mvvm.ui.fragment.PlayFragment
import com.obsavel.videodownload.mvvm.ui.fragment.SettingFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UrlDownloadFragment
import com.obsavel.videodownload.mvvm.ui.service.DownloadObserveService
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel
import donwloader.fb.storysaver.fbdownloader.R
import app.ui.dialog.ChooseDialog
import app.ui.dialog.DialogManager
import app.ui.dialog.OkDialogClickListener
import app.ui.dialog.StartDownloadServiceClickListener
import app.ui.listener.OpenDownloadInfoClickListener
import app.ads.loader.DownloadingTasksCoroutine
import app.ads.loader.InitLoadMopubCoroutine
import app.ads.loader.LoadEnjoyAdsCoroutine
import app.download.AccountPopup
import app.media.file.DebugConfig
import app.download.DownloadLimiter
import app.download.DownloadLogListener
import app.download.DownloadTaskFactory
import app.download.StoragePaths
import app.download.TaskHolder
import app.ads.FlagHolder
import app.ads.AdmobBannerManager
import app.ads.AdBannerManager
import app.ads.BannerAdManager
import app.ads.DownloadInterstitialManager
import app.ads.PlayInterstitialManager
import app.ads.TabInterstitialManager
import app.ads.NativeAdLoader
import app.ads.NativeAdLoaderSecondary
import app.ads.AdMobNativeLoader
import app.ads.AdConfigHolder
import app.ads.AdHolder
import app.ads.HomeBannerAdManager
import app.ads.BannerViewManager
import app.ads.DownloadInterstitialAdManager
import app.ads.PlayInterstitialAdManager
import app.ads.TabSwitchInterstitialAdManager
import app.ads.MoPubHomeAdLoader
import app.ads.MoPubStudioAdLoader
import app.ads.MoPubVideoPopupAdLoader
import app.main.video.ads.cache.PrimaryAdCache
import app.main.video.ads.cache.SecondaryAdCache
import f.a.a.f.holder.IntHolder
import app.ads.display.InterstitialAdHelper
import app.analytics.AnalyticsTracker
import app.main.video.state.AdLoadState
import app.network.StoragePermissions
import app.network.ViewModelExtensions
import app.player.source.DownloadSource
import app.download2.DownloadDbHelper
import app.media.file.PrefsUtil
import app.media.file.ToastUtil
import app.base.data.pref.VipSharePreference
import java.io.File
import app.resource.ids.ViewIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.dispatcher.PermissionUtils
import app.util.ListUtils

class MainActivity : BaseStoragePermissionActivity() {

    /** What OpenDownloadInfoClickListener opens the downloads screen from. */
    class Holder(@JvmField val activity: MainActivity)

    // Looked up once, before the pages add their own views under the same ids (the home page has a
    // tabLayoutMainActivity and a viewPagerMainActivity too).
    private val toolBarMainActivity by lazy { findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolBarMainActivity)!! }
    private val viewPagerMainActivity by lazy { findViewById<com.obsavel.ijkplayer_ui.view.CustomViewPager>(ViewIds.viewPagerMainActivity)!! }
    private val tabLayoutMainActivity by lazy { findViewById<com.google.android.material.tabs.TabLayout>(ViewIds.tabLayoutMainActivity)!! }

    private val viewModel by viewModels<MainViewModel>()

    /**
     * Set by event 10025. On tab 2 it decides whether select-all can appear.
     */
    var currentTabPosition = 0
    var pagerAdapter: MainPagerAdapter? = null
    private val TAG:String = MainActivity::class.java.simpleName
    var userCookie:String? = null
    /**
     * True only between onResume and onPause; gates events 10008 and 10025.
     */
    private var isResumed = false
    private var isSelectMode = false
    var fragments = mutableListOf<Fragment>()
    var dialog: Dialog? = null

    /**
     * The last tapped tab, 0..4, reused by the IntHolder 1002 event.
     */
    var pendingTabPosition: Int = 0

    var tabPos = 2

    private val handler = Handler()

    private val mediaBean = DownloadMediaBean()

    override fun onStoragePermissionGranted() {

        // thread trace only in debug builds
        if (DebugConfig.debugEnabled) {
            Thread.currentThread()
        }
        // Runs only once storage permission is held. The database is created before events 10001
        // and 10012 are posted and before the ad and task coroutines start.
        DownloadDbHelper.init(this,"file.db",5)
        EventBus.getDefault().post(MyEvent(10001, null))
        EventBus.getDefault().post(MyEvent(10012, null))
        //注册device
        if (!DebugConfig.debugEnabled) {
            // Device registration happens only when debugging is off.
            EnjoyStaInternal.getInstance().eventRegisterDevice(null)
        }

        ViewModelExtensions.safeLaunch(viewModel, LoadEnjoyAdsCoroutine(this, viewModel))


        ViewModelExtensions.safeLaunch(viewModel, DownloadingTasksCoroutine(viewModel))

    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // While the account popup is open, a touch only closes it and returns false, so the touch
        // never reaches the views below.
        if (AccountPopup.popupWindow != null && AccountPopup.popupWindow!!.isShowing) {
            //销毁掉
            AccountPopup.popupWindow?.dismiss()
            return false
        }
        // An IllegalArgumentException from normal dispatch is swallowed and the touch is reported
        // as unhandled.
        try {
            return super.dispatchTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.toString()
        }
        return false
    }

    private fun setupFragments() {
        val bundle = Bundle()

        val shareText = intent.getStringExtra("shareText")
        if (shareText != null) {
            // tabPos only changes which analytics event is logged for page 1. It is 2 when the
            // shared text contains "facebook" or "fb", 1 for any other shared text, and 2 when
            // there is none.
            tabPos = if (shareText.contains("facebook") || shareText.contains("fb")) {
                2
            } else {
                1
            }
            bundle.putString("shareText", shareText)
        } else {
            tabPos = 2
        }

        // The order of this list is fixed: 0 URL, 1 MainContainerFragment, 2 DownloadInfoFragment,
        // 3 SettingFragment, 4 PlayFragment. The tab views, the index checks in onPrepareOptionsMenu and
        // onEvent(IntHolder), and the fragments[1] cast in onEvent(MyEvent) all rely on it.
        fragments.clear()

        val urlDownloadFragment = UrlDownloadFragment().apply {
            arguments = bundle
        }
        fragments.add(urlDownloadFragment)

        fragments.add(MainContainerFragment())

        fragments.add(
            DownloadInfoFragment().apply {
                arguments = Bundle().apply {
                    putInt("tabPos", 1)
                }
            }
        )

        fragments.add(
            SettingFragment()
        )
        // 4: the media library and favourites (PlayFragment; its tab changes arrive as event 10028)
        fragments.add(PlayFragment())
        // On the first call from onCreate the adapter does not exist yet and is built from this
        // list afterwards. From onNewIntent the existing adapter gets the rebuilt list.
        if (pagerAdapter != null) {
            pagerAdapter?.updateData(fragments)
        }
    }

    override fun onBackPressed() {
        // Back first steps back through the web view history when page 1 is a FacebookFragment
        // whose web view can go back. Otherwise back behaves normally.
        val fragment = pagerAdapter?.getItem(1)
        if (fragment is FacebookFragment) {
            if (fragment.
                view?.
                findViewById<WebView>(R.id.webViewFacebookFragment)?.
                canGoBack() == true)
            {
                fragment.view?.findViewById<WebView>(R.id.webViewFacebookFragment)?.goBack()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0,0)
        setContentView(R.layout.layout_main)
        //注册EventBus
        EventBus.getDefault().register(this)

        setSupportActionBar(toolBarMainActivity)

        //设置为非选择模式
        setSelectMode(false)
        //可以滚动
        viewPagerMainActivity.setCanScroll(true)
        //设置Fragment
        setupFragments()
        //设置适配器
        pagerAdapter = MainPagerAdapter(supportFragmentManager, fragments)
        viewPagerMainActivity.adapter = pagerAdapter

        // With five pages, a limit of 4 keeps every page alive whichever one is shown, so
        // fragments keep their state across tab switches.
        viewPagerMainActivity.offscreenPageLimit = 4

        val tabUrl = tabLayoutMainActivity.newTab().setCustomView(R.layout.layout_tab_url)
        val tabFacebook = tabLayoutMainActivity.newTab().setCustomView(R.layout.layout_tab_story)
        val tabRecord = tabLayoutMainActivity.newTab().setCustomView(R.layout.layout_tab_download_record)
        val tabSetting = tabLayoutMainActivity.newTab().setCustomView(R.layout.layout_tab_setting)
        val tabPlay = tabLayoutMainActivity.newTab().setCustomView(R.layout.layout_tab_play)


        (tabUrl.view as LinearLayout).setOnClickListener {
            // Records the tapped tab so an IntHolder 1002 event can switch to it later.
            pendingTabPosition = 0
            if (!viewModel.showTabSwitchAd(this)) viewPagerMainActivity.setCurrentItem(0, false)
        }
        (tabFacebook.view as LinearLayout).setOnClickListener {
            pendingTabPosition = 1
            if (!viewModel.showTabSwitchAd(this)) viewPagerMainActivity.setCurrentItem(1, false)
        }
        (tabRecord.view as LinearLayout).setOnClickListener {
            pendingTabPosition = 2
            if (!viewModel.showTabSwitchAd(this)) viewPagerMainActivity.setCurrentItem(2, false)
        }
        (tabSetting.view as LinearLayout).setOnClickListener {
            pendingTabPosition = 3
            if (!viewModel.showTabSwitchAd(this)) viewPagerMainActivity.setCurrentItem(3, false)
        }
        (tabPlay.view as LinearLayout).setOnClickListener {
            pendingTabPosition = 4
            viewPagerMainActivity.setCurrentItem(4, false)
        }

        tabLayoutMainActivity.addTab(tabUrl)
        tabLayoutMainActivity.addTab(tabFacebook)
        tabLayoutMainActivity.addTab(tabRecord)
        tabLayoutMainActivity.addTab(tabSetting)
        tabLayoutMainActivity.addTab(tabPlay)


        viewPagerMainActivity.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Keeps the tab strip in step whether the page changed by swipe or by tap.
            override fun onPageSelected(position: Int) {
                onTabClicked(position)
                val tabView = tabLayoutMainActivity.getTabAt(position)
                tabView?.let {
                    tabView.select()
                }
            }
        })
        // Page 0 is already current, so setCurrentItem(0) below does not fire onPageSelected. The
        // first tab's analytics and menu refresh are therefore run by hand.
        onTabClicked(0)
        val tabView = tabLayoutMainActivity.getTabAt(0)
        tabView?.let {
            tabView.select()
        }
        viewPagerMainActivity.setCurrentItem(0, false)

        //显示第一次使用说明
        val disclaimerIsShow = try {
            getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                .getBoolean("disclaimer_is_show", false)
        } catch (e: Exception) {
            e.toString()
            if (DebugConfig.debugEnabled) {
                Thread.currentThread()
            }
            false
        }

        //不展示的时候展示
        if (!disclaimerIsShow) {
            try {
                val sp = getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                sp.edit().apply {
                    putBoolean("disclaimer_is_show", true)
                    apply()
                }
            } catch (e: Exception) {
                e.toString()
                if (DebugConfig.debugEnabled) {
                    Thread.currentThread()
                }
            }
            val disclaimerDialog = ChooseDialog(this@MainActivity, R.layout.dialog_disclaimer)
            disclaimerDialog.findViewById<View>(ViewIds.btnDisclaimerConfirm)!!.setOnClickListener(
                OkDialogClickListener(
                    this,
                    disclaimerDialog
                )
            )
            // Only the confirm button closes it; touches outside do nothing.
            disclaimerDialog.setCanceledOnTouchOutside(false)
            disclaimerDialog.show()
        }

        //检查权限
        if (PermissionUtils.hasSelfPermissions(this, *StoragePermissions.storageWritePermissions)) {
            onStoragePermissionGranted()
        } else {
            ActivityCompat.requestPermissions(this, StoragePermissions.storageWritePermissions, 2)
        }

        val appVer = PrefsUtil.getString2(this, "app_ver")
        // Any stored value other than "1.0.0", such as none on first run, resets the rate-us
        // counter to 0 and stores "1.0.0". The reset therefore happens once per change of this
        // string.
        if (appVer != "1.0.0") {
            PrefsUtil.putInt2(this, "shared_pref_rate_us_new_times", 0)
            PrefsUtil.putString2(this, "app_ver", "1.0.0")
        }

        viewModel.tabItemsLiveData.observe(this, Observer {
            // An empty list shows nothing. Otherwise the continue dialog cannot be cancelled and
            // closes only through its button.
            if (it.size > 0) {
                val listener = OpenDownloadInfoClickListener(Holder(this))
                val urls = ArrayList<String?>()
                val files = ArrayList<File?>()
                for (dataEntity in it) {
                    urls.add(dataEntity.downloadUrl)
                    files.add(dataEntity.file)
                }
                val continueDialog = ChooseDialog(this, R.layout.dialog_download_continue)
                continueDialog.setCanceledOnTouchOutside(false)
                continueDialog.setCancelable(false)
                continueDialog.findViewById<View>(ViewIds.btnDownloadContinue)!!.setOnClickListener(
                    StartDownloadServiceClickListener(this, continueDialog, it, listener)
                )
                continueDialog.show()
            }
        })

        TaskHolder.taskLiveData.observe(this, Observer {
            // The red dot appears only when the history tab (2) is not selected; onTabClicked(2)
            // hides it again.
            if (tabLayoutMainActivity.selectedTabPosition != 2) {
                //任务完成让历史按钮变红点
                findViewById<ImageView>(R.id.ivTabHistoryRedCircle)!!.visibility = View.VISIBLE
            }
        })

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main,menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        //反注册
        EventBus.getDefault().unregister(this)
        // EventBus is unregistered first so no handler runs during teardown. The stored dialog is
        // dismissed while it is showing; a dismiss failure is ignored.
        dialog?.let { dialog ->
            if (dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                    e.toString()
                    if (DebugConfig.debugEnabled) {
                        Thread.currentThread()
                    }
                }
            }
        }

        // release ad resources
        FlagHolder.flag = false
        // Reset so that ad setup and loading count as not done on the next launch.
        AdLoadState.isLoaded = false
        // Each ad singleton outlives the activity. Its ad object is destroyed before its reference
        // is dropped, and its context is set to null so the singleton stops holding this activity.
        // The cached ads are cleared the same way.
        val admobInterstitialPrimary = DownloadInterstitialManager.getInstance()
        if (admobInterstitialPrimary.context != null) {
            admobInterstitialPrimary.context = null
            admobInterstitialPrimary.interstitialAd = null
        }
        val mopubInterstitialPrimary = DownloadInterstitialAdManager.getInstance()
        mopubInterstitialPrimary.interstitial?.let {
            it.destroy()
            mopubInterstitialPrimary.interstitial = null
        }
        if (mopubInterstitialPrimary.context != null) {
            mopubInterstitialPrimary.context = null
        }
        val admobInterstitialSecondary = PlayInterstitialManager.getInstance()
        if (admobInterstitialSecondary.context != null) {
            admobInterstitialSecondary.context = null
            admobInterstitialSecondary.interstitialAd = null
        }
        val mopubInterstitialSecondary = PlayInterstitialAdManager.getInstance()
        mopubInterstitialSecondary.interstitial?.let {
            it.destroy()
            mopubInterstitialSecondary.interstitial = null
        }
        if (mopubInterstitialSecondary.context != null) {
            mopubInterstitialSecondary.context = null
        }
        val admobInterstitialTertiary = TabInterstitialManager.getInstance()
        if (admobInterstitialTertiary.context != null) {
            admobInterstitialTertiary.context = null
            admobInterstitialTertiary.interstitialAd = null
        }
        val mopubInterstitialTertiary = TabSwitchInterstitialAdManager.getInstance()
        mopubInterstitialTertiary.interstitial?.let {
            it.destroy()
            mopubInterstitialTertiary.interstitial = null
        }
        if (mopubInterstitialTertiary.context != null) {
            mopubInterstitialTertiary.context = null
        }
        PrimaryAdCache.cachedAd = null
        val admobNativePrimary = NativeAdLoader.getInstance()
        admobNativePrimary.nativeAd?.let {
            it.destroy()
            admobNativePrimary.nativeAd = null
        }
        val mopubNativePrimary = MoPubHomeAdLoader.getInstance()
        mopubNativePrimary.moPubNative?.let {
            it.destroy()
            mopubNativePrimary.moPubNative = null
        }
        mopubNativePrimary.nativeAd?.let {
            it.destroy()
            mopubNativePrimary.nativeAd = null
        }
        if (mopubNativePrimary.context != null) {
            mopubNativePrimary.context = null
        }
        val admobBannerPrimary = AdmobBannerManager.getInstance()
        admobBannerPrimary.adView?.let {
            it.destroy()
            admobBannerPrimary.adView = null
        }
        if (admobBannerPrimary.context != null) {
            admobBannerPrimary.context = null
        }
        SecondaryAdCache.cachedAd = null
        val admobNativeSecondary = NativeAdLoaderSecondary.getInstance()
        admobNativeSecondary.nativeAd?.let {
            it.destroy()
            admobNativeSecondary.nativeAd = null
        }
        val mopubNativeSecondary = MoPubStudioAdLoader.getInstance()
        mopubNativeSecondary.moPubNative?.let {
            it.destroy()
            mopubNativeSecondary.moPubNative = null
        }
        mopubNativeSecondary.nativeAd?.let {
            it.destroy()
            mopubNativeSecondary.nativeAd = null
        }
        if (mopubNativeSecondary.context != null) {
            mopubNativeSecondary.context = null
        }
        val admobBannerSecondary = AdBannerManager.getInstance()
        admobBannerSecondary.adView?.let {
            it.destroy()
            admobBannerSecondary.adView = null
        }
        if (admobBannerSecondary.context != null) {
            admobBannerSecondary.context = null
        }
        val mopubBannerPrimary = HomeBannerAdManager.getInstance()
        mopubBannerPrimary.bannerView?.let {
            it.destroy()
            mopubBannerPrimary.bannerView = null
        }
        if (mopubBannerPrimary.context != null) {
            mopubBannerPrimary.context = null
        }
        val extraBannerPrimary = AdConfigHolder.getInstance()
        extraBannerPrimary.config?.let {
            it.finishDisplayingAd()
            extraBannerPrimary.config = null
        }
        val mopubNativeTertiary = MoPubVideoPopupAdLoader.getInstance()
        mopubNativeTertiary.moPubNative?.let {
            it.destroy()
            mopubNativeTertiary.moPubNative = null
        }
        mopubNativeTertiary.nativeAd?.let {
            it.destroy()
            mopubNativeTertiary.nativeAd = null
        }
        if (mopubNativeTertiary.context != null) {
            mopubNativeTertiary.context = null
        }
        val admobNativeTertiary = AdMobNativeLoader.getInstance()
        admobNativeTertiary.nativeAd?.let {
            it.destroy()
            admobNativeTertiary.nativeAd = null
        }
        val admobBannerTertiary = BannerAdManager.getInstance()
        admobBannerTertiary.adView?.let {
            it.destroy()
            admobBannerTertiary.adView = null
        }
        if (admobBannerTertiary.context != null) {
            admobBannerTertiary.context = null
        }
        val mopubBannerSecondary = BannerViewManager.getInstance()
        mopubBannerSecondary.bannerView?.let {
            it.destroy()
            mopubBannerSecondary.bannerView = null
        }
        if (mopubBannerSecondary.context != null) {
            mopubBannerSecondary.context = null
        }
        val extraBannerSecondary = AdHolder.instance
        extraBannerSecondary?.delegate?.let {
            it.finishDisplayingAd()
            extraBannerSecondary.delegate = null
        }

        // Runs last, after every ad reference has been released.
        super.onDestroy()
    }

    /**
     * Every call posts event 10007 with isShow. This includes the calls from onPrepareOptionsMenu
     * on each menu rebuild.
     */
    private fun setSelectMode(isSelectMode: Boolean) {
        this.isSelectMode = isSelectMode
        if (isSelectMode) {
            toolBarMainActivity?.setNavigationIcon(R.drawable.ic_sellect_return)
            toolBarMainActivity?.title = ""
            // Leaving select mode through the navigation icon also hides the toolbar, posts 10033
            // and rebuilds the menu. setSelectMode(false) installs no new listener, so this does
            // not recurse.
            toolBarMainActivity?.setNavigationOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    setSelectMode(false)
                    toolBarMainActivity?.visibility = View.GONE
                    EventBus.getDefault().post(MyEvent(10033, null))
                    invalidateOptionsMenu()
                }
            })
        } else {
            toolBarMainActivity.navigationIcon = null
            toolBarMainActivity?.title = ""
        }
        toolBarMainActivity?.setTitleTextAppearance(this,R.style.MainBarPlayTitleTextAppearance)
        //设置当前是否是选择模式
        val bundle = Bundle()
        bundle.putBoolean("isShow",isSelectMode)
        EventBus.getDefault().post(MyEvent(10007, bundle))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                AnalyticsTracker.getInstance(this).logEvent("HOME_CLICK_SETTINGS","主页点击设置")
            }
            R.id.action_main_delete -> {
                EventBus.getDefault().post(MyEvent(10010, null))
            }
            R.id.action_main_open_choose -> {
                setSelectMode(true)
                invalidateOptionsMenu()
            }
            // Event 10009 is posted on every tap; only the title alternates between the select-all
            // and unselect-all strings.
            R.id.action_main_select_all -> {
                EventBus.getDefault().post(MyEvent(10009, null))
                if (item.title == resources.getString(R.string.str_select_all)) {
                    item.title = resources.getString(R.string.str_unselect_all)
                } else {
                    item.title = resources.getString(R.string.str_select_all)
                }
            }

            R.id.action_main_lock -> {
                AnalyticsTracker.getInstance(this).logEvent("HISTORY_CLICK_SAFE_BOX","历史记录点击保险箱")
                val pinInfo = PrefsUtil.getString2(this, "pin_info")
                // A missing or empty pin_info means no pin exists yet, so one is set. Otherwise
                // the existing pin is asked for.
                val isFirstSetPinCode = pinInfo.isNullOrEmpty()
                if (isFirstSetPinCode) {
                    SetPinActivity.start(this)
                } else {
                    PutPinActivity.start(this)
                }
            }
            R.id.action_main_setting -> {
                AnalyticsTracker.getInstance(this).logEvent("点击下载页面的下载任务设置按钮","点击下载页面的下载任务设置按钮")
                DialogManager.showMaxTaskDialog(this)
            }
            R.id.action_main_vip -> {
                //会员
                if (VipSharePreference.isVip(this)) {
                    // The success dialog is skipped once the activity is finishing.
                    if (!isFinishing) {
                        val vipSuccessDialog: Dialog = ChooseDialog(this, R.layout.dialog_google_vip_success)
                        vipSuccessDialog.findViewById<TextView>(R.id.tvGoogleVipSuccessQuit)!!.setOnClickListener(
                            DialogManager.CloseDialogClickListener(
                                this,
                                vipSuccessDialog
                            )
                        )
                        dialog = vipSuccessDialog
                        vipSuccessDialog.show()
                    }
                } else {
                    // Kept in the dialog field so onDestroy can dismiss it.
                    dialog = DialogManager.showVipDialog(this, 1)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Tabs 0, 1 and 3 hide every action and leave select mode. On tab 2, select-all is the
        // only action that can be visible, and only when currentTabPosition is 1 and select mode
        // is on.
        if (tabLayoutMainActivity.selectedTabPosition == 3) {
            //设置
            menu?.findItem(R.id.action_main_vip)?.isVisible = false
            menu?.findItem(R.id.action_main_lock)?.isVisible = false
            menu?.findItem(R.id.action_main_select_all)?.isVisible = false
            menu?.findItem(R.id.action_main_delete)?.isVisible = false
            menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
            menu?.findItem(R.id.action_main_setting)?.isVisible = false
            setSelectMode(false)
        } else if (tabLayoutMainActivity.selectedTabPosition == 1) {
            //Facebook
            menu?.findItem(R.id.action_main_vip)?.isVisible = false
            menu?.findItem(R.id.action_main_lock)?.isVisible = false
            menu?.findItem(R.id.action_main_select_all)?.isVisible = false
            menu?.findItem(R.id.action_main_delete)?.isVisible = false
            menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
            menu?.findItem(R.id.action_main_setting)?.isVisible = false
            setSelectMode(false)
        } else if (tabLayoutMainActivity.selectedTabPosition == 0) {
            //Url
            menu?.findItem(R.id.action_main_vip)?.isVisible = false
            menu?.findItem(R.id.action_main_lock)?.isVisible = false
            menu?.findItem(R.id.action_main_select_all)?.isVisible = false
            menu?.findItem(R.id.action_main_delete)?.isVisible = false
            menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
            menu?.findItem(R.id.action_main_setting)?.isVisible = false
            setSelectMode(false)
        } else {
            menu?.findItem(R.id.action_main_vip)?.isVisible = false
            if (currentTabPosition == 1) {
                if (isSelectMode) {
                    menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
                    menu?.findItem(R.id.action_main_delete)?.isVisible = false
                    menu?.findItem(R.id.action_main_select_all)?.isVisible = true
                } else {
                    menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
                    menu?.findItem(R.id.action_main_delete)?.isVisible = false
                    menu?.findItem(R.id.action_main_select_all)?.isVisible = false
                }
                menu?.findItem(R.id.action_main_lock)?.isVisible = false
                menu?.findItem(R.id.action_main_setting)?.isVisible = false
            } else {
                menu?.findItem(R.id.action_main_open_choose)?.isVisible = false
                menu?.findItem(R.id.action_main_delete)?.isVisible = false
                menu?.findItem(R.id.action_main_select_all)?.isVisible = false
                menu?.findItem(R.id.action_main_lock)?.isVisible = false
                menu?.findItem(R.id.action_main_setting)?.isVisible = false
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }


    override fun onResume() {
        super.onResume()
        //设置当前Activity在运行
        isResumed = true

        //重新下载
        var max = 3
        // max_download_task falls back to 3 both when it is unset and when the preference read
        // throws.
        try {
            val sp = getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
            max = sp.getInt("max_download_task", 3)
        } catch (e: Exception) {
            e.toString()
            if (DebugConfig.debugEnabled) {
                Thread.currentThread()
            }
        }
        // Applied on every resume, before the pending list is rebuilt.
        DownloadTaskFactory.instance.setMaxConcurrentTasks(max)

        // 每次进行resume的时候，将未下载完成的任务重启下载 (tasks already listed stay as they are)
        val downloadList = ListUtils.queryList("select * from file_info", null)
        for (ds in downloadList) {
            // Rows with downloadType 1 are never requeued here.
            if (ds.downloadType == 1) continue
            if (DownloadTaskFactory.pendingTasks.any { it.filename == ds.file.name }) continue
            val videoId = ds.downloadUrl
            val path = ds.file.parent
            val fileName = ds.file.name
            //获取文件名称
            val dirFile = File(path)
            val dirUri = Uri.fromFile(dirFile)
            var fileDisplayName : String? = null
            if (Util.isUriContentScheme(dirUri)) {
                val returnCursor = OkDownload.with().context().contentResolver
                    .query(dirUri, null, null, null, null)
                if (returnCursor != null) {
                    try {
                        returnCursor.moveToFirst()
                        fileDisplayName = returnCursor.getString(returnCursor.getColumnIndex("_display_name"))
                    } finally {
                        returnCursor.close()
                    }
                }
            }
            var targetFileName: String? = fileName
            var filenameFromResponse: Boolean? = null
            if (Util.isEmpty(targetFileName)) {
                filenameFromResponse = true
                targetFileName = fileDisplayName
            }

            //创建任务
            val downloadTask = DownloadTask(
                videoId,
                dirUri,
                0,
                4096,
                16384,
                65536,
                2000,
                true,
                3000,
                null,
                targetFileName,
                false,
                false,
                filenameFromResponse,
                1,
                null
            )
            DownloadTaskFactory.pendingTasks.add(downloadTask)
        }
    }

    private fun onTabClicked(position:Int) {
        //Select mode的时候隐藏编辑
        invalidateOptionsMenu()
        when (position) {
            0 -> {
                //url
                AnalyticsTracker.getInstance(this).logEvent("HOME_CLICK_URL","主页点击URL")
            }
            1 -> {
                //facebook
                when(tabPos){
                    1 -> {
                        AnalyticsTracker.getInstance(this).logEvent("HOME_CLICK_INSTAGRAM","主页点击INS")
                    }
                    2 -> {
                        AnalyticsTracker.getInstance(this).logEvent("HOME_CLICK_FACEBOOK","主页点击FB")
                    }
                }
            }
            2 -> {
                //download
                AnalyticsTracker.getInstance(this).logEvent("HOME_CLICK_DOWNLOAD_RECORD","主页点击历史记录")
                findViewById<ImageView>(R.id.ivTabHistoryRedCircle)!!.visibility = View.INVISIBLE
            }
            3 -> {
                //setting
                AnalyticsTracker.getInstance(this).logEvent("HOME_CLICK_SETTING","点击setting页tab")
            }
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: MyEvent) {
        when (message.tag) {
            10008 -> {
                // Events 10008 and 10025 are ignored unless the activity is resumed, and both
                // require a non-null bundle.
                if (isResumed) {
                    val bundle = message.bundle!!
                    bundle.getInt("num")
                    toolBarMainActivity?.title = ""
                }
            }
            10025 -> {
                if (isResumed) {
                    // Takes the tabPos value carried by the event. A value of 0 leaves select
                    // mode.
                    currentTabPosition = message.bundle!!.getInt("tabPos")
                    if(currentTabPosition == 0 && isSelectMode) {
                        setSelectMode(false)
                    }

                    invalidateOptionsMenu()
                }
            }
            10032 -> {
                toolBarMainActivity?.visibility = View.VISIBLE
                setSelectMode(true)
                invalidateOptionsMenu()
            }
            10028 -> {
                invalidateOptionsMenu()
            }
            10031 -> {
                // This branch only records that vip_first_is_show has been set; a failed read
                // counts as not set.
                val firstVipIsShow = try {
                    getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        .getBoolean("vip_first_is_show", false)
                } catch (e: Exception) {
                    e.toString()
                    if (DebugConfig.debugEnabled) {
                        Thread.currentThread()
                    }
                    false
                }
                //不展示的时候展示
                if (!firstVipIsShow) {
                    try {
                        val sp = getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                        sp.edit().apply {
                            putBoolean("vip_first_is_show", true)
                            apply()
                        }
                    } catch (e: Exception) {
                        e.toString()
                        if (DebugConfig.debugEnabled) {
                            Thread.currentThread()
                        }
                    }
                }
            }

            10033 -> {
                toolBarMainActivity?.visibility = View.GONE
            }
            10023 -> {

                val bundle = message.bundle
                if (bundle != null) {
                    bundle.getBoolean("loginWithCookie", false)
                    bundle.getInt("currentFragmentPosition", 1)
                }
                // A missing cookie or a failed read gives "", which counts as no cookie.
                userCookie = try {
                    val sp =
                        getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    sp?.getString("current_user_cookie", "") ?: ""
                } catch (e: java.lang.Exception) {
                    e.toString()
                    if (DebugConfig.debugEnabled) {
                        Thread.currentThread()
                    }
                    ""
                }
                // All four fragments must exist before indexing, and index 1 is cast to
                // MainContainerFragment as setupFragments orders it. A blank cookie shows sub-tab
                // 0, otherwise sub-tab 1.
                if (fragments.size >= 4) {
                    val fragment = fragments[1] as MainContainerFragment
                    if (userCookie.isNullOrBlank()) {
                        MainContainerFragment.showTab(fragment, 0, false, 2)
                    } else {
                        MainContainerFragment.showTab(fragment, 1, false, 2)
                        // Unlike 10021, this posts 10029 only when the event came without a
                        // bundle.
                        if (message.bundle == null) {
                            EventBus.getDefault().post(MyEvent(10029, null))
                        }
                    }
                }
            }
            10021 -> {
                userCookie = try {
                    val sp = getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                    sp?.getString("current_user_cookie", "") ?: ""
                } catch (e: java.lang.Exception) {
                    e.toString()
                    if (DebugConfig.debugEnabled) {
                        Thread.currentThread()
                    }
                    ""
                }
                if (fragments.size >= 4) {
                    val fragment = fragments[1] as MainContainerFragment
                    if (userCookie.isNullOrBlank()) {
                        MainContainerFragment.showTab(fragment, 0, false, 2)
                    } else {
                        MainContainerFragment.showTab(fragment, 1, false, 2)
                        // Here 10029 is posted whenever a cookie exists.
                        EventBus.getDefault().post(MyEvent(10029, null))
                    }
                }
                val bundle = message.bundle
                if (bundle != null) {
                    bundle.getInt("currentFragmentPosition", 1)
                }
            }
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun onEventSticky(message: MyEvent) {
        if (message.tag == MyEvent.ADS_SDK_INIT_SUCCESS) ViewModelExtensions.safeLaunch(viewModel, InitLoadMopubCoroutine(this))
    }

    /**
     * setIntent must come first so setupFragments reads shareText from the new intent rather than
     * the one that launched the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        setupFragments()
        pagerAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: PayerEvent) {
        when (message.tag) {
            10001 -> {
                // Event 10001 asks whether videoPath is in favorite_info. The reply is 10002,
                // carrying isVideoCollect and the path.
                val bundle = message.bundle
                bundle?.let {
                    val videoPath = bundle.getString("videoPath")
                    val selectArray = arrayOf(videoPath)
                    val isCollect = selectArray.let {
                        ListUtils.exists("select id from favorite_info where file_path = ?",it)
                    }
                    val collectBundle = Bundle()
                    collectBundle.putBoolean("isVideoCollect", isCollect)
                    collectBundle.putString("videoPath",videoPath)
                    EventBus.getDefault().post(PayerEvent(10002, collectBundle))
                }
            }
            10003 -> {
                val bundle = message.bundle
                bundle?.let {
                    val videoPath = bundle.getString("videoPath")
                    if (bundle.getBoolean("setCollect")) {
                        val saveVideo = ListUtils.insertFavorite(videoPath)
                        // An insert result of 0 means failure. A result of 1 means a new favorite,
                        // which also posts 10027 and 10002 with true. Any other value means it was
                        // already saved.
                        when(saveVideo) {
                            //添加收藏
                            0 -> {
                                ToastUtil.showToast(this,R.string.str_favorite_save_fail)
                            }
                            1 -> {
                                EventBus.getDefault().post(MyEvent(10027, null))
                                ToastUtil.showToast(this,R.string.str_favorite_save_success)
                                val collectVideoBundle = Bundle()
                                collectVideoBundle.putBoolean("isVideoCollect",true)
                                collectVideoBundle.putString("videoPath",videoPath)
                                EventBus.getDefault().post(PayerEvent(10002, collectVideoBundle))
                            }
                            else -> {
                                ToastUtil.showToast(this,R.string.str_favorite_save_already_save)
                            }
                        }

                    } else {
                        //取消收藏
                        val videoIsCollect = ListUtils.deleteFavorite(videoPath)
                        // Removal uses the same mapping: 0 is failure, and 1 means removed, which
                        // posts 10027 and 10002 with false. Any other value shows the remaining
                        // message.
                        when(videoIsCollect) {
                            //删除收藏
                            0 -> {
                                ToastUtil.showToast(this,R.string.str_favorite_delete_fail)

                            }
                            1 -> {
                                EventBus.getDefault().post(MyEvent(10027, null))
                                ToastUtil.showToast(this,R.string.str_favorite_delete_success)
                                val collectVideoBundle = Bundle()
                                collectVideoBundle.putBoolean("isVideoCollect",false)
                                collectVideoBundle.putString("videoPath", videoPath)
                                EventBus.getDefault().post(PayerEvent(10002, collectVideoBundle))
                            }
                            else -> {
                                ToastUtil.showToast(this,R.string.str_favorite_delete_already_save)
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: VideoPhotoDownloadEvent) {
        if (message.bundle != null) {
            val videoPhotoList = message.bundle?.getParcelableArrayList<VideoFileData>("event_video_photo_download")
            var videoPhotoDataFrom : Int? = null
            // A missing or unmatched source value keeps DEFAULT and logs no analytics event.
            var downloadFrom = DownloadSource.DEFAULT
            videoPhotoDataFrom = message.bundle?.getInt("video_Photo_Data_From", 0)
            videoPhotoDataFrom?.let {
                when (videoPhotoDataFrom) {
                    1 -> {
                        downloadFrom = DownloadSource.FEED
                        AnalyticsTracker.getInstance(this).logEvent("FEED_CLICK_DOWNLOAD","下载FEED")
                    }
                    2 -> {
                        downloadFrom = DownloadSource.STORY
                        AnalyticsTracker.getInstance(this).logEvent("STORY_CLICK_DOWNLOAD","下载单个STORY")
                    }
                    3 -> {
                        downloadFrom = DownloadSource.IGTV
                        AnalyticsTracker.getInstance(this).logEvent("IGTV_CLICK_DOWNLOAD","下载单个IGTV")
                    }
                    4 -> {
                        downloadFrom = DownloadSource.IMAGE
                        AnalyticsTracker.getInstance(this).logEvent("TOP_IMAGE_CLICK_DOWNLOAD","用户图点击下载")
                    }
                    5 -> {
                        downloadFrom = DownloadSource.LABEL
                        AnalyticsTracker.getInstance(this).logEvent("TOP_LABEL_CLICK_DOWNLOAD","用户标签点击下载")
                    }
                    6 -> {
                        downloadFrom = DownloadSource.SAVE
                        AnalyticsTracker.getInstance(this).logEvent("收藏夹详情页点击下载","收藏夹详情页点击下载")
                    }
                }
            }
            //清除上次的元素
            mediaBean.mediaBeanList.clear()
            // mediaBean holds only the current batch. Every item goes into it, but items with a
            // blank path are left out of the download list.
            val wrapVideoFileData = mutableListOf<WrapVideoFileData>()
            videoPhotoList?.let {
                val videoLinkList = mutableListOf<String>()
                for (videoIndex in videoPhotoList.indices) {
                    if (!videoPhotoList[videoIndex].path.isNullOrBlank()) {
                        videoLinkList.add(videoPhotoList[videoIndex].path)
                    }
                    // Every item must be a WrapVideoFileData; any other VideoFileData fails this
                    // cast.
                    wrapVideoFileData.add(videoPhotoList[videoIndex] as WrapVideoFileData)
                }
                mediaBean.mediaBeanList.addAll(wrapVideoFileData)
                // Requires at least one item; the caption and label are taken from the first.
                mediaBean.captionText = (videoPhotoList[0] as WrapVideoFileData).postCaption
                mediaBean.label = (videoPhotoList[0] as WrapVideoFileData).postLabel

                // Nothing starts when every path is blank.
                if (videoLinkList.isNotEmpty()) {
                    val path = StoragePaths.INSTANCE.savePath
                    val logListener = DownloadLogListener(downloadFrom, null)
                    val app = VideoDownApplication.instance
                    // The tasks, the observing foreground service and the follow-up screen start
                    // only when checkDownloadLimit returns false.
                    if (!DownloadLimiter.checkDownloadLimit(app?.currentActivity)) {
                        DownloadTaskFactory.instance.createTasksFromUrls(
                            videoLinkList,
                            path,
                            logListener
                        )
                        ContextCompat.startForegroundService(
                            this, Intent(
                                this,
                                DownloadObserveService::class.java
                            )
                        )
                        // When no interstitial is shown, the download screen opens directly.
                        if (!InterstitialAdHelper.showDownloadInterstitial(this)) {
                            DownloadInfoActivity.start(this)
                        }
                    }
                }



            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: IntHolder) {
        // Event 1002 switches to the last tapped tab, but only when that tab is within 0..4.
        if (message.value == 1002 && pendingTabPosition >= 0 && pendingTabPosition <= 4) {
            //切换Tab
            if (viewPagerMainActivity.currentItem == pendingTabPosition) onTabClicked(pendingTabPosition)
            viewPagerMainActivity.setCurrentItem(pendingTabPosition,false)
        } else if (message.value == 1001) {
            //当前弹出插屏广告播放结束后展示VideoPhotoActivity
            if (InterstitialAdHelper.currentVideo != null && InterstitialAdHelper.activityRef != null) {
                // After an interstitial closes, a single pending video takes priority over a
                // pending list. With neither set, nothing opens.
                VideoPlayerActivity.launch(InterstitialAdHelper.activityRef!!.get(),
                    InterstitialAdHelper.currentVideo!!
                )
            } else if (InterstitialAdHelper.videoList != null && InterstitialAdHelper.activityRef != null &&
                InterstitialAdHelper.listener != null) {
                VideoPhotoActivity.launch(
                    InterstitialAdHelper.activityRef!!.get(),InterstitialAdHelper.videoList!!,
                    InterstitialAdHelper.listener!!
                )
            }
        } else if (message.value == 1003) {
            //激励广告播放完成
            AnalyticsTracker.getInstance(this).logEvent("广告解锁下载次数成功", "广告解锁下载次数成功")
            val toastText = resources.getString(R.string.str_reward_tips)
            val toastString = String.format(toastText, 2)
            ToastUtil.showToast(this,toastString,1)
            // Each reward adds 2 to reward_times, so a stored 3 becomes 5. The toast shows the
            // same 2.
            val previousRewardTimes = getSharedPreferences("video_download_info", Context.MODE_PRIVATE)
                .getInt("reward_times", 0)
            PrefsUtil.putInt2(this,"reward_times",previousRewardTimes + 2)
        } else if (message.value == 1004) {
            val app = VideoDownApplication.instance
            // Opens the download screen from the application's current activity rather than from
            // this one.
            DownloadInfoActivity.start(app?.currentActivity)
        }
    }

}
