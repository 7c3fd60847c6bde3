/*
 * Static helpers for local media files: checking existence, deleting, measuring size, splitting
 * names and extensions, looking up MIME types, renaming and building video thumbnails. Deleting
 * and renaming use MediaStore content URIs through the application's ContentResolver where they
 * apply, and otherwise fall back to java.io.File operations. splitFileName is the shared base for
 * getMimeType, getExtension, isImageFile and renameMediaFile. Several methods read the static
 * VideoDownApplication.instance, so they assume the application has already been created.
 */
package app.media.file;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.app.VideoDownApplication;

import java.io.File;

import kotlin.text.StringsKt;

public class MediaFileUtils {

    /**
     * 文件是否存在
     *
     * @param filePath 文件路径
     */
    public static boolean fileExists(String filePath) {
        // A null path makes the File constructor throw, and the catch turns that into false.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true, 否则返回false
     */
    public static boolean deleteFile(String filePath) {
        // Content URIs and every path on Android 10 and later are deleted through MediaStore; only
        // older devices with plain paths delete through File.
        boolean deleted = false;
        try {
            if (!TextUtils.isEmpty(filePath)) {
                if (filePath.startsWith("content") || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri uri = MediaFileHelper.INSTANCE.getMediaUri(VideoDownApplication.instance, filePath);
                    // If no media URI is found, nothing is deleted and false is returned; there is
                    // no fallback to File deletion.
                    if (uri != null) {
                        int intDel = 0;
                        String uriStr = String.valueOf(uri);
                        try {
                            Uri uriNew = null;
                            if (!TextUtils.isEmpty(uriStr)) {
                                try {
                                    // The URI is turned into a string and parsed again; an empty
                                    // string or a parse failure leaves uriNew null, which skips
                                    // the delete.
                                    uriNew = Uri.parse(uriStr);
                                } catch (Exception e) {
                                    e.toString();
                                }
                            }
                            Application application = VideoDownApplication.instance;
                            ContentResolver resolver = null;
                            if (application != null) {
                                resolver = application.getContentResolver();
                            }
                            if (uriNew != null && resolver != null) {
                                intDel = resolver.delete(uriNew, null, null);
                            }
                        } catch (Exception e) {
                            String errorMsg = e.toString();
                            if (DebugConfig.debugEnabled && errorMsg != null) {
                                Thread curThread = Thread.currentThread();
                                curThread.getName();
                            }
                        }
                        // Zero rows deleted, a missing resolver or an exception during delete all
                        // leave intDel at 0 and return false.
                        if (intDel <= 0) {
                            return false;
                        }
                        deleted = true;
                    }
                } else {
                    File file = new File(filePath);
                    // Only regular files are removed; a directory path returns false.
                    if (file.exists() && file.isFile()) {
                        if (file.delete()) {
                            deleted = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return deleted;
    }

    /**
     * Description 获取文件名
     *
     * @param filepath 文件路径
     */
    public static String getFileName(String filepath) {

        // Returns the text after the last separator, e.g. "/a/b.mp4" gives "b.mp4" and "/a/" gives
        // ""; a name with no separator at all, such as "b.mp4", gives null.
        if (filepath != null && filepath.length() > 0) {
            int i = filepath.lastIndexOf(File.separator);

            if ((i > (-1)) && (i < (filepath.length())))
                return filepath.substring(i + 1, filepath.length());
        }

        return null;
    }

    /**
     * Description 获取文件大小
     */
    public static long getFileSize(String path) {
        // The negative results separate the failure cases: -3 for a null path, -2 when an
        // exception is thrown (including from the recursive size count), and -1 when the path does
        // not exist.
        if (null == path) {
            return -3;
        }
        try {
            File f = new File(path);
            if (f.exists()) {
                return calculateSize(f);
            }
        } catch (Exception e) {
            return -2;
        }
        return -1;

    }

    /**
     * @param file 文件
     */
    public static long calculateSize(File file) {
        // Sums the lengths of the regular files beneath a directory, recursing into
        // subdirectories; the directory entries themselves add nothing.
        long totalLength = 0;// 当前总文件大小
        if (file.isFile()) {
            totalLength = file.length();// 文件
        } else {
            File[] files = file.listFiles();
            int length = files.length;
            for (int i = 0; i < length; i++) {
                if (files[i].isDirectory()) {
                    totalLength += calculateSize(files[i]);
                } else {
                    totalLength += files[i].length();
                }
            }
        }
        return totalLength;
    }

    /**
     * Description 获取文件MimeType
     */
    public static String getMimeType(String filePath) {
        File test = new File(filePath);
        String fileName = test.getName();
        // The extension comes from the last dot in the file name, e.g. "/x/clip.mp4" looks up
        // "mp4"; a name with no extension or an unknown one yields "".
        String[] arr = splitFileName(fileName);
        String extension = arr[1];
        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        String mime = mtm.getMimeTypeFromExtension(extension);
        if (mime == null) {
            mime = "";
        }
        return mime;
    }

    /**
     * A byte count as text in KB, MB or GB, with at most two decimals, e.g. 1572864 gives "1.5MB".
     */
    public static String formatSize(long size) {
        java.text.DecimalFormat format = new java.text.DecimalFormat("0.##");
        // Thresholds are powers of 1024, and anything below 1 MB, even a few bytes, is shown in
        // KB, e.g. 512 gives "0.5KB".
        if (size >= 1073741824L) {
            return format.format(size / 1073741824.0) + "GB";
        }
        if (size >= 1048576L) {
            return format.format(size / 1048576.0) + "MB";
        }
        return format.format(size / 1024.0) + "KB";
    }

    /**
     * The extension of a path's file name, without the dot; "" when there is none.
     */
    public static String getExtension(String path) {
        // An empty file name gives null rather than "", because splitFileName leaves both slots
        // unset.
        return splitFileName(new File(path).getName())[1];
    }

    /**
     * True when the file name's MIME type is an image type.
     */
    public static boolean isImageFile(String fileName) {
        // An unknown extension maps to "", so it counts as not an image.
        return getMimeType(fileName).startsWith("image/");
    }

    /**
     * 切割文件名和扩展名
     *
     * @param filename 文件名
     */
    public static String[] splitFileName(String filename) {
        // Splits at the last dot, e.g. "a.b.mp4" gives ["a.b", "mp4"], "name." gives ["name", ""]
        // and ".hidden" gives ["", "hidden"]; a null or empty name leaves both entries null.
        String[] spx = new String[2];
        if (!TextUtils.isEmpty(filename)) {
            int p = filename.lastIndexOf(".");
            if (p == -1) {
                spx[0] = filename;
                spx[1] = "";
            } else {
                spx[0] = filename.substring(0, p);
                p = p + 1;
                spx[1] = p < filename.length() ? filename.substring(p) : "";
            }
        }
        return spx;
    }

    /**
     * Tries a MediaStore update first and returns the item's URI string on success; otherwise
     * renames the file on disk and returns the new path, or returns null. The original extension
     * is always kept.
     */
    public static String renameMediaFile(VideoFileData fileData, String newName) {

        if (fileData == null || TextUtils.isEmpty(newName)) {
            return null;
        }

        String[] array = splitFileName(fileData.name);
        String extension = array[1];
        Uri uri = fileData.uri;
        boolean isSuccess = false;
        // 通过 MediaStore 的 uri 重命名
        if (uri != null) {
            int updateCount = 0;
            CharSequence newFileName = null;
            // The old extension is appended to the new base name, e.g. renaming "clip.mp4" to
            // "holiday" gives "holiday.mp4".
            if (TextUtils.isEmpty(extension)) {
                newFileName = TextUtils.concat(newName);
            } else {
                newFileName = TextUtils.concat(newName, ".", extension);
            }

            String newFileNameStr = newFileName.toString();
            // 修改数据库对象
            Uri contentUri = fileData.uri;
            String fileName = fileData.name;

            boolean isError = false;
            if (contentUri != null) {
                // A blank old name or new name skips the update, so updateCount stays 0 and
                // control falls through to the path rename.
                if (fileName == null || StringsKt.isBlank(fileName)) {
                    isError = true;
                }
                if (!isError) {
                    if (newFileNameStr == null || StringsKt.isBlank(newFileNameStr)) {
                        isError = true;
                    }
                }
                if (!isError) {
                    String dataInfo = fileData.toString();
                    if (DebugConfig.debugEnabled && dataInfo != null) {
                        Thread curThread = Thread.currentThread();
                        curThread.getName();
                    }
                    // 获取从MediaStore数据库
                    ContentResolver resolver = VideoDownApplication.instance.getContentResolver();
                    ContentValues values = new ContentValues();
                    // Below Android 10 no MediaStore update happens, so renaming there relies only
                    // on the file path branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 把文件的Pending打开
                        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                        if (resolver != null) {
                            resolver.update(fileData.uri, values, null, null);
                        }
                        values.clear();
                        String mime = getMimeType(newFileName.toString());
                        // 更新TITLE，DISPLAY_NAME,MIME_TYPE
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        values.put(MediaStore.MediaColumns.TITLE, newFileNameStr);
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, newFileNameStr);

                        boolean mimeError = false;
                        // When no MIME type is found for the new name, MIME_TYPE is not written
                        // and the stored value stays as it was.
                        if (mime == null || StringsKt.isBlank(mime)) {
                            mimeError = true;
                        }
                        if (!mimeError) {
                            values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                        }

                        if (resolver != null) {
                            updateCount = resolver.update(fileData.uri, values, null, null);
                        }
                    }
                }
            }
            String rename =
                    "renameMediaName------------" + updateCount + "-------newFileName--:" + newFileName;
            if (DebugConfig.debugEnabled && rename != null) {
                Thread curThread = Thread.currentThread();
                curThread.getName();

            }

            boolean isScuRename = false;

            // Only a positive row count from the second update counts as success.
            if (updateCount > 0) {
                isScuRename = true;
            }
            if (isScuRename) {
                if (null != fileData) {

                    Uri scanUri = null;

                    if (null != fileData.uri) {
                        scanUri = fileData.uri;
                    } else if (!TextUtils.isEmpty(fileData.path)) {
                        scanUri = Uri.parse(
                                new StringBuilder("file://").append(fileData.path).toString());
                    }
                    // Broadcasts a media scan for the renamed item so that other apps see the new
                    // name.
                    if (scanUri != null) {
                        Intent scanIntent =
                                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scanUri);
                        VideoDownApplication.instance.sendBroadcast(scanIntent);
                    }
                }
                return fileData.uri.toString();
            }
        }

        // 按文件路径重命名
        if (!TextUtils.isEmpty(fileData.path)) {
            // Reached when there is no URI or the MediaStore update changed no rows; the new file
            // is placed in the same parent directory as the old one.
            File oldFile = new File(fileData.path);
            if (oldFile.exists()) {
                CharSequence newPath = null;
                if (TextUtils.isEmpty(extension)) {
                    newPath = TextUtils.concat(oldFile.getParent(), File.separator, newName);
                } else {
                    newPath = TextUtils.concat(oldFile.getParent(), File.separator, newName,
                            ".", extension);
                }

                File sourceFile = new File(fileData.path);
                File newFile = new File(newPath.toString());
                if (sourceFile.exists()) {

                    if (!newFile.getParentFile().exists()) {
                        newFile.getParentFile().mkdirs();
                    }
                    // A failed renameTo leaves isSuccess false, and the method returns null.
                    isSuccess = sourceFile.renameTo(newFile);
                }

                if (isSuccess) {
                    // Scans the new path so the media index picks up the renamed file.
                    MediaFileHelper.INSTANCE.scanMediaFile(newPath.toString());
                    return newPath.toString();
                }
            }
        }

        return null;
    }

    /**
     * Description 获取本地视频缩略图
     */
    public static Bitmap getVideoThumbnail(String path) {
        Bitmap bitmap = null;

        try {
            MediaMetadataRetriever retriever;
            // First asks ThumbnailUtils for a MINI_KIND thumbnail, and only if that returns null
            // grabs a frame with MediaMetadataRetriever.
            bitmap = ThumbnailUtils.createVideoThumbnail(path,
                    MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    // getFrameAtTime takes microseconds, so this asks for the frame nearest the
                    // start of the video.
                    bitmap = retriever.getFrameAtTime(1);
                } finally {
                    // The retriever is released in finally, even when setDataSource throws.
                    retriever.release();
                }
            }
        } catch (Exception e) {
            String errorMsg = e.toString();
            if (DebugConfig.debugEnabled && errorMsg != null) {
                Thread curThread = Thread.currentThread();
                curThread.getName();
            }
        }

        // Null when both methods fail or any exception is thrown.
        return bitmap;
    }

}
