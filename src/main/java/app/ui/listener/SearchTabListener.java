/*
 * Keeps the search screen's ViewPager in step with its TabLayout by relying on the material
 * library's ViewPagerOnTabSelectedListener. It adds only a null check on the tab.
 */
package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvvm.ui.activity.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    public final SearchActivity searchActivity;

    /**
     * The pager is given to the base class, which switches pages when a tab is selected.
     */
    public SearchTabListener(SearchActivity searchActivity, ViewPager viewPager) {
        super(viewPager);
        this.searchActivity = searchActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Moves the pager to the selected tab's position
        super.onTabSelected(tab);
    }
}
