/*
 * Hands out the host activity's ViewModelStore as a no-argument Kotlin function. The store is
 * looked up on each invoke call, not at construction, so the fragment only has to be attached at
 * that moment, because requireActivity throws otherwise.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeFragment$a extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        ComponentActivity activity = fragment.requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }

    public HomeFragment$a(Fragment fragment) {
        // The argument 0 is the arity passed to Lambda, and it matches the zero parameters of
        // Function0.
        super(0);
        this.fragment = fragment;
    }
}
