/*
 * Zero-argument Kotlin function returning the ViewModelStore of the activity hosting the fragment,
 * so view models held there live as long as that activity; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TagsFragmentActivityProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public TagsFragmentActivityProvider(Fragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
