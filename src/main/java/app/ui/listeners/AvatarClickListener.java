/*
 * Handles a tap on the home screen's account area. It logs an analytics event, looks up the avatar
 * image through the fragment that UserObserver exposes, and opens the account popup anchored to
 * that image.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.download.AccountPopup;
import app.resource.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarClickListener implements View.OnClickListener {
    private final UserObserver host;

    public AvatarClickListener(UserObserver observer) {
        host = observer;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.getInstance(host.fragment.getContext()).logEvent("HOME_CLICK_ACCOUNT", "首页点击账户按钮");
        FragmentActivity activity = host.fragment.getActivity();
        ImageView avatarView = (ImageView) host.fragment.getCachedView(ViewIds.ivHomeAvatar);
        // The cached-view lookup may return null; this check throws then, so the popup never gets
        // a null anchor.
        Intrinsics.checkNotNullExpressionValue(avatarView, "ivHomeAvatar");
        AccountPopup.showAccountPopup(activity, avatarView);
    }
}
