/*
 * Rebuilds the downloading fragment's downloadingTasks each time the observed task list changes.
 * For non-VIP users with an ad ready, an ad entry is put at the front. The whole adapter is then
 * refreshed and isActive is cleared.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.queue.AdLoader2;

import com.obsavel.videodownload.mvvm.model.bean.TaskEntity;
import com.obsavel.videodownload.mvvm.ui.fragment.DownloadingFragment;

import java.util.ArrayList;
import app.base.data.pref.VipSharePreference;

public final class DownloadListObserver<T> implements Observer {
  public final DownloadingFragment fragment;
  public DownloadListObserver(DownloadingFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object o) {
    ArrayList data = (ArrayList) o;
    DownloadingFragment target;
    target = this.fragment;
    // The list is cleared and refilled in place rather than replaced, so every holder of the
    // downloadingTasks reference sees the new contents.
    target.downloadingTasks.clear();
    fragment.downloadingTasks.addAll(data);

    boolean notPro = !VipSharePreference.isVip(this.fragment.getContext());
    if (notPro && AdLoader2.isAnyAdReady()) {
      TaskEntity ad = new TaskEntity();
      ad.setAdType(5);
      fragment.downloadingTasks.add(0, ad);
    }
    target = this.fragment;
    RecyclerView.Adapter adapter = target.adapter;
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }

    // DownloadTaskObserver ignores per-task updates while isActive is set, so clearing it here
    // lets those updates reach the rebuilt list.
    this.fragment.isActive = false;
  }
}
