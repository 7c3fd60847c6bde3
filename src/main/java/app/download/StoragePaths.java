/*
 * Resolves the folder downloads are saved to, depending on the Android version.
 */
package app.download;

import android.app.Application;
import android.os.Build;
import android.os.Environment;

import com.obsavel.maincomponent.app.VideoDownApplication;

import java.io.File;

public final class StoragePaths {
    public static final StoragePaths INSTANCE = new StoragePaths();
    public static final String dcimPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "1FBDownloaderHD";
    public static final String appSavePath;

    static {
        Application app = VideoDownApplication.instance;
        File file = app.getExternalFilesDir("1FBDownloaderHD");
        if (file == null) {
            file = new File(app.getFilesDir(), "1FBDownloaderHD");
        }
        appSavePath = file.getAbsolutePath();
    }

    public final String getSavePath() {
        String savePath = dcimPath;
        // API 29 and later use the app-specific folder, while earlier versions use the shared DCIM
        // folder.
        if (Build.VERSION.SDK_INT >= 29) {
            savePath = appSavePath;
        }
        return savePath;
    }
}
