/*
 * Supplies the activity's ViewModelStore as the store function given to ViewModelLazy, asking the
 * held activity only when invoke is called.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public ViewModelStore invoke() {
        return activity.getViewModelStore();
    }

    public ViewModelStoreLambda(ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }
}
