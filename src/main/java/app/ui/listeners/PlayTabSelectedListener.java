/*
 * Adds analytics to the play fragment's tab-to-ViewPager binding. The superclass call moves the
 * pager to the selected tab, then an event is logged for each known position. Event 10028 is
 * posted on the default EventBus for every selection.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayFragment;

import app.analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;
import app.util.LogUtils;

public final class PlayTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    public final PlayFragment playFragment;

    public PlayTabSelectedListener(PlayFragment playFragment, ViewPager vp) {
        super(vp);
        this.playFragment = playFragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Called first, so the pager page changes before any logging or event posting.
        super.onTabSelected(tab);
        // Position 1 is handled outside the switch, and positions 0 and 2 to 4 inside it. Any
        // other position logs nothing but still posts the event below.
        if (tab.getPosition() == 1) {
            AnalyticsTracker.getInstance(playFragment.getContext())
                    .logEvent("HOME_CLICK_MyFavorite", "play页点击MyFavorite");
        }
        switch (tab.getPosition()) {
            case 0:
                AnalyticsTracker.getInstance(playFragment.getContext())
                        .logEvent("HOME_CLICK_PLAYER", "play页点击player");
                break;
            // The video, image and audio tabs log the same text as both event name and label.
            case 2:
                AnalyticsTracker.getInstance(playFragment.getContext())
                        .logEvent("play页点击video_tab", "play页点击video_tab");
                break;
            case 3:
                AnalyticsTracker.getInstance(playFragment.getContext())
                        .logEvent("play页点击image_tab", "play页点击image_tab");
                break;
            case 4:
                AnalyticsTracker.getInstance(playFragment.getContext())
                        .logEvent("play页点击audio_tab", "play页点击audio_tab");
                break;
        }
        LogUtils.postEvent(10028, null, EventBus.getDefault());
    }

}
