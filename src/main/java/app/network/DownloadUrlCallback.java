/*
 * A permission-grant callback for one download URL. It keeps the owning fragment only through a
 * WeakReference, so a pending request does not hold the fragment alive, and grant hands the URL to
 * onDownloadUrl only if the fragment still exists. proceed and cancel do nothing.
 */
package app.network;

import com.obsavel.videodownload.base.BaseStoragePermissionFragment;

import java.lang.ref.WeakReference;

public final class DownloadUrlCallback implements permissions.dispatcher.GrantableRequest {
  public final String downloadUrl;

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

    baseStoragePermissionFragment.onDownloadUrl(downloadUrl);
  }

  public DownloadUrlCallback(BaseStoragePermissionFragment target, String downloadUrl) {
    // Kotlin's checkNotNullParameter throws a NullPointerException here if either argument is
    // null.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(target, "target");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");

    this.downloadUrl = downloadUrl;

    this.targetRef = new WeakReference<>(target);
  }
}
