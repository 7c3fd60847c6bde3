package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.fragment.app.Fragment;

import d0.q.b.a;
import d0.q.c.k;

/**
 * Owner producer that returns the fragment itself, so the view model lives in this fragment's own
 * store.
 */
public final class HomeStoryFragment$a extends k implements a {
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
