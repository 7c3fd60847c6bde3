/*
 * Returns, on each invoke, the ViewModelStore of the fragment's host activity, so ViewModels
 * fetched through it are scoped to that activity rather than to the fragment.
 */
package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProducer extends Lambda implements Function0 {
   public final Fragment fragment;

   public ActivityStoreProducer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final ViewModelStore invoke() {
      // Throws IllegalStateException if called before the fragment is attached.
      ComponentActivity activity = this.fragment.requireActivity();
      ViewModelStore store = activity.getViewModelStore();
      return store;
   }
}
