/*
 * Shares one process-wide MutableLiveData of TaskEntity through a static field.
 */
package app.download;

import androidx.lifecycle.MutableLiveData;

import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;

public final class TaskHolder {
    public static final TaskHolder INSTANCE = null;
    public static final MutableLiveData<TaskEntity> taskLiveData = new MutableLiveData<>();
}
