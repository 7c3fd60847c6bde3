/*
 * Supplies the activity's default ViewModelProvider.Factory as the factory function given to
 * ViewModelLazy; the activity is held and only asked for its factory when invoke runs.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryLambda extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    @Override
    public ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryLambda(ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }
}
