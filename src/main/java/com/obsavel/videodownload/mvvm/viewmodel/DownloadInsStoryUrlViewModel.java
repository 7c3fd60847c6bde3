/*
 * Extends BaseViewModel with a single public LiveData carrying a ReelsMediaBean, which producers
 * set and views observe for changes.
 */
package com.obsavel.videodownload.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.videodownload.base.BaseViewModel;
import com.obsavel.videodownload.mvvm.model.bean.ReelsMediaBean;

public final class DownloadInsStoryUrlViewModel extends BaseViewModel {
    public MutableLiveData<ReelsMediaBean> storyLiveData = new MutableLiveData<>();
}
