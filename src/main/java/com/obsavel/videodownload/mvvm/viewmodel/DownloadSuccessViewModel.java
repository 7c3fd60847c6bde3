/*
 * Plain ViewModel, not derived from BaseViewModel, holding two independent LiveData slots, a
 * Bitmap and a VideoFileData, each observed separately and kept across configuration changes.
 */
package com.obsavel.videodownload.mvvm.viewmodel;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;

public final class DownloadSuccessViewModel extends ViewModel {
    public MutableLiveData<Bitmap> bitmapLiveData = new MutableLiveData<>();
    public MutableLiveData<VideoFileData> videoFileLiveData = new MutableLiveData<>();
}
