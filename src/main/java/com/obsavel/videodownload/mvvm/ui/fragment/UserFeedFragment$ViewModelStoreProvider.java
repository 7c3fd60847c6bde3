/*
 * Adapts a producer function into a zero-argument function that returns a ViewModelStore: each
 * invoke calls the producer again, casts its result to ViewModelStoreOwner and returns that
 * owner's store, so the producer must yield a ViewModelStoreOwner or the cast throws.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserFeedFragment$ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public UserFeedFragment$ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
