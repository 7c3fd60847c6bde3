/*
 * Shows a pull-to-refresh list of the users behind story trays, fed by a HomeStoryViewModel scoped
 * to this fragment. onCreateView starts a load and registers with the default EventBus.
 * onActivityCreated sets up the RecyclerView over the shared users list and observes two LiveData
 * streams: an error stream that stops the spinner on local failures, and a result stream that
 * rebuilds users from the trays. A MyEvent with tag 10029 triggers another load, and onDestroy
 * unregisters from the bus.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import kotlin.LazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.maincomponent.event.MyEvent;
import com.obsavel.videodownload.mvvm.model.bean.HomeStoryBean;
import com.obsavel.videodownload.mvvm.model.bean.Tray;
import com.obsavel.videodownload.mvvm.model.bean.User;
import com.obsavel.videodownload.mvvm.ui.adapter.HomeStoryAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.HomeStoryViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.network.AppException;
import app.ui.listeners.HomeStoryItemClickListener;
import app.ui.listeners.HomeStoryRefreshListener;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public final class HomeStoryFragment extends BaseFragment {

    public HomeStoryAdapter storyAdapter;

    public final String TAG = HomeStoryFragment.class.getSimpleName();

    /**
     * storyAdapter is built over this list, and the result observer clears and refills it in place
     * rather than assigning a new list.
     */
    public List<User> users;

    public final Lazy viewModelLazy;


    public HashMap viewCache;

    public HomeStoryFragment() {

        // Scoped to this fragment rather than the activity; the ViewModel is created on the first
        // getViewModel call, not in the constructor.
        viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(HomeStoryViewModel.class));

        users = new ArrayList<>();
    }

    /**
     * Static route to the lazily created ViewModel for code that holds only a fragment reference.
     */
    public static final HomeStoryViewModel viewModelOf(HomeStoryFragment fragment) {
        return fragment.getViewModel();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((SwipeRefreshLayout) getCachedView(ViewIds.srlRefresh)).setColorSchemeResources(new int[]{R.color.color_theme});
        ((SwipeRefreshLayout) getCachedView(ViewIds.srlRefresh)).setOnRefreshListener(new HomeStoryRefreshListener(this));

        storyAdapter = new HomeStoryAdapter(users);
        RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.rvRecyclerView);
        recyclerView.setAdapter(this.storyAdapter);

        RecyclerView recyclerView2 = (RecyclerView) getCachedView(ViewIds.rvRecyclerView);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));

        int color = ContextCompat.getColor(requireContext(), R.color.color_E9E9E9);
        // getDimension returns a float pixel size for the current density, and the int cast
        // truncates it, so 2.625 px would become 2.
        int dividerSize = (int) getResources().getDimension(R.dimen.dp_1);
        int dividerInset = (int) getResources().getDimension(R.dimen.dp_90);
        ((RecyclerView) getCachedView(ViewIds.rvRecyclerView)).addItemDecoration(new ColorDividerItemDecoration(
                dividerSize,
                color,
                dividerInset,
                0));

        ((RecyclerView) getCachedView(ViewIds.rvRecyclerView)).setHasFixedSize(true);

        BaseQuickAdapter baseQuickAdapter = storyAdapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.setOnItemClickListener(new HomeStoryItemClickListener(this));
        }

        // Error stream: only an AppException.LocalException stops the refresh spinner, while other
        // exception types leave it unchanged.
        LiveData dataLiveData = getViewModel().dataLiveData;
        if (dataLiveData != null) {
            dataLiveData.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object obj) {
                    if (((AppException) obj) instanceof AppException.LocalException) {
                        ((SwipeRefreshLayout) getCachedView(ViewIds.srlRefresh)).setRefreshing(false);
                    }


                }
            });
        }

        HomeStoryViewModel homeStoryViewModel = getViewModel();
        if (homeStoryViewModel != null) {
            LiveData homeStoryLiveData = homeStoryViewModel.homeStoryLiveData;
            if (homeStoryLiveData != null) {
                homeStoryLiveData.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object obj) {
                        // The spinner stops on every result, even when the bean or its tray is
                        // null; in that case users and the list stay unchanged.
                        HomeStoryBean homeStoryBean = (HomeStoryBean) obj;
                        ((SwipeRefreshLayout) getCachedView(ViewIds.srlRefresh)).setRefreshing(false);
                        if ((homeStoryBean != null ? homeStoryBean.getTray() : null) != null) {
                            // Cleared only once a non-null tray has arrived, so a result without a
                            // tray keeps the previous rows on screen.
                            users.clear();
                            Iterator<Tray> it = homeStoryBean.getTray().iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Tray next = it.next();

                                // Trays without a user are skipped, and each kept User gets its
                                // tray's latest_reel_media copied onto it before it is added; for
                                // example, three trays with one null user give two rows.
                                if (next.getUser() != null) {
                                    next.getUser().setLatest_reel_media(next.getLatest_reel_media());
                                    users.add(next.getUser());
                                }
                            }
                            RecyclerView.Adapter listAdapter = storyAdapter;
                            if (listAdapter != null) {
                                // A full refresh, because the whole list was rebuilt rather than
                                // edited item by item.
                                listAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs again each time the view is recreated, so each recreation reloads. A result that
        // arrives before the observers below are attached is still shown, because LiveData gives
        // its latest value to a new active observer.
        getViewModel().loadStories(getContext());
        // Guarded because onCreateView can run several times while unregistering happens only in
        // onDestroy, and registering the same subscriber twice makes EventBus throw.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        return inflater.inflate((int) R.layout.layout_recycler_view, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Delivered on the main thread; any tag other than 10029 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MyEvent myEvent) {
        if (myEvent.getTag() == 10029) {
            getViewModel().loadStories(getContext());
        }
    }

    /**
     * Same lookup as in HomeFragment: one findViewById per id while the view exists, null while
     * there is no view, and ids not found are searched again on each call.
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

    /**
     * The first call creates the ViewModel through ViewModelProvider(this), and later calls return
     * that same instance.
     */
    public final HomeStoryViewModel getViewModel() {
        return (HomeStoryViewModel) viewModelLazy.getValue();
    }
}
