package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import d0.q.b.a;
import d0.q.c.j;
import d0.q.c.k;

/**
 * Gives ViewModelLazy the activity's default ViewModel factory. It is read only when invoked, so
 * it must not run before the activity is attached to its Application.
 */
public final class FactoryProvider extends k implements a {

    public final ComponentActivity activity;

    @Override
	public Object invoke() {
        final ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        j.a(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public FactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
