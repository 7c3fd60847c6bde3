/*
 * Returns the fragment it was built with on every invoke, which makes it usable as an owner
 * producer such as the one HomeStoryFragment$b calls.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeStoryFragment$a extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return fragment;
    }

    public HomeStoryFragment$a(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
