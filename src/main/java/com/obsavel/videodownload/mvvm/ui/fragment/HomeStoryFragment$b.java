/*
 * Yields a ViewModelStore on demand by invoking ownerProducer and asking the returned owner for
 * its store; with HomeStoryFragment$a as the producer, that is the fragment's own store. A
 * producer that returns something other than a ViewModelStoreOwner fails the cast.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeStoryFragment$b extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public HomeStoryFragment$b(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
