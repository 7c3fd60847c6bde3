/*
 * Links the home tab bar to its ViewPager and logs one analytics event per tab. The superclass
 * moves the pager to the selected page. Position 0 and position 1 each log their own event; any
 * other position logs nothing.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvvm.ui.fragment.HomeFragment;

public final class HomeTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    private final HomeFragment fragment;

    public HomeTabSelectedListener(HomeFragment fragment, ViewPager viewPager) {
        super(viewPager);
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // The superclass call changes the page first, so page switching works for every tab,
        // including tabs with no event.
        super.onTabSelected(tab);
        int i = tab.getPosition();
        if (i != 0) {
            if (i == 1) {
                AnalyticsTracker.getInstance(fragment.getContext()).logEvent("HOME_CLICK_STORY", "首页点击story");
                return;
            }
            return;
        }
        AnalyticsTracker.getInstance(fragment.getContext()).logEvent("HOME_CLICK_FOLLOWING", "首页点击关注");
    }
}
