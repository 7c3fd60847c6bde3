/*
 * A splash screen that waits a fixed time and then hands off to the main screen. onCreate picks
 * the wait: 1500 ms, or 3000 ms when a stored image ad can be shown. It posts navigateToMain on
 * the handler, and onDestroy drops that post. The subscription check, the ad, the image load and
 * the skip button each get a listener built with the activity itself.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obsavel.videodownload.ads.enjoy.bean.SplashImageInfo;

import java.util.HashMap;

import app.billing.purchase.BillingManager;
import app.resource.ids.ViewIds;
import app.ui.listener.AdCheckCallback;
import app.ui.listener.SplashAdListener;
import app.ui.listener.SplashClickListener;
import app.ui.listener.SplashImageLoadListener;
import donwloader.fb.storysaver.fbdownloader.R;

/**
 * The launcher: checks the remove-ads subscription, shows the cached splash image ad (or the logo) for a moment, then
 * opens MainActivity, passing on a link shared to the app (ACTION_SEND text) as its "shareText".
 */
public class SplashActivity extends BaseActivity {
    /**
     * Created on first use by findViewCached and keyed by view id.
     */
    private HashMap<Integer, View> viewCache;
    private final Handler handler = new Handler();

    public static void navigateToMain(SplashActivity activity) {
        // Returns without starting MainActivity once the activity is finishing, so a call that
        // arrives after finish() opens nothing twice.
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        Intent received = activity.getIntent();
        // Only a plain-text share carries its link on; any other launch starts MainActivity with
        // no extra.
        if (Intent.ACTION_SEND.equals(received.getAction()) && "text/plain".equals(received.getType())) {
            intent.putExtra("shareText", received.getStringExtra(Intent.EXTRA_TEXT));
        }
        activity.startActivity(intent);
        // Finishing takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        activity.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BillingManager.getInstance().checkSubscription(this, new AdCheckCallback(this));
        String json = getSharedPreferences("video_download_info", 0).getString("splash_screen_image_ad", "");
        // An empty or missing stored value gives no info and keeps the logo path; any other value
        // is parsed by Gson into SplashImageInfo.
        SplashImageInfo info = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, SplashImageInfo.class);
        long delay = 1500;
        // The ad layout needs all three: stored info, a non-empty image URL and a native ad.
        // Otherwise the default logo stays and the wait remains 1500 ms.
        if (info != null && !TextUtils.isEmpty(info.getImageUrl()) && info.getNativeAd() != null) {
            findViewCached(ViewIds.rlSplashScreenAd).setVisibility(View.VISIBLE);
            findViewCached(ViewIds.llSplashDefault).setVisibility(View.GONE);
            info.getNativeAd().setiAdListener(new SplashAdListener(this));
            Glide.with(this).load(info.getImageUrl()).listener(new SplashImageLoadListener(this, info))
                    .into((ImageView) findViewCached(ViewIds.ivSplashScreen));
            findViewCached(ViewIds.btnSplashSkip).setOnClickListener(new SplashClickListener(this));
            delay = 3000;
        }
        // One delayed post serves both paths. For example, with an ad shown, MainActivity opens
        // 3000 ms after onCreate unless the activity is finished earlier.
        handler.postDelayed(() -> navigateToMain(this), delay);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback keeps the delayed navigateToMain from running on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Looks up a view once and keeps it by id. A missing id caches null, so each later call
     * repeats findViewById for it.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
