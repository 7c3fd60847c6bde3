/*
 * Hands out the host activity's default ViewModelProvider.Factory as a no-argument Kotlin
 * function. The factory is read from the activity on each invoke call, so calling it before the
 * fragment is attached fails inside requireActivity.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeFragment$b extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        ComponentActivity activity = fragment.requireActivity();
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }

    public HomeFragment$b(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
