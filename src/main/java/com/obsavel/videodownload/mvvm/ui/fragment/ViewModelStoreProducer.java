/*
 * Calls the wrapped producer on every invoke, casts its result to ViewModelStoreOwner and returns
 * that owner's ViewModelStore; a result that is not an owner throws ClassCastException.
 */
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
   public final ViewModelStore invoke() {
      ViewModelStoreOwner owner = (ViewModelStoreOwner)this.ownerProducer.invoke();
      // The store is fetched anew on each call and not cached here.
      ViewModelStore store = owner.getViewModelStore();
      return store;
   }
}
