/*
 * Applies one task update to the matching row of the downloading fragment's list. It acts only
 * while the fragment is visible and isActive is clear. A row matches when both its download URL
 * and its file name equal the task's. A type-2 update moves the row to the end and redraws from
 * its old position. Other types copy progress, size or path onto the row and redraw just that row.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;


import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadingFragment;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ListIterator;
import kotlin.collections.CollectionsKt;

public final class DownloadTaskObserver<T> implements Observer {
  public final DownloadingFragment fragment;
  public DownloadTaskObserver(DownloadingFragment fragment) {
    super();
    this.fragment = fragment;
  }
  @Override public void onChanged(Object o) {
    TaskEntity it = (TaskEntity) o;
    if (fragment.isVisibleToUser && !fragment.isActive) {
      ListIterator<TaskEntity> iterator = fragment.downloadingTasks.listIterator();
      int index = 0;
      while(iterator.hasNext()) {
        int position = index;
        // The index goes negative only if it overflows past Integer.MAX_VALUE, and
        // throwIndexOverflow reports that by throwing.
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }

        TaskEntity item = iterator.next();
        String downloadUrl = item.getDownloadUrl();
        com.liulishuo.okdownload.DownloadTask task = it.getTask();
        // the matching row has the same url and the same target file
        if (Intrinsics.areEqual(downloadUrl, task != null ? task.getUrl() : null)) {
          File itemFile = item.getFile();
          String itemFileName = itemFile.getName();
          com.liulishuo.okdownload.DownloadTask currentTask = it.getTask();
          File taskFile = currentTask != null ? currentTask.getFile() : null;
          String taskFileName = taskFile != null ? taskFile.getName() : null;
          if (Intrinsics.areEqual(itemFileName, taskFileName)) {
            if (it.getDownloadType() == 2) {
              if (it.getDownloadType() != item.getDownloadType()) {
                item.setDownloadType(it.getDownloadType());
              }
              // The row is removed through the iterator and then appended through the list itself.
              // That list change would break further iteration, so the loop must break right
              // after.
              iterator.remove();
              this.fragment.downloadingTasks.add(this.fragment.downloadingTasks.size(), item);
              DownloadingFragment target = this.fragment;
              RecyclerView.Adapter adapter = target.adapter;
              if (adapter != null) {
                // Every row from the old position to the end shifts up by one, so that whole range
                // is redrawn. For example, moving row 2 in a list of 6 redraws rows 2 to 5, a
                // count of 4.
                adapter.notifyItemRangeChanged(position, this.fragment.downloadingTasks.size() - position);
              }
              break;
            }

            if (it.getDownloadType() == -1) {
              item.setTotalLength(it.getTotalLength());
              item.setDownloadFrom(it.getDownloadFrom());
            }

            if (it.getDownloadType() == 0) {
              item.setCurrentOffset(it.getCurrentOffset());
              item.setTotalLength(it.getTotalLength());
              item.setSpeed(it.getSpeed());
            }

            // The type, and the file path if it differs, are copied only when the type changes, so
            // repeated updates of one type leave the path alone.
            if (it.getDownloadType() != item.getDownloadType()) {
              item.setDownloadType(it.getDownloadType());
              String itemFilePath = item.getFilePath();
              String taskFilePath = it.getFilePath();
              if (!Intrinsics.areEqual(itemFilePath, taskFilePath)) {
                item.setFilePath(it.getFilePath());
              }
            }

            if (it.getDownloadType() == 1) {
              VideoFileData videoFileData = it.getVideoFileData();
              // For type 1 the total length comes from the attached video file data, and becomes
              // null when there is none.
              item.setTotalLength(videoFileData != null ? Long.valueOf(videoFileData.size) : null);
            }

            RecyclerView.Adapter adapter = this.fragment.adapter;
            if (adapter != null) {
              adapter.notifyItemChanged(position);
            }
            // At most one row changes per event, because the loop stops at the first row whose URL
            // and file name both match.
            break;
          }
        }

        ++index;
      }

    }
  }
}
