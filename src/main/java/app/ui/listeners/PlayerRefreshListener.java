/*
 * Reloads the player fragment's file list on pull-to-refresh, using the sort and layout choices
 * stored in the video_download_info shared preferences. Each of the three values is read in its
 * own guarded block. A missing context or a failing read therefore leaves only that value at its
 * default, and loadVideos is still called.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.videodownload.mvvm.ui.fragment.PlayerFragment;

import app.media.file.DebugConfig;

/**
 * @describetion 监听刷新事件
 */
public final class PlayerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlayerFragment playerFragment;

    public PlayerRefreshListener(PlayerFragment playerFragment) {
        this.playerFragment = playerFragment;
    }

    @Override
    public void onRefresh() {
        // These are the defaults when there is no context or a read throws: sort_type 0,
        // sort_reverse false, item_type 1.
        int sort_type = 0;
        boolean sort_reverse = false;
        int item_type = 1;
        Context context = playerFragment.getContext();
        if (context != null) {
            try {
                sort_type = context.getSharedPreferences("video_download_info", 0).getInt("sort_type", 0);
            } catch (Exception e) {
                String message = e.toString();
                // Debug trace; produces no output
                if (DebugConfig.debugEnabled && message != null) {
                    Thread.currentThread();
                }
                sort_type = 0;
            }
        }
        // The context is fetched again before each read, so each block does its own null check.
        Context context1 = playerFragment.getContext();
        if (context1 != null) {
            try {
                sort_reverse = context1.getSharedPreferences("video_download_info", 0).getBoolean("sort_reverse", false);
            } catch (Exception e) {
                String message = e.toString();
                if (DebugConfig.debugEnabled && message != null) {
                    Thread.currentThread();
                }
                sort_reverse = false;
            }
        }
        Context context2 = playerFragment.getContext();
        if (context2 != null) {
            try {
                item_type = context2.getSharedPreferences("video_download_info", 0).getInt("item_type", 1);
            } catch (Exception e) {
                String message = e.toString();
                if (DebugConfig.debugEnabled && message != null) {
                    Thread.currentThread();
                }
            }
        }
        // This is called even when every read failed, so each refresh triggers a load, with the
        // defaults at the least.
        PlayerFragment.access$loadVideos(playerFragment, false, sort_type, sort_reverse, item_type);
    }
}
