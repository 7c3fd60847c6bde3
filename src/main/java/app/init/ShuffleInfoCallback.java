package app.init;

import android.content.Context;

import com.obsavel.videodownload.VsCommunity.Api.VSApiInterFace;
import com.obsavel.videodownload.mvvm.model.bean.ShuffleAdResponse;

import app.ads.queue.AdLoader2;
import app.ads.queue.BannerAdLoader;

/**
 * Reply of the own server's ad configuration (getShuffleInfo): the JSON is kept in pref
 * "appAdChannel" (the VIP dialog reads its SKU ids there), and the home and studio ad lists go to
 * their queues.
 */
public final class ShuffleInfoCallback implements VSApiInterFace {
    public final Context context;

    public ShuffleInfoCallback(Context context) {
        this.context = context;
    }

    @Override
    public void VideoShowActionApiCallBake(String actionID, int retCode, String json) {
        if (retCode != 1) {
            return;
        }
        context.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).edit().putString("appAdChannel", json).apply();
        ShuffleAdResponse response = ShuffleAdResponse.parseShuffleInfo(json);
        if (response != null) {
            BannerAdLoader.getInstance().placements = response.mMainAdList;
            AdLoader2.getInstance().adSources = response.mStudioAdList;
        }
    }
}
