/*
 * ViewModel holding one LiveData of AppException values; it starts empty, so observers receive
 * nothing until a value is set or posted.
 */
package com.obsavel.videodownload.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.network.AppException;

public class BaseViewModel extends ViewModel {

    public MutableLiveData<AppException> dataLiveData = new MutableLiveData<>();

    public MutableLiveData<AppException> getDataLiveData() {
        return dataLiveData;
    }

}
