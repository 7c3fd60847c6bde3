/*
 * A permission-grant callback for a batch of download URLs. StoragePermissionHelper stores one
 * when storage permission is missing. grant passes the same list to onDownloadUrls only if the
 * weakly held fragment is still alive, and proceed and cancel do nothing.
 */
package app.network;

import com.obsavel.videodownload.base.BaseStoragePermissionFragment;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DownloadUrlsCallback implements permissions.dispatcher.GrantableRequest {
  public final List<String> downloadUrls;

  public final WeakReference<BaseStoragePermissionFragment> targetRef;

  @Override
  public void proceed() {
  }

  @Override
  public void cancel() {
  }

  @Override
  public void grant() {
    BaseStoragePermissionFragment baseStoragePermissionFragment = targetRef.get();

    if (null == baseStoragePermissionFragment) return;

    baseStoragePermissionFragment.onDownloadUrls(downloadUrls);
  }

  public DownloadUrlsCallback(BaseStoragePermissionFragment target, List<String> downloadUrls) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "target");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadUrls, "downloadUrls");

    // Keeps the caller's list reference, so later changes to that list are seen at grant time.
    this.downloadUrls = downloadUrls;

    this.targetRef = new WeakReference<>(target);
  }
}
