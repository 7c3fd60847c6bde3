package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import d0.q.b.a;
import d0.q.c.j;
import d0.q.c.k;

/**
 * Gives ViewModelLazy the activity's ViewModelStore. That store outlives configuration changes, so
 * the view model survives rotation.
 */
public final class StoreProvider extends k implements a {

    public final ComponentActivity activity;

    @Override
	public Object invoke() {
        final ViewModelStore viewModelStore = activity.getViewModelStore();
        j.a(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public StoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
