/*
 * Handles a tap on a file in the player fragment's grid. The adapter item must be a VideoFileData
 * with a non-blank path. Its MIME type, looked up from the file name, and whether its path lies
 * under StoragePaths.dcimPath choose which analytics label is logged for image, video or audio.
 * Every such item, whatever its type, is then put in a one-item list, which either goes to an
 * interstitial or is passed straight to the player activity.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayerFragment;

import java.util.ArrayList;

import app.ads.display.InterstitialAdHelper;
import app.analytics.AnalyticsTracker;
import app.download.StoragePaths;
import app.media.file.DebugConfig;
import app.media.file.MediaFileUtils;
import app.player.source.DownloadSource;
import kotlin.text.StringsKt;

public final class PlayerItemClickListener implements OnItemClickListener {
    public final PlayerFragment playerFragment;

    public PlayerItemClickListener(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Null and items of any other type fail the instanceof check and do nothing.
        Object data = adapter.getItem(position);
        if (data instanceof VideoFileData) {
            VideoFileData itemData = (VideoFileData) data;
            String itemPath = itemData.path;
            // An item whose path is null or only spaces, for example "  ", ends the handler before
            // any logging or launch.
            if (itemPath == null || StringsKt.isBlank(itemPath)) return;
            String tag = playerFragment.tag;
            String message = "-----playerFragment item click--------------" + data;
            // Debug trace; produces no output
            if (DebugConfig.debugEnabled && message != null) {
                Thread.currentThread();
                if (tag != null) {
                    tag.length();
                }
            }
            // The type is derived from the item's name, not its path.
            String type = MediaFileUtils.getMimeType(itemData.name);
            if (type.contains("image")) {
                String path = itemData.path;
                if (path != null) {
                    // A path containing the DCIM storage path is logged as a downloaded file, and
                    // anything else as a local file. Both use the same event name and differ only
                    // in the label.
                    if (path.contains(StoragePaths.dcimPath)) {
                        AnalyticsTracker.getInstance(playerFragment.getContext())
                                .logEvent("PLAYER_ITEM_CLICK_IMAGE", "play页点击下载图片文件");
                    } else {
                        AnalyticsTracker.getInstance(playerFragment.getContext())
                                .logEvent("PLAYER_ITEM_CLICK_IMAGE", "play页点击本地图片文件");
                    }
                }
            } else if (type.contains("video")) {
                String path = itemData.path;
                if (path != null) {
                    if (path.contains(StoragePaths.dcimPath)) {
                        AnalyticsTracker.getInstance(playerFragment.getContext())
                                .logEvent("PLAYER_ITEM_CLICK_VIDEO", "play页点击下载视频文件");
                    } else {
                        AnalyticsTracker.getInstance(playerFragment.getContext())
                                .logEvent("PLAYER_ITEM_CLICK_VIDEO", "play页点击本地视频文件");
                    }
                }
            } else if (type.contains("audio")) {
                String path = itemData.path;
                if (path != null) {
                    if (path.contains(StoragePaths.dcimPath)) {
                        AnalyticsTracker.getInstance(playerFragment.getContext())
                                .logEvent("PLAYER_ITEM_CLICK_AUDIO", "play页点击下载音频文件");
                    } else {
                        AnalyticsTracker.getInstance(playerFragment.getContext())
                                .logEvent("PLAYER_ITEM_CLICK_AUDIO", "play页点击本地音频文件");
                    }
                }
            }
            // Reached for every item that has a path. A type outside image, video and audio logs
            // nothing but still opens the player.
            ArrayList<VideoFileData> list = new ArrayList<>();
            list.add(itemData);
            // The view's context is used to start the player, while the interstitial helper
            // receives the fragment's activity.
            Context context = view.getContext();
            if (context != null) {
                // A false return means no interstitial was shown, so the player is started here.
                // On true, nothing more happens in this method.
                if (!InterstitialAdHelper.showPlayInterstitial(
                        playerFragment.getActivity(),
                        null,
                        list,
                        DownloadSource.DEFAULT
                )) {
                    VideoPhotoActivity.start(
                            context, list,
                            DownloadSource.DEFAULT
                    );
                }
            }
        }
    }

}
