/*
 * Starts the app's ad loading after a 1.5 second pause. First it hands the activity to the
 * interstitial, native-holder and banner singletons and builds renderer lists for each native ad
 * slot. Then it inflates the banner views and finally starts the interstitial loads and the ad
 * queues. An instance is itself a suspend block with a CoroutineScope receiver, so it can be
 * passed straight to a coroutine builder such as launch. The class keeps only the activity; all
 * other state lives in the singletons it configures.
 */
package app.ads.loader

import android.app.Activity
import android.view.LayoutInflater
import com.mopub.mobileads.MoPubView
import com.mopub.nativeads.GooglePlayServicesAdRenderer
import com.mopub.nativeads.GooglePlayServicesViewBinder
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.MoPubStaticNativeAdRenderer
import com.mopub.nativeads.ViewBinder
import app.ads.AdBannerManager
import app.ads.AdmobBannerManager
import app.ads.BannerAdManager
import app.ads.BannerViewManager
import app.ads.DownloadInterstitialAdManager
import app.ads.HomeBannerAdManager
import app.ads.MoPubHomeAdLoader
import app.ads.MoPubNativeHolder
import app.ads.MoPubStudioAdLoader
import app.ads.MoPubVideoPopupAdLoader
import app.ads.PlayInterstitialAdManager
import app.ads.RewardedVideoManager
import app.ads.TabSwitchInterstitialAdManager
import app.ads.DownloadInterstitialManager
import app.ads.PlayInterstitialManager
import app.ads.TabInterstitialManager
import app.ads.queue.AdLoader2
import app.ads.queue.BannerAdLoader
import app.ads.queue.RewardAdLoader
import app.ads.queue.SplashAdLoader
import app.media.file.DensityUtils
import donwloader.fb.storysaver.fbdownloader.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope

class InitLoadMopubCoroutine(private val activity: Activity) : suspend CoroutineScope.() -> Unit {

    /**
     * The receiver scope is ignored; invoking the instance just runs load.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()


    suspend fun load() {
        // Suspends for 1500 ms without blocking the thread, so every request below starts at least
        // 1.5 s after the coroutine begins; if the coroutine is cancelled during this pause, none
        // of the loading runs.
        delay(1500)
        TabSwitchInterstitialAdManager.getInstance().activity = activity
        // The rewarded video is the only ad requested before the renderer and banner setup.
        RewardedVideoManager.getInstance().loadVideo(activity)
        DownloadInterstitialAdManager.getInstance().activity = activity
        PlayInterstitialAdManager.getInstance().activity = activity
        //MoPubStudioAdLoader
        val viewBinderInstall = ViewBinder.Builder(R.layout.item_mopub_install_mystudio)
            .iconImageId(R.id.iv_ad_cover)
            .titleId(R.id.tv_ad_name)
            .textId(R.id.tv_ad_paper)
            .callToActionId(R.id.btn_fb_install)
            .build()
        // Each native slot pairs a static renderer for MoPub native ads with a
        // GooglePlayServicesAdRenderer for AdMob ads, both bound to the same view ids; the studio
        // binders map no main image or media view.
        val moPubAdRendererInstall =
            MoPubStaticNativeAdRenderer(viewBinderInstall)
        val viewBinderAdmobInstall = GooglePlayServicesViewBinder.Builder(R.layout.item_mopub_install_mystudio)
                .iconImageId(R.id.iv_ad_cover)
                .titleId(R.id.tv_ad_name)
                .textId(R.id.tv_ad_paper)
                .callToActionId(R.id.btn_fb_install)
                .build()
        val moPubAdRendererAdmobInstall =
            GooglePlayServicesAdRenderer(viewBinderAdmobInstall)
        // The list holds the static renderer first and the AdMob renderer second, and the loader
        // receives the list itself.
        val moPubAdRendererList =
            java.util.ArrayList<MoPubAdRenderer>()
        moPubAdRendererList.add(moPubAdRendererInstall)
        moPubAdRendererList.add(moPubAdRendererAdmobInstall)
        MoPubStudioAdLoader.getInstance().requestAd(activity, moPubAdRendererList)
        //MoPubHomeAdLoader
        val homeViewBinderInstall = ViewBinder.Builder(R.layout.item_mopub_install_home)
            .mainImageId(R.id.ivAdImage)
            .iconImageId(R.id.iv_ad_cover)
            .titleId(R.id.tv_ad_name)
            .textId(R.id.tv_ad_paper)
            .callToActionId(R.id.btn_fb_install)
            .build()
        val homeMoPubAdRendererInstall =
            MoPubStaticNativeAdRenderer(homeViewBinderInstall)
        // Unlike the static home binder, the AdMob binder uses its own layout and maps ivAdImage
        // as a media layout rather than a main image.
        val homeViewBinderAdmobInstall = GooglePlayServicesViewBinder.Builder(R.layout.item_mopub_install_home_admob)
                .mediaLayoutId(R.id.ivAdImage)
                .iconImageId(R.id.iv_ad_cover)
                .titleId(R.id.tv_ad_name)
                .textId(R.id.tv_ad_paper)
                .callToActionId(R.id.btn_fb_install)
                .build()
        val homeMoPubAdRendererAdmobInstall =
            GooglePlayServicesAdRenderer(homeViewBinderAdmobInstall)
        val homeMoPubAdRendererList =
            java.util.ArrayList<MoPubAdRenderer>()
        homeMoPubAdRendererList.add(homeMoPubAdRendererInstall)
        homeMoPubAdRendererList.add(homeMoPubAdRendererAdmobInstall)
        MoPubHomeAdLoader.getInstance().requestAd(activity, homeMoPubAdRendererList)
        //MoPubVideoPopupAdLoader
        val videoPopupViewBinderChooseCover = ViewBinder.Builder(R.layout.item_mopub_choose_cover)
            .iconImageId(R.id.iv_ad_cover)
            .titleId(R.id.tv_ad_name)
            .textId(R.id.tv_ad_paper)
            .callToActionId(R.id.btn_fb_install)
            .build()
        val videoPopupMoPubAdRendererChooseCover =
            MoPubStaticNativeAdRenderer(videoPopupViewBinderChooseCover)
        // Both video popup binders share the choose-cover layout, but only the AdMob one maps
        // ivAdImage, as its media layout.
        val videoPopupViewBinderAdmobChooseCover = GooglePlayServicesViewBinder.Builder(R.layout.item_mopub_choose_cover)
                .mediaLayoutId(R.id.ivAdImage)
                .iconImageId(R.id.iv_ad_cover)
                .titleId(R.id.tv_ad_name)
                .textId(R.id.tv_ad_paper)
                .callToActionId(R.id.btn_fb_install)
                .build()
        val videoPopupMoPubAdRendererAdmobChooseCover =
            GooglePlayServicesAdRenderer(videoPopupViewBinderAdmobChooseCover)
        val videoPopupMoPubAdRendererList =
            java.util.ArrayList<MoPubAdRenderer>()
        videoPopupMoPubAdRendererList.add(videoPopupMoPubAdRendererChooseCover)
        videoPopupMoPubAdRendererList.add(videoPopupMoPubAdRendererAdmobChooseCover)
        MoPubVideoPopupAdLoader.getInstance().requestAd(activity, videoPopupMoPubAdRendererList)
        //MoPubExitAdLoader
        val exitViewBinderInstall = ViewBinder.Builder(R.layout.item_mopub_exit)
            .mainImageId(R.id.ivAdImage)
            .iconImageId(R.id.ivAdIcon)
            .titleId(R.id.tvAdTitle)
            .textId(R.id.tvAdPaper)
            .callToActionId(R.id.btnInstall)
            .build()
        val exitMoPubAdRendererInstall =
            MoPubStaticNativeAdRenderer(exitViewBinderInstall)
        val exitViewBinderAdmobInstall = GooglePlayServicesViewBinder.Builder(R.layout.item_mopub_exit_admob)
                .mediaLayoutId(R.id.ivAdImage)
                .iconImageId(R.id.ivAdIcon)
                .titleId(R.id.tvAdTitle)
                .textId(R.id.tvAdPaper)
                .callToActionId(R.id.btnInstall)
                .build()
        val exitMoPubAdRendererAdmobInstall =
            GooglePlayServicesAdRenderer(exitViewBinderAdmobInstall)
        val exitMoPubAdRendererList =
            java.util.ArrayList<MoPubAdRenderer>()
        exitMoPubAdRendererList.add(exitMoPubAdRendererInstall)
        exitMoPubAdRendererList.add(exitMoPubAdRendererAdmobInstall)
        MoPubNativeHolder.getInstance().activity = activity
        // Inflated with no parent, so the layout's root must itself be a MoPubView or the cast
        // throws ClassCastException; this view goes only to the home banner manager.
        val moPubView = LayoutInflater.from(activity)
            .inflate(R.layout.item_mopub_banner, null, false) as MoPubView
        HomeBannerAdManager.getInstance().loadBanner(moPubView)
        AdmobBannerManager.getInstance().loadBanner(activity)
        // Despite its name this value is in pixels: the screen width minus the dp_28 dimension in
        // pixels, for example 1080 − 84 = 996 on a screen of density 3.
        val bannerScreenWidthDp =
            (DensityUtils.getScreenWidth(activity) - activity.resources.getDimensionPixelSize(R.dimen.dp_28)).toFloat()
        // Converts pixels to dp with rounding, for example 996 / 3 + 0.5 = 332.5, which toInt
        // truncates to 332, the width passed for the adaptive banner.
        AdBannerManager.getInstance().loadAdaptiveBanner(activity, (bannerScreenWidthDp / activity.resources.displayMetrics.density + 0.5f).toInt())
        // A second inflation of the same layout gives BannerViewManager its own MoPubView,
        // separate from the one held by the home banner manager.
        val bannerView =
            LayoutInflater.from(activity).inflate(R.layout.item_mopub_banner, null, false)
        BannerViewManager.getInstance().bannerView = bannerView as MoPubView
        BannerAdManager.getInstance().activity = activity
        // With the managers holding the activity, the interstitials load and each ad queue starts.
        TabInterstitialManager.getInstance().loadAd(activity)
        PlayInterstitialManager.getInstance().loadAd(activity)
        DownloadInterstitialManager.getInstance().loadAd(activity)
        TabSwitchInterstitialAdManager.getInstance().loadInterstitial()
        PlayInterstitialAdManager.getInstance().loadInterstitial()
        DownloadInterstitialAdManager.getInstance().loadInterstitial()
        BannerAdLoader.getInstance().loadNext()
        AdLoader2.getInstance().loadNextAd()
        // Creates the shared splash loader only when none exists, so an earlier instance and its
        // state are reused.
        if (SplashAdLoader.instance == null) SplashAdLoader.instance = SplashAdLoader()
        SplashAdLoader.instance.loadNext()
        RewardAdLoader.getInstance().loadNext()
    }
}
