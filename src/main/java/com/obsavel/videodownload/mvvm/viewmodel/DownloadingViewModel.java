/*
 * Extends BaseViewModel with one public LiveData carrying an ArrayList of TaskEntity objects;
 * observers are notified whenever a new list is set.
 */
package com.obsavel.videodownload.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.videodownload.base.BaseViewModel;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;

import java.util.ArrayList;

public final class DownloadingViewModel extends BaseViewModel {
    public MutableLiveData<ArrayList<TaskEntity>> downloadingLiveData = new MutableLiveData<>();
}
