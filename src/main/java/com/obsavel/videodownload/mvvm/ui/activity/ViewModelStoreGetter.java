package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import d0.q.b.a;
import d0.q.c.j;
import d0.q.c.k;

/**
 * Supplies the activity's ViewModelStore, so TagDetailViewModel lives as long as that store,
 * across configuration changes.
 */
public final class ViewModelStoreGetter extends k implements a {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        j.a((Object) viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
