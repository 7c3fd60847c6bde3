package com.obsavel.videodownload.mvvm.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The supplied object must be a ViewModelStoreOwner, or invoke throws ClassCastException. The
 * store is read on each call.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final Function0 ownerProvider;

  @Override
  public Object invoke() {
    ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
    return viewModelStore;
  }

  public ViewModelStoreProvider(Function0 ownerProvider) {
    super(0);
    this.ownerProvider = ownerProvider;
  }
}
