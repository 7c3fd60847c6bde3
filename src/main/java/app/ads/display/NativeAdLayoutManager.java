/*
 * Shows one ready ad inside a caller's RelativeLayout for two screens, a home screen and a studio
 * screen. Each method checks a fixed list of ad sources in order and uses the first one whose
 * ready flag is set. Every source is a singleton loader or manager exposing a loaded or ready flag
 * and a prepared ad object or view. This class reads those shared fields and puts the ad view into
 * the container. For most sources it then clears the flag and calls that source's load method
 * again. VIP users get a hidden container and no ad, and analytics events are logged for whichever
 * source is picked.
 */
package app.ads.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.vungle.warren.VungleNativeAd;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ads.AdBannerManager;
import app.ads.AdConfigHolder;
import app.ads.AdKeyResolver;
import app.ads.AdmobBannerManager;
import app.ads.HomeBannerAdManager;
import app.ads.MoPubHomeAdLoader;
import app.ads.MoPubStudioAdLoader;
import app.ads.NativeAdLoader;
import app.ads.NativeAdLoaderSecondary;
import app.analytics.AnalyticsTracker;
import app.media.file.DensityUtils;
import app.base.data.pref.VipSharePreference;

/**
 * Holds no state of its own; all ad state lives in the loader singletons it reads and writes.
 */
public class NativeAdLayoutManager {
    /**
     * Set lazily by getInstance on its first call and reused afterwards.
     */
    public static NativeAdLayoutManager instance;

    public NativeAdLayoutManager() {
    }

    /**
     * Builds the instance only when the field is still null, so later calls return the same
     * object.
     */
    public static NativeAdLayoutManager getInstance() {
        if (instance == null) {
            instance = new NativeAdLayoutManager();
        }
        return instance;
    }

    /**
     * Tries AdMob native, MoPub home native, AdMob banner, Vungle native and then the home banner
     * manager, stopping at the first ready one. Returns true whenever a source's flag was set,
     * even if its ad object was null and nothing was shown. Returns false for VIP users or when no
     * source is ready.
     */
    public boolean showHomeAd(Context context, RelativeLayout adContainer) {
        if (VipSharePreference.isVip(context)) {
            adContainer.setVisibility(View.GONE);
            return false;
        }
        // Each call resets the height to WRAP_CONTENT and hides the container, which undoes the
        // 250 dp height a previous Vungle pass may have set.
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adContainer.setLayoutParams(layoutParams);
        adContainer.setVisibility(View.GONE);
        if (NativeAdLoader.getInstance().loaded) {
            AnalyticsTracker.getInstance(context).logEvent("首页原生广告触发", "首页原生广告触发");
            AnalyticsTracker.getInstance(context).logEvent("首页原生广告展示", "首页原生广告展示");
            UnifiedNativeAd unifiedNativeAd = NativeAdLoader.getInstance().nativeAd;
            if (unifiedNativeAd != null) {
                String adKey = NativeAdLoader.getInstance().adUnitId;
                // Inflated without a parent, so the ad view can be added to adContainer directly.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.item_admob_install_home, null);
                RelativeLayout relativeLayout = adView.findViewById(R.id.rl_ad);
                int screenWidth;
                // A null context yields a width of 0, which skips the background change below.
                if (context == null) {
                    screenWidth = 0;
                } else {
                    Resources resources = context.getResources();
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    screenWidth = displayMetrics.widthPixels;
                }
                // Matches only a width of exactly 480 pixels; a 720-pixel-wide screen keeps the
                // layout's own background.
                if (screenWidth == 480) {
                    relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_E5E5E5));
                }
                // Asset views are registered on the UnifiedNativeAdView before setNativeAd, so the
                // ad is bound to views that already exist.
                adView.setHeadlineView(adView.findViewById(R.id.tv_ad_name));
                adView.setBodyView(adView.findViewById(R.id.tv_ad_paper));
                adView.setIconView(adView.findViewById(R.id.iv_ad_cover));
                adView.setImageView(adView.findViewById(R.id.ivAdImage));
                ((TextView) adView.getHeadlineView()).setText(AdKeyResolver.resolveKey(context, unifiedNativeAd.getHeadline() + "", "admob", adKey));
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                // Uses a placeholder drawable when the ad has no icon, so the view never shows a
                // stale image.
                if (unifiedNativeAd.getIcon() != null) {
                    ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                } else {
                    ((ImageView) adView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
                }
                // Only the first image of the ad is shown; an empty or null list falls back to the
                // placeholder.
                if (unifiedNativeAd.getImages() != null && unifiedNativeAd.getImages().size() > 0) {
                    ((ImageView) adView.getImageView()).setImageDrawable(unifiedNativeAd.getImages().get(0).getDrawable());
                } else {
                    ((ImageView) adView.getImageView()).setImageResource(R.drawable.exit_empty_photo);
                }
                adView.setCallToActionView(adView.findViewById(R.id.btn_fb_install));
                adView.setNativeAd(unifiedNativeAd);
                // Clearing first keeps at most one ad in the container across repeated calls.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.GONE);
            }
            // The flag is cleared before load is called, so the next call skips this source unless
            // loaded becomes true again.
            NativeAdLoader.getInstance().loaded = false;
            NativeAdLoader.getInstance().load(context, NativeAdLoader.getInstance().adType, "");
            return true;
        }
        if (MoPubHomeAdLoader.getInstance().loaded) {
            AnalyticsTracker.getInstance(context).logEvent("首页原生广告触发", "首页原生广告触发");
            AnalyticsTracker.getInstance(context).logEvent("首页原生广告展示", "首页原生广告展示");
            NativeAd unifiedNativeAd = MoPubHomeAdLoader.getInstance().nativeAd;
            if (unifiedNativeAd != null) {
                String adKey = MoPubHomeAdLoader.getInstance().placementId;
                // AdapterHelper builds the MoPub view itself; unlike the AdMob path, no layout is
                // inflated here.
                AdapterHelper adapterHelper = new AdapterHelper(context, 0,2);
                View adView = adapterHelper.getAdView(null,null, unifiedNativeAd,null);
                ((TextView) adView.findViewById(R.id.tv_ad_name)).append("==" + adKey);
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
            }
            MoPubHomeAdLoader.getInstance().setLoaded(false);
            MoPubHomeAdLoader.getInstance().loadAd(context, "");
            return true;
        }
        // This banner view is reused, so it is detached from any earlier parent before being
        // added.
        if (AdmobBannerManager.getInstance().loaded) {
            AnalyticsTracker.getInstance(context).logEvent("首页banner广告触发", "首页banner广告触发");
            AnalyticsTracker.getInstance(context).logEvent("首页banner广告展示成功", "首页banner广告展示成功");
            ViewGroup adView = AdmobBannerManager.getInstance().adView;
            if (adView != null) {
                adContainer.removeAllViews();
                try {
                    // Android rejects adding a view that still has a parent. A null parent throws
                    // inside the try and is ignored. removeAllViews also removes any siblings in
                    // the old parent.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeAllViews();
                } catch (Exception e) {

                }
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
            }
            AdmobBannerManager.getInstance().setLoaded(false);
            AdmobBannerManager.getInstance().load(context, AdmobBannerManager.getInstance().adType, "");
            return true;
        }
        // Vungle content gets a fixed 250 dp height instead of WRAP_CONTENT. Unlike the sources
        // above, this branch neither clears ready nor asks for another ad.
        if (AdConfigHolder.getInstance().ready) {
            layoutParams.height = DensityUtils.dpToPx(context, 250.0F);
            adContainer.setLayoutParams(layoutParams);
            AnalyticsTracker.getInstance(context).logEvent("首页banner广告触发", "首页banner广告触发");
            AnalyticsTracker.getInstance(context).logEvent("首页banner广告展示成功", "首页banner广告展示成功");
            AnalyticsTracker.getInstance(context).logEvent("首页banner广告位Vungle广告展示成功", "首页banner广告位Vungle广告展示成功");
            VungleNativeAd apply = AdConfigHolder.getInstance().config;
            if (apply != null) {
                // A new native view is rendered from the stored config on every pass through this
                // branch.
                View view = apply.renderNativeView();
                adContainer.removeAllViews();
                try {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    parent.removeAllViews();
                } catch (Exception e) {

                }
                adContainer.addView(view);
                adContainer.setVisibility(View.VISIBLE);
            }
            return true;
        }
        // The last source. Like the Vungle branch, it leaves its loaded flag set and makes no new
        // load call, so the same bannerView can be moved in again.
        if (HomeBannerAdManager.getInstance().loaded) {
            AnalyticsTracker.getInstance(context).logEvent("首页banner广告触发", "首页banner广告触发");
            AnalyticsTracker.getInstance(context).logEvent("首页banner广告展示成功", "首页banner广告展示成功");
            FrameLayout adView = HomeBannerAdManager.getInstance().bannerView;
            if (adView != null) {
                adContainer.removeAllViews();
                try {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeAllViews();
                } catch (Exception e) {

                }
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
            }
            return true;
        }
        // With no ready source, the container stays hidden at WRAP_CONTENT height.
        return false;
    }

    /**
     * 显示工作室广告
     */
    public void showStudioAd(Context context, RelativeLayout adContainer) {
        // Unlike showHomeAd, this method does not hide the container up front. If no source is
        // ready, the container keeps whatever view and visibility it already had.
        if (VipSharePreference.isVip(context)) {
            adContainer.setVisibility(View.GONE);
            return;
        }
        // Logged on every non-VIP call, before it is known whether any ad will be shown.
        AnalyticsTracker.getInstance(context).logEvent("工作室广告触发", "工作室广告触发");
        // Sources are tried in this order: the secondary AdMob native loader, the MoPub studio
        // loader, then AdBannerManager.
        if (NativeAdLoaderSecondary.getInstance().loaded) {
            AnalyticsTracker.getInstance(context).logEvent("工作室广告展示成功", "工作室广告展示成功");
            UnifiedNativeAd unifiedNativeAd = NativeAdLoaderSecondary.getInstance().nativeAd;
            if (unifiedNativeAd != null) {
                String adKey = NativeAdLoaderSecondary.getInstance().adUnitId;
                // The studio layout registers no main image view, so only the headline, body, icon
                // and call-to-action are bound.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.item_admob_install_mystudio, null);
                adView.setHeadlineView(adView.findViewById(R.id.tv_ad_name));
                adView.setBodyView(adView.findViewById(R.id.tv_ad_paper));
                adView.setIconView(adView.findViewById(R.id.iv_ad_cover));
                ((TextView) adView.getHeadlineView()).setText(AdKeyResolver.resolveKey(context, unifiedNativeAd.getHeadline() + "", "admob", adKey));
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                if (unifiedNativeAd.getIcon() != null) {
                    ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                } else {
                    ((ImageView) adView.getIconView()).setImageResource(R.drawable.exit_empty_photo);
                }
                adView.setCallToActionView(adView.findViewById(R.id.btn_fb_install));
                adView.setNativeAd(unifiedNativeAd);
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.GONE);
            }
            // Cleared before reloading, the same as the home AdMob path, so this ad is not shown
            // twice.
            NativeAdLoaderSecondary.getInstance().loaded = false;
            NativeAdLoaderSecondary.getInstance().load(context, NativeAdLoaderSecondary.getInstance().adType, "");
            return;
        }
        if (MoPubStudioAdLoader.getInstance().loaded) {
            AnalyticsTracker.getInstance(context).logEvent("工作室广告展示成功", "工作室广告展示成功");
            NativeAd unifiedNativeAd = MoPubStudioAdLoader.getInstance().nativeAd;
            if (unifiedNativeAd != null) {
                String adKey = MoPubStudioAdLoader.getInstance().placementId;
                AdapterHelper adapterHelper = new AdapterHelper(context, 0,2);
                View adView = adapterHelper.getAdView(null,null, unifiedNativeAd,null);
                ((TextView) adView.findViewById(R.id.tv_ad_name)).append("==" + adKey);
                adContainer.removeAllViews();
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
            }
            MoPubStudioAdLoader.getInstance().setLoaded(false);
            MoPubStudioAdLoader.getInstance().loadAd(context, "");
            return;
        }
        // The rectangle banner branch logs two extra events alongside the success event.
        if (AdBannerManager.getInstance().loaded) {
            AnalyticsTracker.getInstance(context).logEvent("工作室广告展示成功", "工作室广告展示成功");
            AnalyticsTracker.getInstance(context).logEvent("工作室矩形广告触发", "工作室矩形广告触发");
            AnalyticsTracker.getInstance(context).logEvent("工作室矩形广告展示", "工作室矩形广告展示");
            final ViewGroup adView = AdBannerManager.getInstance().adView;
            if (adView != null) {
                adContainer.removeAllViews();
                try {
                    // Detaches the shared banner from its previous parent. Any failure, including
                    // a null parent, is swallowed.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeAllViews();
                } catch (Exception e) {
                }
                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
            }
            AdBannerManager.getInstance().setLoaded(false);
            // Reloads through loadBanner using the manager's stored adKey rather than an adType.
            AdBannerManager.getInstance().loadBanner(context, AdBannerManager.getInstance().adKey, "");
            return;
        }
    }
}
