package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
   public final Function0 ownerProducer;

   public ViewModelStoreProducer(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public Object invoke() {
      // The owner is fetched on each invoke, and invoke runs only when the lazy first resolves.
      // The returned object must implement ViewModelStoreOwner or the cast fails.
      ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
      return viewModelStore;
   }
}
