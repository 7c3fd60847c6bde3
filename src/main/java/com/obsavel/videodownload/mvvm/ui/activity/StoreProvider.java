/*
 * Wraps an activity so that calling invoke() returns its ViewModelStore. This gives a lazy
 * ViewModel lookup the store as a zero-argument Kotlin function.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
	public Object invoke() {
        final ViewModelStore viewModelStore = activity.getViewModelStore();
        // Throws a Kotlin null-check exception rather than returning a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public StoreProvider(ComponentActivity componentActivity) {
        // An arity of 0 marks this lambda as a Function0.
        super(0);
        this.activity = componentActivity;
    }
}
