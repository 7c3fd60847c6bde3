/*
 * Runs storage-dependent actions on a BaseStoragePermissionFragment only once
 * WRITE_EXTERNAL_STORAGE is held. Each method checks the permission first. If the permission is
 * held, it calls the fragment at once; otherwise it asks the fragment to request the permission
 * with its own request code.
 */
package app.network;

import androidx.fragment.app.FragmentActivity;

import com.obsavel.videodownload.base.BaseStoragePermissionFragment;

import java.util.Arrays;
import java.util.List;

public final class StoragePermissionHelper {
  public static final String[] readDbPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

  public static final String[] downloadPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

  public static final String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

  public static permissions.dispatcher.GrantableRequest pendingCallback;

  /**
   * Holds at most one pending download; a second request made before the first is granted replaces
   * it.
   */
  public static permissions.dispatcher.GrantableRequest pendingDownloadCallback;

  /*
  已有权限时直接读取数据，否则请求权限
   */
  public static final void requestReadDbPermission(BaseStoragePermissionFragment thiz) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thiz, "$this$readDbDataWithPermissionCheck");

    FragmentActivity activity = thiz.requireActivity();
    // If PermissionUtils.hasSelfPermissions is true for a copy of storagePermissions, data is read at once; else it asks
    // with request code 5 and stores no callback.
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, (String[]) Arrays.copyOf(storagePermissions, storagePermissions.length))) {
      thiz.onPermissionGranted();
    } else {
      thiz.requestPermissions(storagePermissions, 5);
    }
  }

  /*
  已有权限时直接下载，否则保存回调并请求权限
   */
  public static final void requestDownloadPermission(BaseStoragePermissionFragment thiz, List<String> downloadUrls) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thiz, "$this$downloadFilesWithPermissionCheck");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadUrls, "downloadUrls");

    FragmentActivity activity = thiz.requireActivity();
    // With the permission, the download starts at once; without it, the URLs wait in a
    // DownloadUrlsCallback until grant is called on it, and the permission is requested with
    // request code 4.
    if (permissions.dispatcher.PermissionUtils.hasSelfPermissions(activity, (String[]) Arrays.copyOf(downloadPermissions, downloadPermissions.length))) {
      thiz.onDownloadUrls(downloadUrls);
    } else {
      pendingDownloadCallback = new DownloadUrlsCallback(thiz, downloadUrls);
      thiz.requestPermissions(downloadPermissions, 4);
    }
  }
}
