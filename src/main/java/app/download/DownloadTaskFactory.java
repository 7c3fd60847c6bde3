/*
 * Turns media beans or plain URLs into okdownload tasks saved under one parent directory. For each
 * item it builds a file name with buildFileName, creates a single-connection task, keeps it in
 * pendingTasks, adds a file_info row for the task's path if none exists, and only then enqueues
 * the task with the caller's listener. createTasks also stores a bean's caption and label in
 * post_info and links each file row to that row's id. createListener turns a stored download_from
 * tag into a DownloadLogListener, and setMaxConcurrentTasks changes okdownload's global parallel
 * limit.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.obsavel.maincomponent.app.VideoDownApplication;
import com.obsavel.videodownload.mvvm.model.bean.DownloadMediaBean;
import com.obsavel.videodownload.mvvm.model.bean.WrapVideoFileData;

import app.util.ListUtils;
import app.util.LogUtils;
import app.download2.DownloadDbHelper;
import app.download2.DownloadEntity;
import app.media.file.DebugConfig;
import app.media.file.PrefsUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.player.source.DownloadSource;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DownloadTaskFactory {

    /**
     * Shared instance; createTasksFromUrls calls buildFileName through it.
     */
    public static final DownloadTaskFactory instance = new DownloadTaskFactory();
    /**
     * Every task built by either create method is appended here before it is enqueued.
     */
    public static List<com.liulishuo.okdownload.DownloadTask> pendingTasks = new ArrayList<>();

    /**
     * Each bean may hold several media files, and all of them share the bean's post_info id. A
     * non-empty format forces the file extension.
     */
    public final void createTasks(List<DownloadMediaBean> mediaList, String parentPath, com.liulishuo.okdownload.DownloadListener listener, String format) {
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        Intrinsics.checkNotNullParameter(parentPath, "parentPath");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Iterator beanIterator = mediaList.iterator();
        while (beanIterator.hasNext()) {
            DownloadMediaBean bean = (DownloadMediaBean) beanIterator.next();
            // -1 marks a bean without a caption; post_id also gets -1 when the insert fails.
            int postInfoId = -1;

            // Only a non-null, non-empty caption creates a post_info row; the label is stored
            // alongside it.
            if (bean.getCaptionText() != null && bean.getCaptionText().length() != 0) {
                ContentValues values = new ContentValues();
                values.put("caption", bean.getCaptionText());
                values.put("label", bean.getLabel());
                long count = -1L;
                try {
                    // SQLiteDatabase.insert returns the new row id or -1 on error, and a thrown
                    // exception leaves count at -1 as well.
                    count = DownloadDbHelper.getInstance().getWritableDatabase()
                            .insert("post_info", (String) null, values);
                } catch (Exception e) {
                    String msg = e.toString();
                    if (DebugConfig.debugEnabled && msg != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
                // The long row id is narrowed to int for the post_id column.
                postInfoId = (int) count;
            }
            Iterator mediaIterator = bean.getMediaBeanList().iterator();

            while (mediaIterator.hasNext()) {
                WrapVideoFileData mediaBean = (WrapVideoFileData) mediaIterator.next();
                String url = mediaBean.path;
                Intrinsics.checkNotNullExpressionValue(url, "mediaBean.path");

                // Built inside the inner loop, so each media file consumes its own order number,
                // even within one bean.
                String fileName = buildFileName(url, format);
                // parentPath names the directory; the task places its file under it with the
                // chosen name.
                Uri file = Uri.fromFile(new File(parentPath));
                String originNameTemp = null;
                // For a content-scheme Uri the provider's _display_name is read as a fallback
                // name, and the cursor is closed in finally even if the read throws.
                if (com.liulishuo.okdownload.core.Util.isUriContentScheme(file)) {
                    Cursor cursor = com.liulishuo.okdownload.OkDownload.with().context().getContentResolver()
                            .query(file, null, (String) null, null, null);
                    if (cursor != null) {
                        try {
                            cursor.moveToFirst();
                            originNameTemp = cursor.getString(cursor.getColumnIndex("_display_name"));
                        } finally {
                            cursor.close();
                        }
                    }
                }

                // 没有生成文件名时使用查询到的名称并标记
                Boolean noFileName;
                // Otherwise the generated name replaces any queried one and the response-name flag
                // stays null.
                if (com.liulishuo.okdownload.core.Util.isEmpty(fileName)) {
                    noFileName = true;
                } else {
                    noFileName = null;
                    originNameTemp = fileName;
                }

                // One connection per download, callbacks delivered on the UI thread at most once
                // every 1000 ms, and setPassIfAlreadyCompleted(false) so an already finished file
                // is downloaded again rather than skipped.
                com.liulishuo.okdownload.DownloadTask task = new com.liulishuo.okdownload.DownloadTask.Builder(url, file)
                        .setPriority(0)
                        .setReadBufferSize(4096).setFlushBufferSize(16384)
                        .setSyncBufferSize(65536).setSyncBufferIntervalMillis(2000)
                        .setAutoCallbackToUIThread(true).setMinIntervalMillisCallbackProcess(1000)
                        .setFilename(originNameTemp).setPassIfAlreadyCompleted(false)
                        .setWifiRequired(false).setFilenameFromResponse(noFileName)
                        .setConnectionCount(1)
                        .build();
                pendingTasks.add(task);

                // The file_info lookup and insert use the task's resolved path; when the task has
                // no file, the null checks pass a null path instead.
                File queryFile = task.getFile();
                boolean exists = ListUtils.exists("select id from file_info where file_path = ?",
                        new String[]{queryFile != null ? queryFile.getPath() : null});
                // A path that already has a row keeps it, so repeated downloads to the same path
                // share one record. New rows start with download_type -1, zero offsets, an empty
                // download_from and the bean's post id.
                if (!exists) {
                    File insertFile = task.getFile();
                    ListUtils.execSql("insert into file_info(file_path,download_url,download_type,current_offset,total_length,download_from,post_id) values(?,?,?,?,?,?,?)",
                            new Object[]{insertFile != null ? insertFile.getPath() : null, task.getUrl(), -1, 0, 0, "", postInfoId});
                }

                // Enqueued last, after the row for its path has been ensured.
                task.enqueue(listener);
            }
        }
    }

    /**
     * Maps the download_from tag DownloadLogListener.infoReady stored back to a source; matching is
     * exact and case-sensitive. Null, "" or an unknown value gives the no-argument default. The
     * Instagram variants differ only by the number: ins_video 1, ins_cover 2, ins_cover_and_video 3.
     */
    public final DownloadLogListener createListener(DownloadEntity task) {
        Intrinsics.checkNotNullParameter(task, "task");
        String downloadFrom = task.getDownloadFrom();
        // Switching on a null String would throw NullPointerException, so a null tag goes straight
        // to the default listener.
        if (downloadFrom != null) {
            switch (downloadFrom) {
                case "ins_cover_and_video":
                    return new DownloadLogListener(DownloadSource.URL_INS, Integer.valueOf(3));
                case "video_photo_data_from_enum_url_tiktok":
                    return new DownloadLogListener(DownloadSource.URL_TIKTOK, null, 2);
                case "video_photo_data_from_enum_image":
                    return new DownloadLogListener(DownloadSource.IMAGE, null, 2);
                case "video_photo_data_from_enum_label":
                    return new DownloadLogListener(DownloadSource.LABEL, null, 2);
                case "video_photo_data_from_enum_story":
                    return new DownloadLogListener(DownloadSource.STORY, null, 2);
                case "ins_cover":
                    return new DownloadLogListener(DownloadSource.URL_INS, Integer.valueOf(2));
                case "ins_video":
                    return new DownloadLogListener(DownloadSource.URL_INS, Integer.valueOf(1));
                case "video_photo_data_from_enum_url_ins":
                    return new DownloadLogListener(DownloadSource.URL_INS, null, 2);
                case "video_photo_data_from_enum_default":
                    return new DownloadLogListener(DownloadSource.DEFAULT, null, 2);
                case "video_photo_data_from_enum_url_fb":
                    return new DownloadLogListener(DownloadSource.URL_FB, null, 2);
                case "video_photo_data_from_enum_url_twitter":
                    return new DownloadLogListener(DownloadSource.URL_TWITTER, null, 2);
                case "video_photo_data_from_enum_fb":
                    return new DownloadLogListener(DownloadSource.FB, null, 2);
                case "video_photo_data_from_enum_feed":
                    return new DownloadLogListener(DownloadSource.FEED, null, 2);
                case "video_photo_data_from_enum_igtv":
                    return new DownloadLogListener(DownloadSource.IGTV, null, 2);
                case "video_photo_data_from_enum_save":
                    return new DownloadLogListener(DownloadSource.SAVE, null, 2);
                default:
                    break;
            }
        }
        return new DownloadLogListener();
    }

    /**
     * Returns timestamp_site_N plus an extension. Example: a url containing tiktok and ending in
     * /abc.mp4?x=1, with 4 stored as the order number and no format. The query is cut, the last
     * segment /abc.mp4 gives suffix mp4, which MimeTypeMap knows, so the name is the 14-digit
     * timestamp followed by _tiktok_5.mp4.
     */
    public final String buildFileName(String url, String format) {
        Intrinsics.checkNotNullParameter(url, "url");
        // yyyyMMddHHmmss gives a 14-digit stamp, so names made within the same second differ only
        // by the order number.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String nameStr = LogUtils.concat(simpleDateFormat.format(new Date()), "_");

        String localSiteName = "";
        // Case-sensitive substring checks in fixed precedence: instagram first, then any fb or
        // facebook, then tiktok, then twimg or workerserverbl as twitter. No match adds no site
        // part.
        if (StringsKt.contains((CharSequence) url, (CharSequence) "instagram", false)) {
            localSiteName = "instagram";
        } else if (!StringsKt.contains((CharSequence) url, (CharSequence) "fb", false)
                && !StringsKt.contains((CharSequence) url, (CharSequence) "facebook", false)) {
            if (StringsKt.contains((CharSequence) url, (CharSequence) "tiktok", false)) {
                localSiteName = "tiktok";
            } else if (StringsKt.contains((CharSequence) url, (CharSequence) "twimg", false)
                    || StringsKt.contains((CharSequence) url, (CharSequence) "workerserverbl", false)) {
                localSiteName = "twitter";
            }
        } else {
            localSiteName = "facebook";
        }

        if (localSiteName.length() > 0) {
            nameStr = LogUtils.concat(LogUtils.concat(nameStr, localSiteName), "_");
        }

        // The counter lives in the video_download_info preferences; with no application instance
        // it starts from 0, so the first number is 1.
        Context context = VideoDownApplication.instance;
        int currorderNumber;
        if (context != null) {
            currorderNumber = context.getSharedPreferences("video_download_info", 0)
                    .getInt("download_order_number", 0);
        } else {
            currorderNumber = 0;
        }
        int nextorderNumber = currorderNumber + 1;

        // Saved before the name is returned, so a number is used up on every call, even if no task
        // follows.
        PrefsUtil.putInt2(VideoDownApplication.instance, "download_order_number", nextorderNumber);
        nameStr = nameStr + String.valueOf(nextorderNumber);

        String urlSubStr = url;
        int indexStart;
        // Everything from the first ? onward is the query and is dropped before the path is
        // examined.
        if (StringsKt.contains((CharSequence) url, (CharSequence) "?", false)) {
            indexStart = StringsKt.indexOf((CharSequence) url, "?", 0, false);
            urlSubStr = url.substring(0, indexStart);
            Intrinsics.checkNotNullExpressionValue(urlSubStr, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }

        // Only one trailing slash is removed, so the last real path segment is found next.
        if (StringsKt.endsWith(urlSubStr, "/", false)) {
            indexStart = urlSubStr.length();
            urlSubStr = urlSubStr.substring(0, indexStart - 1);
            Intrinsics.checkNotNullExpressionValue(urlSubStr, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }

        if (StringsKt.contains((CharSequence) urlSubStr, (CharSequence) "/", false)) {
            // The kept segment includes its leading slash, for example /abc.mp4; if no slash
            // remains, the whole remaining url is used.
            indexStart = StringsKt.lastIndexOf(urlSubStr, "/", StringsKt.getLastIndex(urlSubStr), false);
            urlSubStr = urlSubStr.substring(indexStart, urlSubStr.length());
            Intrinsics.checkNotNullExpressionValue(urlSubStr, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }

        StringBuilder nameBuilder = LogUtils.builder(nameStr);
        boolean noFormat = format == null || format.length() == 0;
        String extension;
        if (noFormat) {
            // The suffix is everything after the first dot of that segment, so /clip.v2.mp4 yields
            // v2.mp4. It is kept only when MimeTypeMap maps it to a non-blank type; otherwise .mp4
            // is used.
            if (StringsKt.contains((CharSequence) urlSubStr, (CharSequence) ".", false)) {
                indexStart = StringsKt.indexOf((CharSequence) urlSubStr, ".", 0, false);
                String suffix = urlSubStr.substring(indexStart + 1);
                Intrinsics.checkNotNullExpressionValue(suffix, "(this as java.lang.String).substring(startIndex)");
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
                boolean hasMimeType = !(mimeType == null || StringsKt.isBlank(mimeType));
                extension = hasMimeType ? "." + suffix : ".mp4";
            } else if (StringsKt.contains((CharSequence) url, (CharSequence) "jpg", false)) {
                extension = ".jpg";
            } else {
                extension = ".mp4";
            }
        } else {
            // A caller-given format is used as is, without checking it against MimeTypeMap.
            extension = "." + format;
        }

        String fileName = nameBuilder.append(extension).toString();
        Intrinsics.checkNotNullExpressionValue(fileName, "nameStr");
        return fileName;
    }

    /**
     * Same flow as createTasks but for bare URLs: names never take a forced format, no post_info
     * row is made, and the file_info insert leaves post_id out.
     */
    public final void createTasksFromUrls(List<String> urls, String parentPath, com.liulishuo.okdownload.DownloadListener listener) {
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(parentPath, "parentPath");
        Intrinsics.checkNotNullParameter(listener, "listener");

        Iterator urlIterator = urls.iterator();
        while (urlIterator.hasNext()) {
            String url = (String) urlIterator.next();
            String fileName = instance.buildFileName(url, (String) null);
            Uri file = Uri.fromFile(new File(parentPath));
            String originNameTemp = null;
            if (com.liulishuo.okdownload.core.Util.isUriContentScheme(file)) {
                Cursor cursor = com.liulishuo.okdownload.OkDownload.with().context().getContentResolver()
                        .query(file, null, (String) null, null, null);
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        originNameTemp = cursor.getString(cursor.getColumnIndex("_display_name"));
                    } finally {
                        cursor.close();
                    }
                }
            }

            // 没有生成文件名时使用查询到的名称并标记
            Boolean noFileName;
            // In this method the queried display name replaces the empty generated name, and the
            // task is told to take its name from the response.
            if (com.liulishuo.okdownload.core.Util.isEmpty(fileName)) {
                noFileName = true;
                fileName = originNameTemp;
            } else {
                noFileName = null;
            }

            com.liulishuo.okdownload.DownloadTask task = new com.liulishuo.okdownload.DownloadTask.Builder(url, file)
                    .setPriority(0)
                    .setReadBufferSize(4096).setFlushBufferSize(16384)
                    .setSyncBufferSize(65536).setSyncBufferIntervalMillis(2000)
                    .setAutoCallbackToUIThread(true).setMinIntervalMillisCallbackProcess(1000)
                    .setFilename(fileName).setPassIfAlreadyCompleted(false)
                    .setWifiRequired(false).setFilenameFromResponse(noFileName)
                    .setConnectionCount(1)
                    .build();
            pendingTasks.add(task);
            File queryFile = task.getFile();
            boolean exists = ListUtils.exists("select id from file_info where file_path = ?",
                    new String[]{queryFile != null ? queryFile.getPath() : null});
            // Only paths not yet recorded get a row; new rows start with download_type -1, zero
            // offsets and an empty download_from.
            if (!exists) {
                File insertFile = task.getFile();
                ListUtils.execSql("insert into file_info(file_path,download_url,download_type,current_offset,total_length,download_from) values(?,?,?,?,?,?)",
                        new Object[]{insertFile != null ? insertFile.getPath() : null, task.getUrl(), -1, 0, 0, ""});
            }

            task.enqueue(listener);
        }
    }

    /**
     * DownloadDispatcher's limit is static, so this changes how many okdownload tasks run at once
     * across the app, not only tasks made here.
     */
    public final void setMaxConcurrentTasks(int max) {
        com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher.setMaxParallelRunningCount(max);
    }
}
