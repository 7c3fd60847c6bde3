/*
 * Watches the Glide load of the splash image. When the drawable is ready, it hands the drawable
 * and the splash ad info to a SplashImageSetter on the UI thread. Both callbacks return false, so
 * Glide still carries out its own handling of the target.
 */
package app.ui.listener;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obsavel.videodownload.ads.enjoy.bean.SplashImageInfo;
import com.obsavel.videodownload.mvvm.ui.activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashImageLoadListener implements RequestListener<Drawable> {
    public final SplashActivity activity;
    /**
     * The ad info whose native ad is later bound to the splash image view.
     */
    public final SplashImageInfo info;

    public SplashImageLoadListener(SplashActivity splashActivity, SplashImageInfo splashImageInfo) {
        this.activity = splashActivity;
        this.info = splashImageInfo;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
        // Returning false leaves failure handling to Glide's default path, and nothing else reacts
        // to the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean z) {
        // The resource, model, target and data source are required to be non-null. A null value
        // throws before any UI work.
        Intrinsics.checkNotNullParameter(drawable, "resource");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // The drawable is applied through runOnUiThread, so the view is touched only on the main
        // thread.
        this.activity.runOnUiThread(new SplashImageSetter(this, drawable));
        // Returning false lets Glide also deliver the resource to the target in the usual way.
        return false;
    }
}
