package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Calls producer to get a ViewModelStoreOwner and returns that owner's ViewModelStore. Ids 0 and 1
 * behave the same. Any other id throws NullPointerException through throw null.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final int classId;
    public final Object producer;

    public ViewModelStoreProvider(int classId, Object producer) {
        super(0);
        this.classId = classId;
        this.producer = producer;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ((Function0) this.producer).invoke()).getViewModelStore();
                return viewModelStore;
            case 1:
                ViewModelStore viewModelStore2 = ((ViewModelStoreOwner) ((Function0) this.producer).invoke()).getViewModelStore();
                return viewModelStore2;
            default:
                throw null;
        }
    }
}
