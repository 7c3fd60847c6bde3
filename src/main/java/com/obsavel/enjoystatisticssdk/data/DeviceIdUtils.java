/*
 * Finds, stores and reads back a per-install device id keyed by the server version. getDeviceId
 * checks MMKV under the versioned key, then the legacy key, then a text file under external
 * storage. An id found in a file is copied into MMKV, and an id found in MMKV is written to the
 * file when the file is absent. saveDeviceId and readFile share the
 * ".videoshowsta/<package>/<version>_data_id.txt" layout, so both must change together.
 */
package com.obsavel.enjoystatisticssdk.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.obsavel.enjoystatisticssdk.EnjoyStaInternal;
import com.obsavel.enjoystatisticssdk.network.CommonData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

@SuppressWarnings("all")
public final class DeviceIdUtils {

    /**
     * Returns "" when neither MMKV nor any file holds an id, because this method never generates
     * one. With server version 3 it reads the key "device_uuid_3" first and then "device_uuid".
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        String serverVersion = String.valueOf(EnjoyStaInternal.getInstance().getServerVersion());
        // 先从MMKV读取
        String tmpId = MmkvStore.getDeviceUuid(serverVersion);
        if (TextUtils.isEmpty(tmpId)) {
            // 再读取旧的device uuid
            tmpId = MmkvStore.getLegacyDeviceUuid();
        }

        if (TextUtils.isEmpty(tmpId)) {
            String filePath = ".videoshowsta/" + CommonData.getInstance().getPackageName() + "/" + serverVersion + "_data_id.txt";
            // 从文件中获取
            boolean hasRead = hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
            if (hasRead) {
                String filePath2 = "";
                // Above API level Q the app-specific directory is tried first. The shared storage
                // root is still tried when that gives nothing, so a file kept only under the root
                // is found.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // android11使用应用专属存储
                    File file = context.getExternalFilesDir(null);
                    if (file != null) {
                        filePath2 = file.getAbsolutePath();
                        deviceId = readFile(filePath2, filePath);
                    }
                }

                if (TextUtils.isEmpty(deviceId)) {
                    filePath2 = Environment.getExternalStorageDirectory().getAbsolutePath();
                    deviceId = readFile(filePath2, filePath);
                }
            }

            // Caching the file value under the versioned key lets the next call return from MMKV
            // without touching storage.
            if (!TextUtils.isEmpty(deviceId)) {
                MmkvStore.saveDeviceUuid(serverVersion, deviceId);
            }
        } else {
            // An id taken from the legacy key is copied under the versioned key only when
            // saveDeviceId below runs.
            deviceId = tmpId;

            // 有写权限时检查存储中的文件是否存在
            boolean hasWrite = hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            boolean isFileExists = false;
            // Without write permission isFileExists stays false, so saveDeviceId still runs. It
            // refreshes MMKV, and its file write then returns false.
            if (hasWrite) {
                // 文件不存在才保存
                String suffix = String.valueOf(EnjoyStaInternal.getInstance().getServerVersion());
                String pkgName = CommonData.getInstance().getPackageName();
                // This check uses getStorageDir, the same place writeToFile writes to, while the
                // read branch above also looks under the shared root.
                String filePath = getStorageDir(context) + File.separator + ".videoshowsta/" + pkgName + "/" + suffix + "_data_id.txt";
                File file = new File(filePath);
                isFileExists = file.exists();
            }

            if (!isFileExists) {
                saveDeviceId(context, deviceId);
            }
        }

        return deviceId;
    }

    /**
     * Builds a name-based UUID from the ANDROID_ID bytes, so the same ANDROID_ID always gives the
     * same UUID. An empty value or the one fixed value compared below falls back to a random UUID.
     * Any exception gives "". getBytes uses the platform default charset.
     */
    public static String createUuid(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
                return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
            }
            return UUID.randomUUID().toString();
        } catch (Exception ex) {
            Logger.logMessage(ex.getMessage());
            return "";
        }
    }

    /**
     * 获取存储的目录
     *
     * @param context context
     * @return dir
     */
    public static String getStorageDir(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            File file = context.getExternalFilesDir(null);
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 是否有权限。android 11及以上直接返回true。
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return true;
        }
        return (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) ? true : false;
    }

    /**
     * 保存device id
     */
    public static String saveDeviceId(Context context, String dataId) {
        if (TextUtils.isEmpty(dataId)) return "";
        String serverVersion = String.valueOf(EnjoyStaInternal.getInstance().getServerVersion());
        MmkvStore.saveDeviceUuid(serverVersion, dataId);

        String suffix = serverVersion;
        String fileName = suffix + "_data_id.txt";
        String pkgName = CommonData.getInstance().getPackageName();
        writeToFile(context, dataId, ".videoshowsta/" + pkgName, fileName);
        return dataId;
    }

    /**
     * @param context  context
     * @param data     data
     * @param fPath    fPath
     * @param fileName fileName
     * @return isSuccess
     */
    public static boolean writeToFile(Context context, String data, String fPath, String fileName) {
        String filePath = "";
        boolean hasWrite = hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (hasWrite) {
            filePath = getStorageDir(context);
        } else {
            return false;
        }
        // 创建目录
        File directory = new File(filePath + File.separator + fPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // 写入文件
        File f = new File(directory.getAbsolutePath() + File.separator + fileName);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException ioKex) {
                ioKex.printStackTrace();
            }
        }

        if (f.exists()) {
            OutputStreamWriter write = null;
            try {
                write = new OutputStreamWriter(new FileOutputStream(f), "utf-8");
                write.write(data);
                write.flush();
                write.close();
                // true comes only after the data is written, flushed and closed. Any exception
                // falls through to false, and finally closes a writer left open.
                return true;
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (IOException ioex) {
                ioex.printStackTrace();
            } finally {
                if (write != null) {
                    try {
                        write.close();
                    } catch (IOException closeEx) {
                        closeEx.printStackTrace();
                    }
                }
            }
        }

        return false;
    }

    /**
     * @param filePath filePath
     * @param fileName fileName
     * @return data
     */
    public static String readFile(String filePath, String fileName) {
        String data = "";
        try {
            File file = new File(filePath + File.separator + fileName);
            Logger.log("file path:" + file.getPath());
            if (file.exists() == false) {
                return "";
            }

            FileInputStream stream = new FileInputStream(file);
            byte[] buffer;
            try {
                buffer = new byte[stream.available()];
                stream.read(buffer);
            } finally {
                stream.close();
            }
            data = new String(buffer, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return data;
    }
}
