package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import d0.q.b.a;
import d0.q.c.j;
import d0.q.c.k;

public final class ViewModelStoreProvider extends k implements a {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        j.a(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
