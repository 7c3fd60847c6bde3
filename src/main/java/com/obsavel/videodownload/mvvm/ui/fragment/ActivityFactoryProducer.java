/*
 * Returns, each time it is invoked, the default ViewModelProvider.Factory of the activity hosting
 * the fragment, as a no-argument Kotlin function suited to lazy ViewModel creation.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProducer extends Lambda implements Function0 {
   public final Fragment fragment;

   public ActivityFactoryProducer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      // requireActivity throws IllegalStateException when the fragment is not attached, so invoke
      // must run after attachment.
      ComponentActivity activity = this.fragment.requireActivity();
      ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
      return factory;
   }
}
