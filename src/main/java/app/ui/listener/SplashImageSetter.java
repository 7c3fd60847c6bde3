/*
 * Applies a loaded splash drawable to the splash image view on the UI thread. It then registers
 * that view with the splash ad's native ad. If the view can't be found, both steps are skipped.
 */
package app.ui.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.resource.ids.ViewIds;

public final class SplashImageSetter implements Runnable {
    public final SplashImageLoadListener holder;
    public final Drawable drawable;

    public SplashImageSetter(SplashImageLoadListener splashImageLoadListener, Drawable drawable) {
        this.holder = splashImageLoadListener;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        // The view is looked up again through findViewCached on each use. A null result skips both
        // setting the image and registering the ad.
        if (((ImageView) holder.activity.findViewCached(ViewIds.ivSplashScreen)) != null) {
            ((ImageView) holder.activity.findViewCached(ViewIds.ivSplashScreen)).setImageDrawable(drawable);
            // The view is registered with the native ad only after it shows the drawable.
            holder.info.getNativeAd().registerView((ImageView) holder.activity.findViewCached(ViewIds.ivSplashScreen));
        }
    }
}
