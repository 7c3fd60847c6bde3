package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import d0.q.b.a;
import d0.q.c.k;

/**
 * Asks the producer for the owner on each call and returns that owner's store. The cast throws if
 * the producer returns anything but a ViewModelStoreOwner.
 */
public final class HomeStoryFragment$b extends k implements a {
    public final a ownerProducer;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public HomeStoryFragment$b(a ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
