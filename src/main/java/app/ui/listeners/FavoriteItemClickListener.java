/*
 * Opens a tapped favourites row for playback. The adapter item must be a VideoFileData; it is
 * wrapped in a one-element list and first offered to the play interstitial helper. Only when that
 * helper returns false does this listener start VideoPhotoActivity itself, with the same list and
 * the default download source.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.ads.display.InterstitialAdHelper;
import app.media.file.DebugConfig;
import app.player.source.DownloadSource;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import app.util.LogUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.fragment.FavoriteFragment;

import java.util.ArrayList;

public final class FavoriteItemClickListener implements OnItemClickListener {
    private final FavoriteFragment fragment;

    public FavoriteItemClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoFileData itemData;
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        Intrinsics.checkParameterIsNotNull(view, "view");
        // getItemOrNull gives null for a position outside the adapter's data, so a tap on a stale
        // row ends here without a cast.
        Object item = adapter.getItemOrNull(position);
        if (item == null) {
            return;
        }
        if (!(item instanceof VideoFileData)) {
            return;
        }

        String tag = fragment.tag;
        String debugMessage = "----- item click--------------" + item;
        // The log call runs only when debug output is enabled; it has no effect on playback.
        if (DebugConfig.debugEnabled && debugMessage != null) {
            LogUtils.log("Thread.currentThread()");
            if (tag != null) {
                tag.length();
            }
        }

        // The player takes a list even for one file; here it always holds exactly the tapped item.
        ArrayList<VideoFileData> list = new ArrayList<>();
        itemData = (VideoFileData) item;
        list.add(itemData);
        Context context = view.getContext();
        // When the helper returns true, this listener starts nothing more. A null view context
        // also means no player is opened.
        if (context != null && !InterstitialAdHelper.showPlayInterstitial(fragment.getActivity(), null, list, DownloadSource.DEFAULT)) {
            VideoPhotoActivity.start(context, list, DownloadSource.DEFAULT);
        }
    }
}
