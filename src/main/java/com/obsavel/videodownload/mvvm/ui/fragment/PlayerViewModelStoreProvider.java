/*
 * Zero-argument Kotlin function that calls ownerProducer, casts its result to ViewModelStoreOwner
 * and returns that owner's ViewModelStore; the producer must yield a ViewModelStoreOwner or the
 * cast throws ClassCastException.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public PlayerViewModelStoreProvider(Function0 ownerProducer) {
        super(0);

        this.ownerProducer = ownerProducer;

    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        return viewModelStore;
    }
}
