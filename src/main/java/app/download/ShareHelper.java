/*
 * Sends media or text to other apps through the system chooser. shareVideoData picks a MIME family
 * from the type string and then shares one of three things: the stored URI, a content path parsed
 * into a URI, or a plain file path through shareFile. shareFile turns a file into a URI through a
 * MediaStore lookup or insert for video and images, or through FileProvider for other types, and
 * adds a read grant from Android 7 on. Nothing is started when no app handles the intent, and
 * shareText, shareUri and shareFile swallow their exceptions.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;

import donwloader.fb.storysaver.fbdownloader.R;

import java.io.File;

import app.media.file.DebugConfig;
import app.util.LogUtils;

/**
 * 分享的工具类
 */

public class ShareHelper {

    /**
     * 分享视频文件的uri到其他渠道
     *
     * @param context   上下文
     * @param videoData 视频数据，包含视频的uri或者路径（path）
     */
    public static void shareVideoData(Context context, VideoFileData videoData) {
        if (videoData == null || TextUtils.isEmpty(videoData.type)) {
            Toast.makeText(context, context.getResources().getString(R.string.str_prompt_file_cannot_share), Toast.LENGTH_SHORT).show();
            return;
        }
        // The type is checked as a substring in the order video, image, audio, so "video/mp4"
        // takes the first branch; a type naming none of them shows the cannot-share toast.
        if (videoData.type.contains("video")) {
            if (videoData.uri != null) {//如果视频的uri存在，就直接分享uri
                shareUri(context, videoData.uri, "video/*", "share");
            } else {//如果视频的uri不存在，就分享path
                String path = videoData.path;
                if (!TextUtils.isEmpty(path)) {
                    // Paths starting with "content" are treated as content URIs and shared as they
                    // are, skipping the MediaStore and FileProvider steps in shareFile.
                    if (path.startsWith("content")) {
                        Uri uri = null;
                        if (!TextUtils.isEmpty(path)) {
                            try {
                                uri = Uri.parse(path);
                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                        // If no URI results, nothing is shared and no toast appears.
                        if (uri != null) {
                            shareUri(context, uri, "video/*", "share");
                        }
                    } else {
                        // Plain paths go through shareFile, which picks the URI conversion from
                        // the MIME family passed here.
                        shareFile(context, new File(path), "video/*", "share");
                    }
                }
            }
        } else if (videoData.type.contains("image")) {
            if (videoData.uri != null) {//如果图片的uri存在，就直接分享uri
                shareUri(context, videoData.uri, "image/*", "share");
            } else {//如果图片的uri不存在，就分享path
                String path = videoData.path;
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith("content")) {
                        Uri uri = null;
                        if (!TextUtils.isEmpty(path)) {
                            try {
                                uri = Uri.parse(path);
                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                        if (uri != null) {
                            shareUri(context, uri, "image/*", "share");
                        }
                    } else {
                        shareFile(context, new File(path), "image/*", "share");
                    }
                }
            }
        } else if (videoData.type.contains("audio")) {
            if (videoData.uri != null) {//如果音频的uri存在，就直接分享uri
                shareUri(context, videoData.uri, "audio/*", "share");
            } else {//如果音频的uri不存在，就分享path
                String path = videoData.path;
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith("content")) {
                        Uri uri = null;
                        if (!TextUtils.isEmpty(path)) {
                            try {
                                uri = Uri.parse(path);
                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                        if (uri != null) {
                            shareUri(context, uri, "audio/*", "share");
                        }
                    } else {
                        shareFile(context, new File(path), "audio/*", "share");
                    }
                }
            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.str_prompt_file_cannot_share), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取视频文件的uri
     *
     * @param context 上下文
     * @param file    视频文件
     */
    public static Uri getVideoUri(Context context, File file) {
        // Returns null only for a missing file or path; otherwise it ends with a MediaStore URI
        // or, failing that, a FileProvider URI.
        Uri uriTarget = null;
        if (file == null || TextUtils.isEmpty(file.getAbsolutePath())) {
            return uriTarget;
        }
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=?",
                new String[]{filePath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                Uri baseUri = Uri.parse("content://media/external/video/media");
                uriTarget = Uri.withAppendedPath(baseUri, "" + id);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }

        // No existing row, so a new MediaStore row pointing at this path is inserted (only before
        // Android 10, which refuses a written _data). insert can return null, which falls through
        // to the FileProvider step.
        if (uriTarget == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, filePath);
            uriTarget = context.getContentResolver().insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }

        if (uriTarget == null) {
            // FileProvider throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority; shareFile catches that, but direct callers of this
            // method do not.
            uriTarget = FileProvider.getUriForFile(context, getPackageName(context) + ".provider", file);
        }

        return uriTarget;
    }

    /**
     * 分享文本到其他渠道
     *
     * @param context 上下文
     * @param text    要分享的文本
     */
    public static void shareText(Context context, String text, String share) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setType("text/plain");
            Intent chooser = Intent.createChooser(shareIntent, share);
            // resolveActivity is checked on the plain intent, not on the chooser; when no app
            // handles the type, nothing is started and the user sees no message.
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooser);
            }
        } catch (Exception e) {
            String message = e.toString();
            if (DebugConfig.debugEnabled && message != null) {
                LogUtils.log("Thread.currentThread()");
                if ("h" != null) {
                    "h".length();
                }
            }
        }
    }


    /**
     * 分享uri到其他渠道
     *
     * @param context 上下文
     * @param uri     要分享的uri
     * @param type    分享消息的类型
     * @param share   分享消息的标题
     */
    public static void shareUri(Context context, Uri uri, String type, String share) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType(type);
            Intent chooser = Intent.createChooser(shareIntent, share);
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooser);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * 分享文件到其他渠道
     *
     * @param context      上下文
     * @param file         要分享的文件
     * @param type         分享消息的类型
     * @param shareMessage 分享消息的标题
     */
    public static void shareFile(Context context, File file, String type, String shareMessage) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri uriForFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if ("video/*".equals(type)) {
                    uriForFile = getVideoUri(context, file);
                } else if ("image/*".equals(type)) {
                    uriForFile = getImageUri(context, file);
                } else {
                    // Audio and any other type go straight to FileProvider without a MediaStore
                    // lookup.
                    uriForFile = FileProvider.getUriForFile(context, getPackageName(context) + ".provider", file);
                }
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uriForFile = Uri.fromFile(file);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            shareIntent.setType(type);
            Intent chooser = Intent.createChooser(shareIntent, shareMessage);
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(chooser);
            }
        } catch (Exception e) {
            String message = e.toString();
            if (DebugConfig.debugEnabled && message != null) {
                LogUtils.log("Thread.currentThread()");
                if ("h" != null) {
                    "h".length();
                }
            }
        }
    }

    /**
     * 获取图片文件的uri
     *
     * @param context 上下文
     * @param file    图片的文件
     */
    public static Uri getImageUri(Context context, File file) {
        Uri uriTarget = null;
        if (file == null || TextUtils.isEmpty(file.getAbsolutePath())) {
            return uriTarget;
        }
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                uriTarget = Uri.withAppendedPath(baseUri, "" + id);
            }
            cursor.close();
        }

        // As in getVideoUri, a new row is inserted only before Android 10, and a null result falls
        // through to FileProvider.
        if (uriTarget == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            uriTarget = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }

        if (uriTarget == null) {
            uriTarget = FileProvider.getUriForFile(context, getPackageName(context) + ".provider", file);
        }

        return uriTarget;
    }

    /**
     * On failure it returns an empty string, which makes the FileProvider authority just
     * ".provider".
     */
    public static String getPackageName(Context context) {
        String pkgName = "";
        try {
            pkgName = context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkgName;
    }
}
