package com.obsavel.videodownload.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.videodownload.base.BaseViewModel;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;

import java.util.List;

/**
 * Two streams, a task list and a Boolean success flag; both start null.
 */
public final class SafeAddViewModel extends BaseViewModel {
    public MutableLiveData<List<TaskEntity>> tasksLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();
}
