/*
 * Turns taps on the home screen into one of three actions, chosen by the mode fixed at
 * construction: opening search, opening the saved-stories screen for the signed-in user, or
 * showing the account popup anchored on the avatar. Every handled mode casts the target to
 * HomeFragment and first logs an analytics event through that fragment's context. Any mode other
 * than 0, 1 or 2 makes onClick throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.activity.InsStorySaveActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SearchActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.HomeFragment;

import app.download.AccountPopup;
import app.player.util.ActivityLauncher;
import app.analytics.AnalyticsTracker;
import app.resource.ids.ViewIds;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; it is final, so one instance always performs the same action.
     */
    public final int mode;
    /**
     * Must be a HomeFragment for every handled mode, or the cast in onClick fails with a
     * ClassCastException at click time.
     */
    public final Object target;

    public HomeClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String str = null;
        switch (this.mode) {
            case 0:
                AnalyticsTracker.getInstance(((HomeFragment) this.target).getContext()).logEvent("HOME_CLICK_SEARCH", "首页点击搜索");
                ActivityLauncher.start(((HomeFragment) this.target).getContext(), SearchActivity.class, null);
                return;
            case 1:
                AnalyticsTracker.getInstance(((HomeFragment) this.target).getContext()).logEvent("首页点击收藏夹功能", "首页点击收藏夹功能");
                User user = ((HomeFragment) this.target).currentUser;
                if (user != null) {
                    str = user.getUsername();
                }
                // The saved screen opens only for a present user with a non-blank username; a null
                // user, a null name or a whitespace-only name does nothing beyond the analytics
                // event.
                if (!(str == null || kotlin.text.StringsKt.isBlank(str))) {
                    Context context = ((HomeFragment) this.target).getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "useName");
                    Intent intent = new Intent(context, InsStorySaveActivity.class);
                    intent.putExtra("useName", str);
                    // A fragment detached from its activity returns a null context, and then no
                    // activity is started.
                    if (context != null) {
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                AnalyticsTracker.getInstance(((HomeFragment) this.target).getContext()).logEvent("HOME_CLICK_ACCOUNT", "首页点击账户按钮");
                HomeFragment homeFragment = (HomeFragment) this.target;
                FragmentActivity activity = homeFragment.getActivity();
                // The avatar comes from the fragment's view cache, and checkNotNullExpressionValue
                // throws if it is null, so this branch needs the fragment's views to exist.
                ImageView imageView = (ImageView) homeFragment.getCachedView(ViewIds.ivHomeAvatar);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "ivHomeAvatar");
                AccountPopup.showAccountPopup(activity, imageView);
                return;
            default:
                // throw null raises a NullPointerException for unknown modes.
                throw null;
        }
    }
}
