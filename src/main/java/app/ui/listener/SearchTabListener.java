package app.ui.listener;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvvm.ui.activity.SearchActivity;

import d0.q.c.j;

/**
 * Tab listener for the search screen that keeps the pager in step with the chosen tab.
 */
public final class SearchTabListener extends TabLayout.i {
    public final SearchActivity searchActivity;

    public SearchTabListener(SearchActivity searchActivity, ViewPager viewPager) {
        // The pager goes to the superclass constructor.
        super(viewPager);
        this.searchActivity = searchActivity;
    }

    @Override
    public void b(TabLayout.g tab) {
        j.c(tab, "tab");
        // Moves the pager to the selected tab's position
        a_4.setCurrentItem(tab.d);
    }
}
