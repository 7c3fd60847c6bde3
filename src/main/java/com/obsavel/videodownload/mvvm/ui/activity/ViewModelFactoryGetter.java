package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import d0.q.b.a;
import d0.q.c.j;
import d0.q.c.k;

/**
 * Supplies the activity's default ViewModelProvider.Factory to ViewModelLazy. It is called only
 * when the view model is first created.
 */
public final class ViewModelFactoryGetter extends k implements a {
    public final ComponentActivity $this_viewModels;

    public ViewModelFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        j.a((Object) defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
