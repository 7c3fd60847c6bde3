/*
 * Wraps one fragment in a zero-argument Kotlin function whose invoke returns that same fragment on
 * every call, so it can serve wherever a Function0 producer is expected.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserFeedFragment$FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public UserFeedFragment$FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
