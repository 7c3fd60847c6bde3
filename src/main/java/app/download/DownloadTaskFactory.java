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
import app.player.source.DownloadSource;
import d0.q.c.j;
import d0.v.g;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Builds download tasks from parsed media or plain URLs, adds each to pendingTasks, records it in
 * file_info when its path is new, then attaches the listener.
 */
public final class DownloadTaskFactory {

    public static final DownloadTaskFactory instance = new DownloadTaskFactory();
    /**
     * Every task created here is appended and nothing in this class removes it, so the list grows
     * across calls and is shared by all callers.
     */
    public static List<f.h.a.c> pendingTasks = new ArrayList<>();

    /**
     * One post_info row per bean with a caption, then one task per media entry of that bean; all
     * of that bean's file_info rows carry the same post_id.
     */
    public final void createTasks(List<DownloadMediaBean> mediaList, String parentPath, f.h.a.a listener, String format) {
        j.c(mediaList, "mediaList");
        j.c(parentPath, "parentPath");
        j.c(listener, "listener");
        Iterator beanIterator = mediaList.iterator();
        while (beanIterator.hasNext()) {
            DownloadMediaBean bean = (DownloadMediaBean) beanIterator.next();
            // Stays -1 when the caption is null or empty, so the file_info rows then get post_id
            // -1.
            int postInfoId = -1;

            if (bean.getCaptionText() != null && bean.getCaptionText().length() != 0) {
                ContentValues values = new ContentValues();
                values.put("caption", bean.getCaptionText());
                values.put("label", bean.getLabel());
                // SQLiteDatabase.insert returns -1 on failure, and an exception leaves the -1 here
                // too, so a failed insert never stops the downloads.
                long count = -1L;
                try {
                    count = DownloadDbHelper.getInstance().getWritableDatabase()
                            .insert("post_info", (String) null, values);
                } catch (Exception e) {
                    String msg = e.toString();
                    if (DebugConfig.debugEnabled && msg != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
                // The row id is narrowed to int before it is stored as post_id.
                postInfoId = (int) count;
            }
            Iterator mediaIterator = bean.getMediaBeanList().iterator();

            while (mediaIterator.hasNext()) {
                WrapVideoFileData mediaBean = (WrapVideoFileData) mediaIterator.next();
                String url = mediaBean.path;
                j.b(url, "mediaBean.path");

                String fileName = buildFileName(url, format);
                // This is the parent folder's Uri, not the file's, and it is the same for every
                // entry.
                Uri file = Uri.fromFile(new File(parentPath));
                String originNameTemp = null;
                // Only when this check passes is the display name read from the first row of the
                // content query.
                if (f.h.a.h.c.b(file)) {
                    Cursor cursor = f.h.a.e.a().h.getContentResolver()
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
                // When flagged, the queried display name is kept; otherwise the generated name
                // replaces it. The flag is null rather than false in that case.
                if (f.h.a.h.c.a(fileName)) {
                    noFileName = true;
                } else {
                    noFileName = null;
                    originNameTemp = fileName;
                }

                // Same argument values as in createTasksFromUrls; change both together.
                f.h.a.c task = new f.h.a.c(
                        url, file, 0,
                        4096, 16384,
                        65536, 2000,
                        true, 1000,
                        null, originNameTemp, false,
                        false, noFileName,
                        1, null
                );
                pendingTasks.add(task);

                // The path may be null, in which case null is bound. A row is only inserted when
                // no file_info row has this path, so a repeated path keeps its earlier row.
                File queryFile = task.f();
                boolean exists = ListUtils.exists("select id from file_info where file_path = ?",
                        new String[]{queryFile != null ? queryFile.getPath() : null});
                if (!exists) {
                    File insertFile = task.f();
                    ListUtils.execSql("insert into file_info(file_path,download_url,download_type,current_offset,total_length,download_from,post_id) values(?,?,?,?,?,?,?)",
                            new Object[]{insertFile != null ? insertFile.getPath() : null, task.f_3, -1, 0, 0, "", postInfoId});
                }

                // The listener is attached last, after the file_info row is written.
                task.a(listener);
            }
        }
    }

    /**
     * Maps the stored download_from string to a source; matching is exact and case-sensitive.
     * Null, "" or an unknown value gives the no-argument default. The Instagram variants differ
     * only by the number: ins_video 1, ins_cover 2, ins_cover_and_video 3.
     */
    public final DownloadSourceInfo toSourceInfo(DownloadEntity task) {
        j.c(task, "task");
        String downloadFrom = task.getDownloadFrom();
        if (downloadFrom != null) {
            switch (downloadFrom) {
                case "ins_cover_and_video":
                    return new DownloadSourceInfo(DownloadSource.URL_INS, Integer.valueOf(3));
                case "tiktok":
                    return new DownloadSourceInfo(DownloadSource.URL_TIKTOK, null, 2);
                case "video_photo_data_from_enum_image":
                    return new DownloadSourceInfo(DownloadSource.IMAGE, null, 2);
                case "video_photo_data_from_enum_label":
                    return new DownloadSourceInfo(DownloadSource.LABEL, null, 2);
                case "video_photo_data_from_enum_story":
                    return new DownloadSourceInfo(DownloadSource.STORY, null, 2);
                case "ins_cover":
                    return new DownloadSourceInfo(DownloadSource.URL_INS, Integer.valueOf(2));
                case "ins_video":
                    return new DownloadSourceInfo(DownloadSource.URL_INS, Integer.valueOf(1));
                case "ins":
                    return new DownloadSourceInfo(DownloadSource.URL_INS, null, 2);
                case "video_photo_data_from_enum_default":
                    return new DownloadSourceInfo(DownloadSource.DEFAULT, null, 2);
                case "facebook":
                    return new DownloadSourceInfo(DownloadSource.URL_FB, null, 2);
                case "video_photo_data_from_enum_feed":
                    return new DownloadSourceInfo(DownloadSource.FEED, null, 2);
                case "video_photo_data_from_enum_igtv":
                    return new DownloadSourceInfo(DownloadSource.IGTV, null, 2);
                case "video_photo_data_from_enum_save":
                    return new DownloadSourceInfo(DownloadSource.SAVE, null, 2);
                default:
                    break;
            }
        }
        return new DownloadSourceInfo();
    }

    /**
     * Builds "<timestamp>_<site>_<order number><extension>", leaving out the site part when no
     * site matches. Each call also raises the saved order number by one, even if the name is later
     * replaced.
     */
    public final String buildFileName(String url, String format) {
        j.c(url, "url");
        // A fixed locale keeps the timestamp independent of the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        String nameStr = LogUtils.concat(simpleDateFormat.format(new Date()), "_");

        String localSiteName = "";
        // The checks run in this order: instagram, then fb or facebook, then tiktok, then twimg or
        // workerserverbl as twitter. The first match wins.
        if (g.a((CharSequence) url, (CharSequence) "instagram", false, 2)) {
            localSiteName = "instagram";
        } else if (!g.a((CharSequence) url, (CharSequence) "fb", false, 2)
                && !g.a((CharSequence) url, (CharSequence) "facebook", false, 2)) {
            if (g.a((CharSequence) url, (CharSequence) "tiktok", false, 2)) {
                localSiteName = "tiktok";
            } else if (g.a((CharSequence) url, (CharSequence) "twimg", false, 2)
                    || g.a((CharSequence) url, (CharSequence) "workerserverbl", false, 2)) {
                localSiteName = "twitter";
            }
        } else {
            localSiteName = "facebook";
        }

        if (localSiteName.length() > 0) {
            nameStr = LogUtils.concat(LogUtils.concat(nameStr, localSiteName), "_");
        }

        Context context = VideoDownApplication.instance;
        int currorderNumber;
        // Without a context the count starts from 0, so the first name gets 1.
        if (context != null) {
            currorderNumber = context.getSharedPreferences("video_download_info", 0)
                    .getInt("download_order_number", 0);
        } else {
            currorderNumber = 0;
        }
        int nextorderNumber = currorderNumber + 1;

        // The next number is saved before it is used, so the following call continues from it. For
        // example, a stored 41 gives 42 here and 42 is saved.
        PrefsUtil.putInt2(VideoDownApplication.instance, "download_order_number", nextorderNumber);
        nameStr = nameStr + String.valueOf(nextorderNumber);

        String urlSubStr = url;
        int indexStart;
        if (g.a((CharSequence) url, (CharSequence) "?", false, 2)) {
            indexStart = g.a((CharSequence) url, "?", 0, false, 6);
            urlSubStr = url.substring(0, indexStart);
            j.b(urlSubStr, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }

        if (g.a(urlSubStr, "/", false, 2)) {
            indexStart = urlSubStr.length();
            // Removes only the last character of the string.
            urlSubStr = urlSubStr.substring(0, indexStart - 1);
            j.b(urlSubStr, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }

        if (g.a((CharSequence) urlSubStr, (CharSequence) "/", false, 2)) {
            indexStart = g.b(urlSubStr, "/", 0, false, 6);
            // The start index is kept, so the result keeps its leading "/".
            urlSubStr = urlSubStr.substring(indexStart, urlSubStr.length());
            j.b(urlSubStr, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }

        StringBuilder nameBuilder = LogUtils.builder(nameStr);
        // A non-empty format always wins over anything derived from the URL; for example, "png"
        // gives ".png".
        boolean noFormat = format == null || format.length() == 0;
        String extension;
        if (noFormat) {
            if (g.a((CharSequence) urlSubStr, (CharSequence) ".", false, 2)) {
                indexStart = g.a((CharSequence) urlSubStr, ".", 0, false, 6);
                String suffix = urlSubStr.substring(indexStart + 1);
                j.b(suffix, "(this as java.lang.String).substring(startIndex)");
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
                boolean hasMimeType = !(mimeType == null || g.b(mimeType));
                // The suffix is used only when MimeTypeMap knows it; for example, "jpg" gives
                // ".jpg". An unknown suffix falls back to ".mp4".
                extension = hasMimeType ? "." + suffix : ".mp4";
            } else if (g.a((CharSequence) url, (CharSequence) "jpg", false, 2)) {
                extension = ".jpg";
            } else {
                extension = ".mp4";
            }
        } else {
            extension = "." + format;
        }

        String fileName = nameBuilder.append(extension).toString();
        j.b(fileName, "nameStr");
        return fileName;
    }

    /**
     * Same flow as createTasks, but with one task per URL, no caption row, no format, and a
     * file_info insert without post_id.
     */
    public final void createTasksFromUrls(List<String> urls, String parentPath, f.h.a.a listener) {
        j.c(urls, "urls");
        j.c(parentPath, "parentPath");
        j.c(listener, "listener");

        Iterator urlIterator = urls.iterator();
        while (urlIterator.hasNext()) {
            String url = (String) urlIterator.next();
            String fileName = instance.buildFileName(url, (String) null);
            Uri file = Uri.fromFile(new File(parentPath));
            String originNameTemp = null;
            if (f.h.a.h.c.b(file)) {
                Cursor cursor = f.h.a.e.a().h.getContentResolver()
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
            if (f.h.a.h.c.a(fileName)) {
                noFileName = true;
                // The queried display name is used, and it is null when the check or the query
                // gave nothing.
                fileName = originNameTemp;
            } else {
                noFileName = null;
            }

            f.h.a.c task = new f.h.a.c(
                    url, file, 0,
                    4096, 16384,
                    65536, 2000,
                    true, 1000,
                    null, fileName, false,
                    false, noFileName,
                    1, null
            );
            pendingTasks.add(task);
            File queryFile = task.f();
            boolean exists = ListUtils.exists("select id from file_info where file_path = ?",
                    new String[]{queryFile != null ? queryFile.getPath() : null});
            if (!exists) {
                File insertFile = task.f();
                ListUtils.execSql("insert into file_info(file_path,download_url,download_type,current_offset,total_length,download_from) values(?,?,?,?,?,?)",
                        new Object[]{insertFile != null ? insertFile.getPath() : null, task.f_3, -1, 0, 0, ""});
            }

            task.a(listener);
        }
    }

    public final void setMaxConcurrentTasks(int max) {
        f.h.a.h.g.b dispatcher = f.h.a.e.a().a_4;
        // Requires exactly this dispatcher class; a subclass is rejected too.
        if (dispatcher.getClass() != f.h.a.h.g.b.class) {
            throw new IllegalStateException("The current dispatcher is " + dispatcher + " not DownloadDispatcher exactly!");
        } else {
            // The value is clamped to at least 1: 0 or a negative number becomes 1.
            dispatcher.a_4 = Math.max(1, max);
        }
    }
}
