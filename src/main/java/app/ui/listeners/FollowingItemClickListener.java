/*
 * Opens the detail screen of a user tapped in the following list, then logs the tap. The User goes
 * into a Bundle as a Parcelable under the keys that UserDetailActivity is given, together with a
 * position value.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.player.util.ActivityLauncher;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.activity.UserDetailActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.FollowingFragment;

public final class FollowingItemClickListener implements OnItemClickListener {
    private final FollowingFragment fragment;

    public FollowingItemClickListener(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // A position with no item, or an item that is not a User, returns before anything is
        // launched or logged.
        Object item = adapter.getItemOrNull(position);
        if (item == null) {
            return;
        }
        if (!(item instanceof User)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("key_user_detail", (User) item);
        // The stored position is always 0, whatever row was tapped.
        bundle.putInt("key_user_detail_position", 0);
        ActivityLauncher.start(fragment.getContext(), UserDetailActivity.class, bundle);
        // Logging comes after the launch call, so only taps that passed the checks above are
        // counted.
        AnalyticsTracker.getInstance(fragment.getContext()).logEvent("HOME_CLICK_ONE_FOLLOWING", "首页点击一个关注");
    }
}
