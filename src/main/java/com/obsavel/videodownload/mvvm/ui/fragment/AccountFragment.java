/*
 * Lists searched users in a RecyclerView. The SearchViewModel is taken lazily from the host
 * activity, so its usersLiveData is shared with other screens in that activity. onViewCreated sets
 * up the adapter, layout, divider and click listener, then observes the users. Each emission
 * refills the users list in place and refreshes the adapter. Views are found through a
 * per-fragment id cache, which is cleared when the view is destroyed so a rebuilt view tree never
 * gets old views.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsavel.maincomponent.base.BaseFragment;
import com.obsavel.videodownload.mvvm.model.bean.SearchUser;
import com.obsavel.videodownload.mvvm.ui.adapter.AccountAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.SearchViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ui.listeners.AccountSearchClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 用户信息列表
 */
public final class AccountFragment extends BaseFragment {
    public final String tag = AccountFragment.class.getSimpleName();
    public AccountAdapter adapter;
    /**
     * Resolved on first getValue through requireActivity, which throws unless the fragment is
     * attached; the first use here is in onViewCreated.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(requireActivity()).get(SearchViewModel.class));
    /**
     * This list is cleared and refilled, never reassigned, so the instance given to the adapter
     * stays current.
     */
    public List<SearchUser> users = new ArrayList<>();
    /**
     * Maps a view id to the View already found for it; it is created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Without this, lookups after the view is recreated would return Views from the
            // destroyed tree.
            hashMap.clear();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is built each time the view is created; it wraps the users list kept by
        // the fragment.
        adapter = new AccountAdapter(users);
        ((RecyclerView) findCachedViewById(ViewIds.rvRecyclerView)).setAdapter(adapter);
        ((RecyclerView) findCachedViewById(ViewIds.rvRecyclerView)).setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findCachedViewById(ViewIds.rvRecyclerView)).setItemAnimator(new DefaultItemAnimator());
        int color = ContextCompat.getColor(requireContext(), R.color.color_DADADA);
        // getDimension returns pixels as a float, and the cast truncates them; for example, 1dp at
        // density 2.75 gives 2.75 and then 2.
        int dimen = (int) getResources().getDimension(R.dimen.dp_1);
        ((RecyclerView) findCachedViewById(ViewIds.rvRecyclerView)).addItemDecoration(new ColorDividerItemDecoration(dimen, color));
        ((RecyclerView) findCachedViewById(ViewIds.rvRecyclerView)).setHasFixedSize(true);
        if (adapter != null) {
            adapter.setOnItemClickListener(new AccountSearchClickListener(this));
        }
        SearchViewModel searchViewModel = (SearchViewModel) viewModel.getValue();
        if (searchViewModel != null) {
            LiveData<List<SearchUser>> usersLiveData = searchViewModel.usersLiveData;
            if (usersLiveData != null) {
                // Observing with the view lifecycle owner removes the observer when the view is
                // destroyed. LiveData also sends the latest value to a new observer, so a
                // recreated view is filled at once.
                usersLiveData.observe(getViewLifecycleOwner(), new Observer<List<SearchUser>>() {
                    @Override
                    public void onChanged(List<SearchUser> searchUsers) {
                        // A null emission leaves the current list unchanged, but the adapter is
                        // still refreshed.
                        if (searchUsers != null) {
                            users.clear();
                            users.addAll(searchUsers);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    // 缓存已查找到的View，避免重复findViewById
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before onCreateView returns, or after the view is gone, there is no root, so
                // null is returned and nothing is cached.
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but it reads as a miss, so the next call looks the id
            // up again.
            viewCache.put(id, view);
        }
        return view;
    }

}
