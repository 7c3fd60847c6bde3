package app.ads2

import android.view.View
import com.mopub.mobileads.AdViewController
import com.mopub.mobileads.MoPubAd
import com.mopub.mobileads.MoPubView

/**
 * Default implementations of [MoPubAd] methods.
 */
object MoPubAdDefaults {

    /**
     * Resolves the ad size on the controller and loads the ad.
     */
    fun MoPubAd.loadAd() {
        // Does nothing when adViewController is null; the size is stored in w before loadAd runs.
        adViewController?.run {
            w = this@loadAd.resolveAdSize()
            loadAd()
        }
    }

    /**
     * Posts the content view to the controller when the ad is a [MoPubView].
     *
     * @param view the banner ad content view
     */
    fun MoPubAd.setAdContentView(view: View) {
        // The update is posted through o rather than applied here, and is skipped when the ad is
        // not a MoPubView.
        adViewController?.run {
            val moPubAd = this.moPubAd
            if (moPubAd is MoPubView) {
                val adContentUpdater = AdContentUpdater(this, moPubAd, view)
                o.post(adContentUpdater)
            }
        }
    }

    fun MoPubAd.setAdUnitId(adUnitId: String) {
        adViewController?.run {
            setAdUnitId(adUnitId)
        }
    }
}
