/*
 * Builds a five-page player screen: a pager holding player, favourite, video, image and audio
 * pages, and a TabLayout whose five tabs are labelled in the same order. onActivityCreated fills
 * the page list and hands it to MainPagerAdapter on the child fragment manager. It then adds the
 * tabs and links the two widgets: page changes move the tab selection, and tab selections go to
 * PlayTabSelectedListener together with the pager. Every widget lookup goes through
 * findCachedView, whose cache onDestroyView empties.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.widget.RobotoRegularTextView;
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter;
import com.obsavel.ijkplayer_ui.view.CustomViewPager;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ui.listeners.PlayTabSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PlayFragment extends BaseFragment {

    /**
     * Page fragments in pager order; position n in this list belongs to tab n.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public MainPagerAdapter pagerAdapter;
    /**
     * View id to View cache used by findCachedView and cleared in onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        CustomViewPager viewPagerPlayFragment = (CustomViewPager)findCachedView(ViewIds.viewPagerPlayFragment);
        viewPagerPlayFragment.setCanScroll(false);

        // Clearing first keeps the list at exactly five entries if this runs again for a recreated
        // view, instead of appending a second set.
        fragments.clear();
        // PlayerFragment is created with arguments 0, 1, 2 and 3 at positions 0, 2, 3 and 4, with
        // FavoriteFragment at position 1.
        fragments.add(PlayerFragment.newInstance(0));
        fragments.add(new FavoriteFragment());

        fragments.add(PlayerFragment.newInstance(1));
        fragments.add(PlayerFragment.newInstance(2));
        fragments.add(PlayerFragment.newInstance(3));

        FragmentManager fm = getChildFragmentManager();
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pagerAdapter = new MainPagerAdapter(fm, fragments);

        ViewPager viewPagerPlayFragment_1 = (CustomViewPager)findCachedView(ViewIds.viewPagerPlayFragment);
        viewPagerPlayFragment_1.setAdapter(pagerAdapter);

        ViewPager viewPagerPlayFragment_2 = (CustomViewPager)findCachedView(ViewIds.viewPagerPlayFragment);
        // ViewPager keeps this many pages alive on each side of the current one. With five pages,
        // a limit of 4 reaches from position 0 to position 4, so every page is created and kept
        // instead of being destroyed when far from the current one.
        viewPagerPlayFragment_2.setOffscreenPageLimit(4);

        TabLayout tabLayout = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        // Each tab uses layout_tab_common and takes its text through tvTabCommon: player, my
        // favorite, video, image and audio.
        TabLayout.Tab tab01 = tabLayout.newTab().setCustomView(R.layout.layout_tab_common);

        View view = tab01.view;
        RobotoRegularTextView textView = view.findViewById(ViewIds.tvTabCommon);
        textView.setText(R.string.str_player);

        TabLayout tabLayout2 = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        TabLayout.Tab tab02 = tabLayout2.newTab().setCustomView(R.layout.layout_tab_common);

        View view2 = tab02.view;
        RobotoRegularTextView textView2 = view2.findViewById(ViewIds.tvTabCommon);
        textView2.setText(R.string.str_my_favorite);

        TabLayout tabLayout3 = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        TabLayout.Tab tab03 = tabLayout3.newTab().setCustomView(R.layout.layout_tab_common);

        View view3 = tab03.view;
        RobotoRegularTextView textView3 = view3.findViewById(ViewIds.tvTabCommon);
        textView3.setText(R.string.str_video);

        TabLayout tabLayout4 = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        TabLayout.Tab tab04 = tabLayout4.newTab().setCustomView(R.layout.layout_tab_common);

        View view4 = tab04.view;
        RobotoRegularTextView textView4 = view4.findViewById(ViewIds.tvTabCommon);
        textView4.setText(R.string.str_image);

        TabLayout tabLayout5 = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        TabLayout.Tab tab05 = tabLayout5.newTab().setCustomView(R.layout.layout_tab_common);

        View view5 = tab05.view;
        RobotoRegularTextView textView5 = view5.findViewById(ViewIds.tvTabCommon);
        textView5.setText(R.string.str_audio);

        tabLayout = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        // Only the first addTab call selects its tab, because the count is 0 at that moment. Tabs
        // two to five are appended unselected, so the player tab starts selected, matching pager
        // position 0.
        tabLayout.addTab(tab01, tabLayout.getTabCount() == 0);
        tabLayout2 = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        tabLayout2.addTab(tab02, tabLayout2.getTabCount() == 0);
        tabLayout3 = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        tabLayout3.addTab(tab03, tabLayout3.getTabCount() == 0);
        tabLayout4 = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        tabLayout4.addTab(tab04, tabLayout4.getTabCount() == 0);
        tabLayout5 = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        tabLayout5.addTab(tab05, tabLayout5.getTabCount() == 0);

        ViewPager viewPagerPlayFragment_3 = (CustomViewPager)findCachedView(ViewIds.viewPagerPlayFragment);
        TabLayout tabLayoutPlayFragment = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        // TabLayoutOnPageChangeListener moves the tab selection and indicator as the pager's page
        // changes.
        ViewPager.OnPageChangeListener onPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayoutPlayFragment);
        viewPagerPlayFragment_3.addOnPageChangeListener(onPageChangeListener);

        TabLayout tabLayout6 = (TabLayout)findCachedView(ViewIds.tabLayoutPlayFragment);
        CustomViewPager viewPagerPlayFragment_4 = (CustomViewPager)findCachedView(ViewIds.viewPagerPlayFragment);
        // Tab selections are passed to PlayTabSelectedListener, which is given this fragment and
        // the pager.
        PlayTabSelectedListener playTabSelectedListener = new PlayTabSelectedListener(this, viewPagerPlayFragment_4);
        tabLayout6.addOnTabSelectedListener(playTabSelectedListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_play, container, false);
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared so that a recreated view hierarchy is looked up afresh.
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // 从视图缓存中查找，未命中时再 findViewById
    public View findCachedView(int id) {
        // Returns null without caching when the fragment has no view. An id missing from the
        // layout is stored as null, which reads as a miss, so it is searched again on every call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
