/*
 * Zero-argument Kotlin function that returns the fragment it was built with, for code that expects
 * a producer of that fragment.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerFragmentArgProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public PlayerFragmentArgProvider(Fragment fragment) {
        super(0);

        this.fragment = fragment;

    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
