/*
 * Screen that hosts one DownloadInfoFragment and shapes its toolbar menu from two pieces of state:
 * the current tab and whether selection mode is on. It talks to other components over the
 * EventBus: menu actions and mode changes post tagged events, and incoming events switch selection
 * mode on or record a tab change. invalidateOptionsMenu then makes onPrepareOptionsMenu rebuild
 * the menu. The view model is built lazily from this activity's store and default factory, and
 * DownloadCountCoroutine is launched on it. When its LiveData reports a positive number, the
 * rate-us dialog is shown.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadInfoFragment;
import com.obsavel.videodownload.mvvm.viewmodel.DownloadInfoViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.ads.loader.DownloadCountCoroutine;
import app.analytics.AnalyticsTracker;
import app.media.file.PrefsUtil;
import app.network.ViewModelExtensions;
import app.resource.ids.ViewIds;
import app.ui.dialog.DialogManager;

import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseActivity, so it also hides the keyboard on finish and sets the status bar color on
 * create.
 */
public final class DownloadInfoActivity extends BaseActivity {

    /**
     * Built on the first getValue. ViewModelStoreProvider and ViewModelFactoryProvider give
     * ViewModelLazy this activity's store and default factory, so the same DownloadInfoViewModel
     * is reused across configuration changes.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(DownloadInfoViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    /**
     * True while selection mode is on; written through setSelectionMode and read by
     * onPrepareOptionsMenu only when tabPosition is 1.
     */
    public boolean selectionMode;
    public Fragment currentFragment;
    /**
     * Created on first use by findCachedView and maps a view id to the View found for it.
     */
    public HashMap viewCache;
    /**
     * Tab index from the last 10025 event. It starts at 0 and is not taken from the tabPos intent
     * extra.
     */
    public int tabPosition;

    /**
     * Sends no tabPos extra, so onCreate falls back to tab 0. A null context skips the start
     * entirely.
     */
    public static final void start(Context context) {
        Intent intent= new Intent(context, DownloadInfoActivity.class);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download_info);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy. Keep both calls so they stay balanced.
        EventBus.getDefault().register(this);
        // findCachedView needs the inflated layout, so this must come after setContentView.
        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolBarDownloadInfo));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }

        // Defaults to tab 0 when the extra is missing and is passed to a new fragment as its
        // tabPos argument.
        int intExtra = getIntent().getIntExtra("tabPos", 0);
        // On recreation the fragment manager has already restored the fragment in fLDownloadInfo,
        // so it is reused rather than adding a second copy on top of it.
        Fragment restoredFragment = bundle != null ? getSupportFragmentManager().findFragmentById(R.id.fLDownloadInfo) : null;
        if (restoredFragment != null) {
            this.currentFragment = restoredFragment;
        } else {
            DownloadInfoFragment downloadInfoFragment = new DownloadInfoFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("tabPos", intExtra);
            downloadInfoFragment.setArguments(arguments);
            this.currentFragment = downloadInfoFragment;
            // commitAllowingStateLoss lets the add go through even after state was saved, but an
            // add made at that point is lost if the activity is later restored.
            getSupportFragmentManager().beginTransaction().add(R.id.fLDownloadInfo, (Fragment) downloadInfoFragment).commitAllowingStateLoss();
        }

        ((DownloadInfoViewModel) viewModel.getValue()).infoLiveData.observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer integer) {
                // Unboxing throws if the LiveData ever delivers null. Any positive value, for
                // example 3, shows the rate-us dialog, while 0 or less does nothing.
                int intValue = integer.intValue();
                if (intValue > 0) {
                    DialogManager.INSTANCE.showRateUsDialog(DownloadInfoActivity.this, true);
                }
            }
        });
        // Runs on every onCreate, including recreation, against the same view model the observer
        // above watches.
        DownloadInfoViewModel value = (DownloadInfoViewModel) viewModel.getValue();
        ViewModelExtensions.safeLaunch(value, new DownloadCountCoroutine(value));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds every action, and onPrepareOptionsMenu decides which of them are visible.
        getMenuInflater().inflate(R.menu.menu_download_info, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so the toolbar and menu work here is on the UI thread. Tag 10034
     * turns selection mode on. Tag 10025 carries the new tab index under tabPos, and moving to tab
     * 0 ends selection mode. Any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent myEvent) {
        Intrinsics.checkNotNullParameter(myEvent, "event");
        int tag = myEvent.getTag();
        if (tag == 10034) {
            setSelectionMode(true);
            invalidateOptionsMenu();
        } else if (tag == 10025) {
            Bundle bundle = myEvent.getBundle();
            // A 10025 event without a bundle throws here.
            Intrinsics.checkNotNull(bundle);
            this.tabPosition = bundle.getInt("tabPos");
            if (this.tabPosition == 0 && this.selectionMode) {
                setSelectionMode(false);
            }
            invalidateOptionsMenu();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        Object tabPos;
        super.onNewIntent(intent);
        // A non-null intent always yields a boxed tab, 0 when the extra is missing, so only a null
        // intent skips the switch. The tab is changed on the existing fragment instead of creating
        // a new one.
        if (intent != null) {
            tabPos = Integer.valueOf(intent.getIntExtra("tabPos", 0));
        } else {
            tabPos = null;
        }
        if (tabPos != null) {

            Fragment fragment = this.currentFragment;
            // A restored fragment of any other type is left alone.
            if (fragment != null && fragment instanceof DownloadInfoFragment) {
                ((DownloadInfoFragment)fragment).selectTab(((Number) tabPos).intValue());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        boolean pinMissing;
        int itemId = menuItem.getItemId();
        // Checked in order: id 16908332 finishes the screen, then delete, lock, open-choose,
        // select-all and setting. Every branch still reaches super.onOptionsItemSelected, whose
        // result is returned.
        if (itemId == 16908332) {
            finish();
        } else if (itemId != R.id.action_main_delete) {
            if (itemId != R.id.action_main_lock) {
                if (itemId != R.id.action_main_open_choose) {
                    if (itemId != R.id.action_main_select_all) {
                        if (itemId == R.id.action_main_setting) {
                            AnalyticsTracker.getInstance(this).logEvent("点击下载页面的下载任务设置按钮", "点击下载页面的下载任务设置按钮");
                            DialogManager.INSTANCE.showMaxTaskDialog(this);
                        }
                    } else {
                        // After posting tag 10009, the title is compared as text and swapped
                        // between str_select_all and str_unselect_all, so each press toggles the
                        // label. This only works while the two strings differ.
                        EventBus.getDefault().post(new MyEvent(10009, null));
                        if (Intrinsics.areEqual((Object) menuItem.getTitle(), (Object) getResources().getString(R.string.str_select_all))) {
                            menuItem.setTitle(getResources().getString(R.string.str_unselect_all));
                        } else {
                            menuItem.setTitle(getResources().getString(R.string.str_select_all));
                        }
                    }
                } else {
                    setSelectionMode(true);
                    invalidateOptionsMenu();
                }
            } else {
                AnalyticsTracker.getInstance(this).logEvent("HISTORY_CLICK_SAFE_BOX", "历史记录点击保险箱");
                // A missing or empty pin_info value opens SetPinActivity; any stored value opens
                // PutPinActivity instead.
                CharSequence pinInfo = PrefsUtil.getString2(this, "pin_info");
                if (pinInfo != null && pinInfo.length() != 0) {
                    pinMissing = false;
                } else {
                    pinMissing = true;
                }
                if (pinMissing) {
                    SetPinActivity.start(this);
                } else {
                    PutPinActivity.start(this);
                }
            }
        } else {
            // Delete posts tag 10010 with no bundle.
            LogUtils.postEvent(10010, null, EventBus.getDefault());
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only tab 1 in selection mode shows an item, and that item is select-all. In every other
        // case open-choose, delete, select-all, lock and setting are all hidden. Each step checks
        // the menu and the found item for null, so a menu missing an item is tolerated.
        if (this.tabPosition == 1) {
            if (this.selectionMode) {
                if (menu != null) {
                    MenuItem item = menu.findItem(R.id.action_main_open_choose);
                    if (item != null) {
                        item.setVisible(false);
                    }
                }
                if (menu != null) {
                    MenuItem item = menu.findItem(R.id.action_main_delete);
                    if (item != null) {
                        item.setVisible(false);
                    }
                }
                if (menu != null) {
                    MenuItem item = menu.findItem(R.id.action_main_select_all);
                    if (item != null) {
                        item.setVisible(true);
                    }
                }
            } else {
                if (menu != null) {
                    MenuItem item = menu.findItem(R.id.action_main_open_choose);
                    if (item != null) {
                        item.setVisible(false);
                    }
                }
                if (menu != null) {
                    MenuItem item = menu.findItem(R.id.action_main_delete);
                    if (item != null) {
                        item.setVisible(false);
                    }
                }
                if (menu != null) {
                    MenuItem item = menu.findItem(R.id.action_main_select_all);
                    if (item != null) {
                        item.setVisible(false);
                    }
                }
            }
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.action_main_lock);
                if (item != null) {
                    item.setVisible(false);
                }
            }
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.action_main_setting);
                if (item != null) {
                    item.setVisible(false);
                }
            }
        } else {
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.action_main_open_choose);
                if (item != null) {
                    item.setVisible(false);
                }
            }
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.action_main_delete);
                if (item != null) {
                    item.setVisible(false);
                }
            }
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.action_main_select_all);
                if (item != null) {
                    item.setVisible(false);
                }
            }
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.action_main_lock);
                if (item != null) {
                    item.setVisible(false);
                }
            }
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.action_main_setting);
                if (item != null) {
                    item.setVisible(false);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Swaps the navigation icon and click handler, clears the title and posts tag 10007 with
     * isShow set to the new value. In selection mode the handler (mode 0) leaves selection mode;
     * otherwise (mode 1) it finishes the activity. The menu is not refreshed here, so callers
     * follow this with invalidateOptionsMenu.
     */
    public final void setSelectionMode(boolean enabled) {
        this.selectionMode = enabled;
        if (this.selectionMode) {
            Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolBarDownloadInfo);
            if (toolbar != null) {
                toolbar.setNavigationIcon(R.drawable.ic_sellect_return);
            }
            Toolbar toolBarDownloadInfo = (Toolbar) findCachedView(ViewIds.toolBarDownloadInfo);
            // Unlike the null check just above, this throws if the toolbar is not in the layout.
            Intrinsics.checkNotNullExpressionValue(toolBarDownloadInfo, "toolBarDownloadInfo");
            toolBarDownloadInfo.setTitle("");
            ((Toolbar) findCachedView(ViewIds.toolBarDownloadInfo)).setNavigationOnClickListener(new NavigationClickListener(0, this));
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShow", enabled);
            LogUtils.postEvent(10007, bundle, EventBus.getDefault());
        } else {
            Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolBarDownloadInfo);
            if (toolbar != null) {
                toolbar.setNavigationIcon(R.drawable.ic_titlebar_back);
            }
            Toolbar toolBarDownloadInfo = (Toolbar) findCachedView(ViewIds.toolBarDownloadInfo);
            Intrinsics.checkNotNullExpressionValue(toolBarDownloadInfo, "toolBarDownloadInfo");
            toolBarDownloadInfo.setTitle("");
            ((Toolbar) findCachedView(ViewIds.toolBarDownloadInfo)).setNavigationOnClickListener(new NavigationClickListener(1, this));
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShow", enabled);
            LogUtils.postEvent(10007, bundle, EventBus.getDefault());
        }
    }

    /**
     * Looks a view up once and then serves it from viewCache. A missing view is stored as null,
     * and since a null entry reads the same as no entry, it is searched for again on the next
     * call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Static bridge that lets NavigationClickListener call setSelectionMode.
     */
    public static final void access$setSelectionMode(DownloadInfoActivity downloadInfoActivity, boolean enabled) {
        downloadInfoActivity.setSelectionMode(enabled);
    }
}
