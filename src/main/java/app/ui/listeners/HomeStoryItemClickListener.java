/*
 * Handles taps on the home story list. It fetches the tapped item from the adapter; when that item
 * is a User, it opens UserDetailActivity with the user and a position value in a Bundle, then
 * records an analytics event. A non-User or null item leads only to an optional debug log.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.activity.UserDetailActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.HomeStoryFragment;

import app.analytics.AnalyticsTracker;
import app.util.LogUtils;
import app.media.file.DebugConfig;
import app.player.util.ActivityLauncher;

// Item click listener for HomeStoryFragment; opens the user detail page when a user item is clicked.
public final class HomeStoryItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final HomeStoryFragment fragment;

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // getItemOrNull avoids an exception when the position no longer maps to an item, and a
        // null result ends the handler.
        Object item = adapter.getItemOrNull(position);
        if (item != null) {
            String tag = fragment.TAG;
            String itemText = item.toString();
            if (DebugConfig.debugEnabled && itemText != null) {
                LogUtils.log("Thread.currentThread()");
                if (tag != null) {
                    tag.length();
                }
            }
            if (item instanceof User) {
                User user = (User) item;
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_user_detail", user);
                // The position extra is the constant 1, not the clicked adapter position.
                bundle.putInt("key_user_detail_position", 1);
                ActivityLauncher.start(fragment.getContext(), UserDetailActivity.class, bundle);
                // The event is logged after the launch call, and only for User items.
                AnalyticsTracker.getInstance(fragment.getContext()).logEvent("HOME_CLICK_ONE_STORY", "首页点击一个story");
            }
        }
    }

    public HomeStoryItemClickListener(HomeStoryFragment fragment) {
        this.fragment = fragment;
    }
}
