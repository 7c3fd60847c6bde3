package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import d0.q.b.a;
import d0.q.c.j;
import d0.q.c.k;

/**
 * Gives ViewModelLazy the activity's ViewModelStore, so the view model lives as long as that
 * store.
 */
public final class ViewModelStoreProvider extends k implements a {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        j.a(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
