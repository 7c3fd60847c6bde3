/*
 * Wraps an activity so that calling invoke() returns that activity's default
 * ViewModelProvider.Factory. This lets code that expects a zero-argument Kotlin function fetch the
 * factory only when it is needed.
 */
package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
	public Object invoke() {
        final ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        // Throws a Kotlin null-check exception if the activity returns no factory, so callers
        // never get null.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public FactoryProvider(ComponentActivity componentActivity) {
        // An arity of 0 tells the Kotlin Lambda base that this is a Function0.
        super(0);
        this.activity = componentActivity;
    }
}
