package app.network;

public final class StoragePermissions {
  /**
   * Static, so a stored callback stays until overwritten or cleared, across fragments.
   */
  public static i0.a.a pendingSingleCallback;

  public static i0.a.a pendingSecondCallback;

  public static final String[] storageWritePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
}
