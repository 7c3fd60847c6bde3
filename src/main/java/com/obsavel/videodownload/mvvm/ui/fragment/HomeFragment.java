/*
 * Hosts a two-page home screen: a pager that cannot be swiped, holding a following list and a
 * story tray, tied to a two-tab TabLayout, plus search, save and story-chooser buttons.
 * onCreateView inflates the layout, then onActivityCreated observes the user LiveData of the
 * activity-scoped FollowingViewModel, builds the page fragments and adapter, adds the tabs and
 * links pager and tabs in both directions. Every view lookup goes through getCachedView, whose
 * cache onDestroyView empties so that a recreated view hierarchy is searched afresh.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import kotlin.LazyKt;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.adapter.MainPagerAdapter;
import com.obsavel.ijkplayer_ui.view.CustomViewPager;
import com.obsavel.videodownload.mvvm.viewmodel.FollowingViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ui.listeners.HomeTabSelectedListener;
import app.ui.listeners.UserObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HomeClickListener;

public final class HomeFragment extends BaseFragment {

    /**
     * Scoped to the host activity's store and factory (see ViewModelStoreProvider and ViewModelFactoryProvider), so
     * every fragment of that activity shares one FollowingViewModel.
     */
    public final Lazy followingViewModelLazy;
    /**
     * Maps boxed Integer view ids to found views; getCachedView creates it lazily and
     * onDestroyView empties it.
     */
    public HashMap viewCache;
    public User currentUser;
    /**
     * Page fragments in pager order, with index 0 the following page and index 1 the story tray;
     * the tabs added below follow the same order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public MainPagerAdapter adapter;


    public HomeFragment() {
        // The lambda only runs on the first getValue, because calling requireActivity in the
        // constructor would throw while the fragment is not yet attached.
        followingViewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(requireActivity()).get(FollowingViewModel.class));
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((FollowingViewModel) followingViewModelLazy.getValue()).selfUserLiveData
                .observe(getViewLifecycleOwner(), new UserObserver<>(this));
        ((CustomViewPager) getCachedView(ViewIds.viewPagerMainActivity)).setCanScroll(false);
        // Cleared first so that a repeated onActivityCreated, for example after the view is
        // recreated, builds two pages again instead of four.
        fragments.clear();
        fragments.add(new FollowingFragment());
        fragments.add(new HomeStoryFragment());

        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> list = fragments;
        // The child FragmentManager nests the pages under this fragment, and the adapter is handed
        // the fragments list itself.
        adapter = new MainPagerAdapter(childFragmentManager, list);
        ViewPager viewPager = (CustomViewPager) getCachedView(ViewIds.viewPagerMainActivity);
        viewPager.setAdapter(adapter);

        ViewPager viewPager1 = (CustomViewPager) getCachedView(ViewIds.viewPagerMainActivity);
        // Keeps one page on each side of the current one, so with only two pages both stay created
        // whichever is shown.
        viewPager1.setOffscreenPageLimit(1);


        TabLayout.Tab tab1 = ((TabLayout) getCachedView(ViewIds.tabLayoutMainActivity)).newTab();
        tab1.setText(R.string.str_following);

        TabLayout.Tab tab2 = ((TabLayout) getCachedView(ViewIds.tabLayoutMainActivity)).newTab();

        tab2.setText(R.string.str_tray);
        TabLayout tabLayout = (TabLayout) getCachedView(ViewIds.tabLayoutMainActivity);
        // The second argument is TabLayout's setSelected flag, passed as whether it has no tabs yet.
        tabLayout.addTab(tab1, tabLayout.getTabCount() == 0);
        TabLayout tabLayout1 = (TabLayout) getCachedView(ViewIds.tabLayoutMainActivity);
        // By this point the count is 1, so tab2 is added unselected and tab1, the following tab,
        // starts as the selected one.
        tabLayout1.addTab(tab2, tabLayout1.getTabCount() == 0);

        ViewPager viewPager2 = (CustomViewPager) getCachedView(ViewIds.viewPagerMainActivity);
        TabLayout tabLayout2 = (TabLayout) getCachedView(ViewIds.tabLayoutMainActivity);
        // Links pager to tabs, so any page change moves the tab indicator; HomeTabSelectedListener
        // below links tabs back to the pager.
        viewPager2.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout2));
        TabLayout tabLayout3 = (TabLayout) getCachedView(ViewIds.tabLayoutMainActivity);
        CustomViewPager customViewPager = (CustomViewPager) getCachedView(ViewIds.viewPagerMainActivity);
        HomeTabSelectedListener tabSelectedListener = new HomeTabSelectedListener(this, customViewPager);
        // register the tab listener only once
        tabLayout3.addOnTabSelectedListener(tabSelectedListener);


        ImageView imageView = (ImageView) getCachedView(ViewIds.ivHomeSearch);
        // The int argument tells the three views apart: 0 for ivHomeSearch, 1 for ivHomeSave and 2
        // for llHomeChooseStory.
        imageView.setOnClickListener(new HomeClickListener(0, this));
        ImageView imageView1 = (ImageView) getCachedView(ViewIds.ivHomeSave);
        imageView1.setOnClickListener(new HomeClickListener(1, this));
        LinearLayout linearLayout = (LinearLayout) getCachedView(ViewIds.llHomeChooseStory);
        linearLayout.setOnClickListener(new HomeClickListener(2, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroyView() {
        // Emptied so that views of the destroyed hierarchy are never returned after the view is
        // recreated.
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks a view up under getView once and caches it by id. It returns null without caching
     * while the fragment has no view. An id that is not found is cached as null, so each later
     * call searches again.
     */
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            View view1 = getView();
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }
}
