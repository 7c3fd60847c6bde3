package com.obsavel.videodownload.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obsavel.videodownload.mvvm.model.bean.Hashtag;
import com.obsavel.videodownload.mvvm.model.bean.SearchBean;
import com.obsavel.videodownload.mvvm.model.bean.SearchUser;

import java.util.List;

/**
 * Search result, matched users and hashtags are separate LiveData, so each can update without the
 * others; all start null.
 */
public final class SearchViewModel extends ViewModel {
    public MutableLiveData<SearchBean> searchLiveData = new MutableLiveData<>();
    public MutableLiveData<List<SearchUser>> usersLiveData = new MutableLiveData<>();
    public MutableLiveData<List<Hashtag>> hashtagsLiveData = new MutableLiveData<>();
}
