/*
 * Extends TabLayout's pager-syncing listener so that choosing a tab in UserDetailActivity also
 * logs an analytics event and restores that tab's batch-selection state. Tabs 0, 1 and 2 map in
 * order to the feed, story and IGTV fragments held in activity.fragments. Each fragment's
 * isBatchMode sets the activity's selection mode, and when batch mode is on, its isAllSelected is
 * written into the shared UserDetailViewModel.isLoading value.
 */
package app.ui.listener

import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsTracker
import com.google.android.material.tabs.TabLayout
import com.obsavel.videodownload.mvvm.ui.activity.UserDetailActivity
import com.obsavel.videodownload.mvvm.ui.fragment.UserFeedFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UserIGTVFragment
import com.obsavel.videodownload.mvvm.ui.fragment.UserStoryFragment
import com.obsavel.videodownload.mvvm.viewmodel.UserDetailViewModel

/**
 * 用户详情页  tab点击事件监听
 *
 */
class UserDetailTabListener(
        private val activity: UserDetailActivity,
        pager: ViewPager
) : TabLayout.ViewPagerOnTabSelectedListener(pager) {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The super call moves the ViewPager to the chosen tab before the selection state is
        // restored.
        super.onTabSelected(tab)
        when (tab.position) {
            0 -> {
                AnalyticsTracker.getInstance(activity)
                        .logEvent("DETAIL_CLICK_FEED", "详情页点击FEED")
                // The cast requires activity.fragments to hold the feed fragment at index 0,
                // otherwise it throws.
                val fragment = activity.fragments[0] as UserFeedFragment
                activity.setSelectionMode(fragment.isBatchMode)
                if (fragment.isBatchMode) {
                    // The value is only written in batch mode, so switching to a tab without batch
                    // mode leaves the previous value in place.
                    UserDetailViewModel.isLoading.value = fragment.isAllSelected
                }
            }
            1 -> {
                AnalyticsTracker.getInstance(activity)
                        .logEvent("DETAIL_CLICK_STORY", "详情页点击STORY")
                val fragment = activity.fragments[1] as UserStoryFragment
                activity.setSelectionMode(fragment.isBatchMode)
                if (fragment.isBatchMode) {
                    UserDetailViewModel.isLoading.value = fragment.isAllSelected
                }
            }
            2 -> {
                AnalyticsTracker.getInstance(activity)
                        .logEvent("DETAIL_CLICK_IGTV", "详情页点击IGTV")
                val fragment = activity.fragments[2] as UserIGTVFragment
                activity.setSelectionMode(fragment.isBatchMode)
                if (fragment.isBatchMode) {
                    UserDetailViewModel.isLoading.value = fragment.isAllSelected
                }
            }
            else -> {
            }
        }
    }
}
