/*
 * Hosts one child fragment at a time inside R.id.llMainContainerFragment, with a two-tab TabLayout
 * for choosing between Facebook and Ins stories. On activity creation it builds the tabs and reads
 * the saved cookie, story type and choice flag from the "video_download_info" preferences. It then
 * calls showTab to pick the login, home, Facebook or Ins login screen. showTab reuses a child
 * found by its class-name tag or adds a new one, shows it, hides the previous child recorded in
 * currentFragment, and sets the tab selection and the tab bar height. A main-thread EventBus event
 * with tag 10030 repeats the same choice at runtime; the subscription lasts from onCreateView to
 * onDestroyView.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.event.MyEvent;

import donwloader.fb.storysaver.fbdownloader.R;

import app.media.file.DebugConfig;
import app.resource.ids.ViewIds;

import java.util.HashMap;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StoryTypeClickListener;

public final class MainContainerFragment extends BaseFragment {

    /**
     * Class simple name, read only by the debug paths in showTab.
     */
    public final String TAG = MainContainerFragment.class.getSimpleName();
    /**
     * The child shown last. showTab compares against it to skip a switch to the same child, and
     * hides it when another child is shown. It stays null until the first showTab call gets that
     * far.
     */
    public Fragment currentFragment;

    /**
     * Cookie read from the current_user_cookie preference. An empty or blank value sends story
     * type 1 to InsLoginFragment instead of HomeFragment.
     */
    public String userCookie;

    /**
     * View id to View cache used by findCachedView and cleared in onDestroyView.
     */
    public HashMap viewCache;

    /**
     * tabType 0 shows LoginFragment with the tab bar hidden, 1 shows HomeFragment with tab 1, 2
     * shows FacebookFragment with tab 0, and 3 shows InsLoginFragment with tab 1; any other value
     * picks no fragment. Bit 2 of mask forces loginWithCookie to true, so showTab(this, 0, false,
     * 2) still stores true in the LoginFragment arguments. Every call in this class passes mask 2.
     */
    public static void showTab(MainContainerFragment mainContainerFragment, int tabType, boolean loginWithCookie, int mask) {

        // 调用方未显式传入 loginWithCookie 时默认为 true
        if ((mask & 2) != 0) {
            loginWithCookie = true;
        }

        Fragment currentFragment = null;
        // A null container throws a NullPointerException before any fragment work starts.
        if (mainContainerFragment == null) {
            throw null;
        }

        try {
            // Uses the child fragment manager, so the hosted fragments live and die with this
            // fragment.
            FragmentManager fm = mainContainerFragment.getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            String TAG = mainContainerFragment.TAG;
            String msg = "----------loginWithCookie--" + loginWithCookie + "-----";
            if (DebugConfig.debugEnabled && msg != null) {
                Thread thread = Thread.currentThread();
                String threadName = thread.getName();
                if (TAG != null) {
                    int length = TAG.length();
                }
            }

            switch (tabType) {
                case 0:
                    // Children are tagged with their class simple name. A child the fragment
                    // manager still holds is therefore found and reused instead of being added a
                    // second time.
                    Fragment loginFragment = fm.findFragmentByTag(LoginFragment.class.getSimpleName());
                    if (loginFragment == null) {
                        loginFragment = new LoginFragment();
                        // The loginWithCookie argument is written only when LoginFragment is first
                        // created; an existing instance keeps the value it was created with.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("loginWithCookie", loginWithCookie);
                        loginFragment.setArguments(bundle);
                        transaction.add(R.id.llMainContainerFragment, loginFragment, LoginFragment.class.getSimpleName());
                        if (DebugConfig.debugEnabled) {
                            Thread thread = Thread.currentThread();
                            String threadName = thread.getName();
                        }
                    } else if (loginFragment instanceof LoginFragment) {
                        LoginFragment fragment = (LoginFragment) loginFragment;
                    }
                    currentFragment = loginFragment;
                    // The login screen has no story tabs, so the bar is collapsed to height 0.
                    mainContainerFragment.setTabLayoutVisible(false);
                    break;

                case 2:
                    Fragment facebookFragment = fm.findFragmentByTag(FacebookFragment.class.getSimpleName());
                    if (facebookFragment == null) {
                        facebookFragment = new FacebookFragment();
                        transaction.add(R.id.llMainContainerFragment, facebookFragment, FacebookFragment.class.getSimpleName());
                        if (DebugConfig.debugEnabled) {
                            Thread thread = Thread.currentThread();
                            String threadName = thread.getName();
                        }
                    }
                    currentFragment = facebookFragment;
                    // Tab indices follow the order in which onActivityCreated adds the tabs: 0 is
                    // Facebook story and 1 is Ins story.
                    mainContainerFragment.selectTab(0);
                    mainContainerFragment.setTabLayoutVisible(true);
                    break;

                case 1:
                    Fragment homeFragment = fm.findFragmentByTag(HomeFragment.class.getSimpleName());
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.llMainContainerFragment, homeFragment, HomeFragment.class.getSimpleName());
                        if (DebugConfig.debugEnabled) {
                            Thread thread = Thread.currentThread();
                            String threadName = thread.getName();
                        }
                    }
                    currentFragment = homeFragment;
                    mainContainerFragment.selectTab(1);
                    mainContainerFragment.setTabLayoutVisible(true);
                    break;

                case 3:
                    Fragment insLoginFragment = fm.findFragmentByTag(InsLoginFragment.class.getSimpleName());
                    if (insLoginFragment == null) {
                        insLoginFragment = new InsLoginFragment();
                        transaction.add(R.id.llMainContainerFragment, insLoginFragment, InsLoginFragment.class.getSimpleName());
                    }
                    currentFragment = insLoginFragment;
                    mainContainerFragment.selectTab(1);
                    mainContainerFragment.setTabLayoutVisible(true);
                    break;
                default:
                    break;
            }

            // When no child has been shown yet, the new one is only added, and an added fragment
            // is visible by default. If the chosen child is already current, the method returns
            // before committing; that child was found by tag, so the transaction holds no add.
            // Otherwise the new child is shown and the old one hidden, which keeps both attached
            // with their state.
            if (mainContainerFragment.currentFragment != null) {
                if (currentFragment == mainContainerFragment.currentFragment) {
                    return;
                }
                transaction.show(currentFragment).hide(mainContainerFragment.currentFragment);
            }
            mainContainerFragment.currentFragment = currentFragment;
            // commitAllowingStateLoss lets the switch go through even after the host state has
            // been saved, where commit() would throw. Such a change may be lost if that state is
            // later restored.
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            // Exceptions from the switch are caught here and not rethrown, so callers never see a
            // failed switch.
            String TAG = mainContainerFragment.TAG;
            String msg = e.toString();
            if (DebugConfig.debugEnabled && msg != null) {
                Thread thread = Thread.currentThread();
                String threadName = thread.getName();
                if (TAG != null) {
                    int length = TAG.length();
                }
            }
        }
    }

    public final void showTab(int tabType) {
        // Always passes mask 2, so LoginFragment receives loginWithCookie as true.
        showTab(this, tabType, false, 2);
    }

    public final void selectTab(int tabType) {
        // getTabAt returns null for an index beyond the tabs added so far, and then nothing is
        // selected.
        TabLayout tabLayout = (TabLayout)findCachedView(ViewIds.tabLayoutChooseStory);
        TabLayout.Tab tab = tabLayout.getTabAt(tabType);
        if (tab != null){
            tab.select();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TabLayout tabLayout = (TabLayout)findCachedView(ViewIds.tabLayoutChooseStory);
        // Both tabs use the same custom layout; each tab's icon selector and label are set through
        // the ids inside it.
        TabLayout.Tab tabFirstItem = tabLayout.newTab().setCustomView(R.layout.layout_tab_choose_story);

        View tabView = tabFirstItem.view;
        ImageView imageView = tabView.findViewById(ViewIds.ivTabChooseStory);
        imageView.setImageResource(R.drawable.selector_tab_choose_fb_story);

        View tabView_1 = tabFirstItem.view;
        TextView textView = tabView_1.findViewById(ViewIds.tvTabChooseStory);
        textView.setText("Facebook story");

        TabLayout tabLayout2 = (TabLayout)findCachedView(ViewIds.tabLayoutChooseStory);
        TabLayout.Tab tabSecondItem = tabLayout2.newTab().setCustomView(R.layout.layout_tab_choose_story);

        View tabView_2 = tabSecondItem.view;
        ImageView imageView_1 = tabView_2.findViewById(ViewIds.ivTabChooseStory);
        imageView_1.setImageResource(R.drawable.selector_tab_choose_ins_story);

        View tabView_3 = tabSecondItem.view;
        TextView textView_1 = tabView_3.findViewById(ViewIds.tvTabChooseStory);
        textView_1.setText("Ins story");

        // Taps on each tab view are passed to StoryTypeClickListener with that tab's index: 0 for
        // Facebook and 1 for Ins.
        tabFirstItem.view.setOnClickListener(new StoryTypeClickListener(0, this));
        tabSecondItem.view.setOnClickListener(new StoryTypeClickListener(1, this));
        tabLayout = (TabLayout)findCachedView(ViewIds.tabLayoutChooseStory);
        // addTab selects a tab only while the layout is still empty. The Facebook tab therefore
        // becomes the initial selection, and the Ins tab is added unselected.
        tabLayout.addTab(tabFirstItem, tabLayout.getTabCount() == 0);
        tabLayout2 = (TabLayout)findCachedView(ViewIds.tabLayoutChooseStory);
        tabLayout2.addTab(tabSecondItem, tabLayout2.getTabCount() == 0);

        // Mode 0 is Context.MODE_PRIVATE. A missing context or a stored null leaves the cookie at
        // the default, and any exception during the read is swallowed with the same result.
        Context context = getContext();
        String key = "current_user_cookie";
        String defValue = "";
        SharedPreferences sharedPreferences = null;
        String value = defValue;
        try {
            SharedPreferences sharedPreferences_2 = null;
            if (context != null) {
                sharedPreferences_2 = context.getSharedPreferences("video_download_info", 0);
            }
            sharedPreferences = sharedPreferences_2;
            if (sharedPreferences != null) {
                String string = sharedPreferences.getString(key, defValue);
                value = string;
                if (string == null) {
                    value = defValue;
                }
            }
        } catch (Exception e) {
            String msg = e.toString();
            if (DebugConfig.debugEnabled && msg != null) {
                Thread thread = Thread.currentThread();
                String name = thread.getName();
            }
        }
        userCookie = value;

        // story_type defaults to 1, so an unset preference is routed like the Ins choice.
        int storyType = 1;
        Context context_1 = getContext();
        if (context_1 != null) {
            try {
                SharedPreferences sharedPreferences_3 = context_1.getSharedPreferences("video_download_info", 0);
                storyType = sharedPreferences_3.getInt("story_type", 1);
            } catch (Exception e) {
                String msg = e.toString();
                if (DebugConfig.debugEnabled && msg != null) {
                    Thread thread = Thread.currentThread();
                    String name2 = thread.getName();
                }
            }
        }

        // is_choose_story defaults to false, so a first run with no saved choice shows the login
        // screen.
        boolean isSelectStory = false;
        Context context_3 = getContext();
        if (context_3 != null) {
            try {
                SharedPreferences sharedPreferences_4 = context_3.getSharedPreferences("video_download_info", 0);
                isSelectStory = sharedPreferences_4.getBoolean("is_choose_story", false);
            } catch (Exception e) {
                String msg = e.toString();
                if (DebugConfig.debugEnabled && msg != null) {
                    Thread thread = Thread.currentThread();
                    String name3 = thread.getName();
                }
            }
        }


        // Example: is_choose_story is true, story_type is 1 and the cookie is only spaces. isBlank
        // is true, so tabType 3 shows InsLoginFragment with tab 1; a non-blank cookie would show
        // HomeFragment instead. Any story_type other than 1 shows FacebookFragment with tab 0. The
        // selectTab and setTabLayoutVisible calls here reapply the state that showTab already set.
        if (isSelectStory) {
            if (storyType == 1) {
                String cookie = userCookie;
                boolean isEmptyOrBlank = !(cookie != null && !StringsKt.isBlank(cookie)) ? true : false;

                if (isEmptyOrBlank) {
                    showTab(this, 3, false, 2);
                } else {
                    showTab(this, 1, false, 2);
                }
                selectTab(1);
            } else {
                showTab(this, 2, false, 2);
                selectTab(0);
            }

            setTabLayoutVisible(true);
        } else {
            showTab(this, 0, false, 2);
            setTabLayoutVisible(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_main_container, container, false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Delivered on the main thread because it runs a fragment transaction and touches views. Only
     * tag 10030 is handled, and only when it carries a bundle. A missing storyType key reads as 0,
     * so it shows FacebookFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent myEvent) {
        if (myEvent.getTag() == 10030) {
            Bundle bundle = myEvent.getBundle();
            if (bundle != null) {
                int storyType = bundle.getInt("storyType");
                if (storyType == 1) {
                    // For story type 1 the cookie is read again from preferences rather than taken
                    // from userCookie. A cookie saved since onActivityCreated then decides between
                    // HomeFragment and InsLoginFragment, and userCookie is updated to match.
                    Context context = this.getContext();
                    String key = "current_user_cookie";
                    String defValue = "";
                    SharedPreferences sharedPreferences = null;
                    SharedPreferences sharedPreferences_1 = null;
                    String sharedPreferences_2 = defValue;
                    try {
                        if (context != null) {
                            sharedPreferences = context.getSharedPreferences("video_download_info", 0);
                        }

                        sharedPreferences_1 = sharedPreferences;
                        if (sharedPreferences != null) {
                            String sharedPreferences_3 = sharedPreferences.getString(key, defValue);
                            sharedPreferences_2 = sharedPreferences_3;
                            if (sharedPreferences_3 == null) {
                                sharedPreferences_2 = defValue;
                            }
                        }

                    } catch (Exception ex) {
                        String msg = ex.toString();
                        if (DebugConfig.debugEnabled && msg != null) {
                            Thread thread = Thread.currentThread();
                            String name = thread.getName();
                        }

                    }
                    String cookie = sharedPreferences_2;
                    this.userCookie = sharedPreferences_2;

                    boolean isEmptyOrBlank = !(cookie != null && !StringsKt.isBlank(cookie)) ? true : false;

                    if (isEmptyOrBlank) {
                        showTab(this, 3, false, 2);
                    } else {
                        showTab(this, 1, false, 2);
                    }

                } else {
                    showTab(this, 2, false, 2);
                }
            }
        }
    }

    /**
     * Hides the tab bar by setting its height to 0 and shows it at the theme's action bar height.
     * resolveAttribute with resolveRefs true puts the dimension resource behind actionBarSize into
     * typedValue.resourceId, and getDimensionPixelSize turns it into pixels. The edited params are
     * set back on the view so that the new height is laid out.
     */
    public final void setTabLayoutVisible(boolean visible) {
        TabLayout tabLayout = (TabLayout)findCachedView(ViewIds.tabLayoutChooseStory);
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        if (visible) {
            TypedValue typedValue = new TypedValue();

            Context context = getContext();
            if (context != null) {
                Resources.Theme theme = context.getTheme();
                if (theme != null ) {
                    boolean result = theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
                }
            }
            int actionBarHeight = getResources().getDimensionPixelSize(typedValue.resourceId);

            String msg = "==0824 actionBarHeight: " + actionBarHeight;
            if (DebugConfig.debugEnabled && msg != null) {
                Thread thread = Thread.currentThread();
                String name = thread.getName();
            }

            params.height = actionBarHeight;
        } else {
            params.height = 0;
        }
        TabLayout tabLayout_1 = (TabLayout)findCachedView(ViewIds.tabLayoutChooseStory);
        tabLayout_1.setLayoutParams(params);

    }

    // 从视图缓存中查找，未命中时再 findViewById
    public View findCachedView(int id) {
        // Returns null without caching when the fragment has no view yet or no longer has one. An
        // id missing from the layout is stored as null, which reads as a miss, so it is searched
        // again on every call.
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
