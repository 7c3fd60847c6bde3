/*
 * Extends BaseViewModel with a final LiveData of FacebookUrlBean, so the holder itself can never
 * be reassigned.
 */
package com.obsavel.videodownload.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.videodownload.base.BaseViewModel;

import app.bean.FacebookUrlBean;

public final class FacebookViewModel extends BaseViewModel {
    public final MutableLiveData<FacebookUrlBean> facebookLiveData = new MutableLiveData<>();
}
