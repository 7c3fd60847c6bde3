/*
 * Zero-argument Kotlin function returning the host activity's default ViewModelProvider.Factory,
 * which creates view models the store does not hold yet; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TagsFragmentFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public TagsFragmentFactoryProvider(Fragment fragment) {
        super(0);

        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
