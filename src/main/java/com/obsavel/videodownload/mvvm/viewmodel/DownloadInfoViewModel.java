/*
 * Extends BaseViewModel with one public LiveData of Integer that screens can set and observe.
 */
package com.obsavel.videodownload.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.videodownload.base.BaseViewModel;

public final class DownloadInfoViewModel extends BaseViewModel {
    public MutableLiveData<Integer> infoLiveData = new MutableLiveData<>();
}
