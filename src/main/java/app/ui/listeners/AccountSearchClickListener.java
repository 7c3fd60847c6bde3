/*
 * Handles a tap on a row of the account fragment's search results. The adapter item at the tapped
 * position is looked up. When it is a SearchUser, its User is packed into a Bundle, the user
 * detail activity is started with it, and one analytics event is logged. A null item does nothing,
 * and an item of any other type only reaches the debug block.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obsavel.videodownload.mvvm.model.bean.SearchUser;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.activity.UserDetailActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.AccountFragment;

import app.analytics.AnalyticsTracker;
import app.media.file.DebugConfig;
import app.player.util.ActivityLauncher;

/** Opens the detail page of a user picked from the search results. */
public final class AccountSearchClickListener implements OnItemClickListener {
    public final AccountFragment accountFragment;

    public AccountSearchClickListener(AccountFragment accountFragment) {
        this.accountFragment = accountFragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A null item ends the handler at once, skipping both the debug block and the launch.
        Object data = adapter.getItem(position);
        if (data != null) {
            String tag = accountFragment.tag;
            String message = data.toString();
            // Debug trace; produces no output
            if (DebugConfig.debugEnabled && message != null) {
                Thread.currentThread();
                if (tag != null) {
                    tag.length();
                }
            }
            if (data instanceof SearchUser) {
                User user = ((SearchUser) data).getUser();
                Bundle bundle = new Bundle();
                bundle.putParcelable("key_user_detail", user);
                // The position extra is always 0 here, whatever row was tapped.
                bundle.putInt("key_user_detail_position", 0);
                ActivityLauncher.start(
                        accountFragment.getContext(),
                        UserDetailActivity.class,
                        bundle
                );
                // This runs after the launch call, so each tap on a SearchUser item logs one
                // event, using the fragment's context.
                AnalyticsTracker.getInstance(accountFragment.getContext())
                        .logEvent("SEARCH_CLICK_ONE_ACCOUNT", "搜索点击1个账户");
            }
        }
    }

}
