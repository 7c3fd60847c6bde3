/*
 * A BaseViewModel subclass that adds no fields or methods of its own.
 */
package com.obsavel.videodownload.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.videodownload.base.BaseViewModel;

public final class DownloadFbUrlViewModel extends BaseViewModel {
    public DownloadFbUrlViewModel() {
        new MutableLiveData<>();
    }
}
