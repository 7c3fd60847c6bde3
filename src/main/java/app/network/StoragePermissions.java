/*
 * Static holders shared across the app for two pending permission-grant requests and the
 * write-storage permission array.
 */
package app.network;

public final class StoragePermissions {
  public static permissions.dispatcher.GrantableRequest pendingSingleCallback;

  public static permissions.dispatcher.GrantableRequest pendingSecondCallback;

  public static final String[] storageWritePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
}
