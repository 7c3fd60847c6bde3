/*
 * Extends BaseViewModel with one public LiveData holding a list of TaskEntity records; setting a
 * new list notifies its observers.
 */
package com.obsavel.videodownload.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.videodownload.base.BaseViewModel;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;

import java.util.List;

public final class DownloadRecordViewModel extends BaseViewModel {
    public MutableLiveData<List<TaskEntity>> recordsLiveData = new MutableLiveData<>();
}
