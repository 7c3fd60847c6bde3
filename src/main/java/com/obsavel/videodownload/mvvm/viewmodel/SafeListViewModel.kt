/*
 * Loads the list of ExpandParams on Dispatchers.IO through SafeListDataTask and publishes it in
 * listData.
 */
package com.obsavel.videodownload.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import app.download2.ExpandParams
import app.network.ViewModelExtensions.safeLaunch
import app.repository.SafeListDataTask
import com.obsavel.videodownload.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class SafeListViewModel : BaseViewModel() {
    val listData = MutableLiveData<ArrayList<ExpandParams>>()

    fun loadData() = safeLaunch({
        // The task object is cast to a suspend block and run as the body of withContext; a null
        // result is posted unchanged.
        val data = withContext(Dispatchers.IO, SafeListDataTask(null) as suspend CoroutineScope.() -> ArrayList<ExpandParams>?)
        listData.value = data

    })

}
