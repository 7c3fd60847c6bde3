/*
 * Shows hashtags from a SearchViewModel in a vertical RecyclerView with divider lines. The view
 * model comes from the host activity's ViewModelProvider, so the list reflects whatever
 * hashtagsLiveData holds for the whole activity. onViewCreated builds the adapter over the tags
 * list, configures the RecyclerView and then observes hashtagsLiveData, which refills that list in
 * place; views are found through getCachedView, whose cache is cleared in onDestroyView.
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
import com.obsavel.videodownload.mvvm.model.bean.Hashtag;
import com.obsavel.videodownload.mvvm.ui.adapter.TagsAdapter;
import com.obsavel.videodownload.mvvm.viewmodel.SearchViewModel;
import com.obsavel.videodownload.utils.ColorDividerItemDecoration;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import donwloader.fb.storysaver.fbdownloader.R;

import app.resource.ids.ViewIds;
import app.ui.listeners.TagItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TagsFragment extends BaseFragment {
    /**
     * Resolved on first getValue and scoped to the activity, so other fragments of the same
     * activity asking for SearchViewModel receive this same instance; requireActivity throws
     * IllegalStateException if the fragment is not attached at that moment.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(requireActivity()).get(SearchViewModel.class));
    public TagsAdapter tagsAdapter;

    public HashMap viewCache;

    /**
     * Passed to TagsAdapter as the same instance and refilled in place by the observer, so the
     * adapter always reads the current tags.
     */
    public List<Hashtag> tags = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that after the view is recreated lookups go to the new hierarchy.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.tagsAdapter = new TagsAdapter(this.tags);
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(ViewIds.rvRecyclerView);
        recyclerView.setAdapter(this.tagsAdapter);
        recyclerView = (RecyclerView) this.getCachedView(ViewIds.rvRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView = (RecyclerView) this.getCachedView(ViewIds.rvRecyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        int color = ContextCompat.getColor(this.requireContext(), R.color.color_DADADA);
        // getDimension returns pixels as a float and the cast truncates, e.g. 1dp at a density of
        // 2.625 is 2.625px and becomes a 2-pixel divider.
        int dividerHeight = (int) this.getResources().getDimension(R.dimen.dp_1);
        ((RecyclerView) this.getCachedView(ViewIds.rvRecyclerView)).addItemDecoration(new ColorDividerItemDecoration(dividerHeight, color));
        ((RecyclerView) this.getCachedView(ViewIds.rvRecyclerView)).setHasFixedSize(true);
        TagsAdapter clickAdapter = this.tagsAdapter;
        if (clickAdapter != null) {
            clickAdapter.setOnItemClickListener(new TagItemClickListener(this));
        }

        SearchViewModel viewModel = (SearchViewModel) this.viewModelLazy.getValue();
        if (viewModel != null) {
            LiveData hashtagsLiveData = viewModel.hashtagsLiveData;
            if (hashtagsLiveData != null) {
                // Bound to the view lifecycle, so updates stop after onDestroyView.
                hashtagsLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        List hashtags = (List) value;
                        // A null value keeps the current tags but still triggers a full rebind
                        // below.
                        if (hashtags != null) {
                            TagsFragment.this.tags.clear();
                            TagsFragment.this.tags.addAll(hashtags);
                        }

                        TagsAdapter adapter = TagsFragment.this.tagsAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
            }
        }

    }

    /**
     * Returns null while there is no view, caches each findViewById result by id, and treats a
     * cached null as a miss so the lookup is retried on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            View found = rootView.findViewById(id);
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }
}
