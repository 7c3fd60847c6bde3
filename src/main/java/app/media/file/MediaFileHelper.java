/*
 * Turns media strings, either file paths or content URIs, into filesystem paths, MediaStore URIs
 * and VideoFileData records, and copies or registers files in the MediaStore. getVideoFileData
 * sends content strings to queryVideoFile and plain paths to VideoFileInfoLoader. getMediaUri
 * sorts a path into video, audio, image or other by its extension. getUriForFileType, with
 * getVideoUri, then finds or inserts the matching MediaStore row, or else falls back to a
 * FileProvider URI. saveToMediaStore copies a file into a collection and deletes the source once
 * the new row's path resolves. Several methods take their resolver from the static application
 * instance rather than from the passed context.
 */
package app.media.file;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.maincomponent.app.VideoDownApplication;

import app.download.ShareHelper;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import app.media.file.DebugConfig;
import app.media.file.MediaFileUtils;

/**
 * Has no state of its own apart from INSTANCE, so results depend only on the arguments, the
 * device's MediaStore and the API level.
 */
public final class MediaFileHelper {
  public static final MediaFileHelper INSTANCE = new MediaFileHelper();

  /**
   * Returns null for a null context, a blank string, a content string met below API 29 or one that
   * cannot be parsed, a path whose file does not exist, or any exception. Content strings go to
   * Uri.parse directly, not through parseUri, so a trailing extension stays in the queried URI.
   */
  public final VideoFileData getVideoFileData(Context paramContext, String paramString, boolean paramBoolean) {
    if ((paramString != null && !StringsKt.isBlank(paramString)) &&
      (paramContext != null)) {
      try {
        if (StringsKt.startsWith(paramString, "content", false)) {
          Uri localUri = null;
          if (!TextUtils.isEmpty(paramString)) {
            try {
              localUri = Uri.parse(paramString);
            } catch (Exception localException) {
              localException.toString();
            }
          }
          // Below API 29 a content string yields null without any query.
          if (Build.VERSION.SDK_INT >= 29 && localUri != null){
            return queryVideoFile(paramContext, localUri, paramBoolean);
          }
        }
        else {
          File localFile = new File(paramString);
          // Existence is checked on the string, and the File built above is used only when it
          // exists.
          if (MediaFileUtils.fileExists(paramString)){
            return VideoFileInfoLoader.INSTANCE.buildVideoFileData(localFile, paramBoolean);
          }
        }
      }catch (Exception localException) {
        if ((DebugConfig.debugEnabled ) && (localException.toString() != null)) {
          Thread.currentThread().getName();
          "g".length();
        }
      }
    }
    return null;
  }

  /**
   * A plain path parses to a URI with no scheme, so getPathFromUri hands back the path itself. A
   * content string has its extension trimmed by parseUri and is resolved through the _data column.
   * A null context makes the result null even for a non-blank string. The input comes back
   * unchanged only when parseUri gives null.
   */
  public final String getRealPath(Context paramContext, String paramString) {
    if (paramString != null && !StringsKt.isBlank(paramString)) {
      Uri localUri = parseUri(paramString);
      if (localUri != null){
        return getPathFromUri(paramContext, localUri);
      }
      return paramString;
    }

    return null;
  }

  public final void scanMediaFile(String paramString) {
    if (paramString != null && !StringsKt.isBlank(paramString)) {
      Uri localUri;
      if ((Build.VERSION.SDK_INT < 29) && (!StringsKt.startsWith(paramString, "content", false))) {
        localUri = Uri.parse("file://" + paramString);
      } else {
        localUri = getMediaUri(VideoDownApplication.instance, paramString);
      }
      if (localUri != null)
        VideoDownApplication.instance.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri));
    }
  }

  public final String trimUriExtension(String paramString) {
    if ((!TextUtils.isEmpty(paramString)) &&
      (StringsKt.startsWith(paramString, "content://", false))) {
      int i = StringsKt.lastIndexOf((CharSequence)paramString, '.', StringsKt.getLastIndex(paramString), false);
      // Only a dot after the last '/' starts an extension, so a dotted authority stays whole. The
      // substring drops the dot and everything after it.
      if ((i > paramString.lastIndexOf('/')) && (i < paramString.length())) {
        String str = paramString.substring(0, i);
        return str;
      }
    }
    return paramString;
  }

  /**
   * Returns null for null or blank input or when parsing throws; plain paths pass through the
   * trimming unchanged.
   */
  public final Uri parseUri(String paramString) {
    if (paramString != null && !StringsKt.isBlank(paramString)) {
      try {
        // The extension is trimmed before parsing, so a content string keeps only the part before
        // the dot of its last segment.
        return Uri.parse(trimUriExtension(paramString));
      } catch (Exception localException) {
        localException.toString();
      }
    }
    return null;
  }

  /**
   * On API 29 and later, copies a file into a MediaStore collection and returns the new item's URI
   * as a string. Below API 29, or with a null file or context, it returns null. The type defaults
   * to video unless autoDetectType reads it from the file. On success the source file is deleted,
   * so the call acts as a move. A failed insert, copy or path lookup returns null.
   */
  public final String saveToMediaStore(Context context, File file, String rootPath, boolean autoDetectType) {
    if ((file != null && context != null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      FileType fileType = FileType.FILE_TYPE_VIDEO;
      if (autoDetectType) {
        VideoFileData videoFileData = VideoFileInfoLoader.INSTANCE.buildVideoFileData(file, false);
        if (videoFileData.type != null) {
          // The MIME type is matched by case-sensitive substring, so "video/mp4" picks video and
          // "image/jpeg" picks image; a null type keeps the video default.
          if (StringsKt.contains((CharSequence) videoFileData.type, (CharSequence) "video", false)) {
            fileType = FileType.FILE_TYPE_VIDEO;
          } else if (StringsKt.contains((CharSequence) videoFileData.type, (CharSequence) "image", false)) {
            fileType = FileType.FILE_TYPE_IMAGE;
          } else if (StringsKt.contains((CharSequence) videoFileData.type, (CharSequence) "audio", false)) {
            fileType = FileType.FILE_TYPE_AUDIO;
          } else {
            fileType = FileType.FILE_TYPE_OTHER;
          }
        }
      }
      String str = file.getName();
      Uri collection = null;
      ContentValues contentValues = new ContentValues();
      contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, str);
      contentValues.put(MediaStore.MediaColumns.TITLE, str);
      contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, Long.valueOf(System.currentTimeMillis() / 1000));
      String mimeType = MediaFileUtils.getMimeType(str);
      // The branch follows the constant's position in FileType. Position 0 takes the image
      // collection, 1 video, 2 audio, and any other position video. Each goes under DCIM, except
      // audio, which goes under Music.
      int i = fileType.ordinal();
      String fileName;
      if (i == 0) {
        collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        fileName = Environment.DIRECTORY_DCIM;
        // When no MIME type can be derived from the name, a wildcard for the chosen collection is
        // stored instead.
        if(mimeType == null || StringsKt.isBlank(mimeType)) {
          mimeType = "image/*";
        }
      } else if (i == 1) {
        collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        fileName = Environment.DIRECTORY_DCIM;
        if(mimeType == null || StringsKt.isBlank(mimeType)) {
          mimeType = "video/*";
        }
      } else if (i == 2) {
        collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        fileName = Environment.DIRECTORY_MUSIC;
        if(mimeType == null || StringsKt.isBlank(mimeType)) {
          mimeType = "audio/*";
        }
      } else {
        collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        fileName = Environment.DIRECTORY_DCIM;
        if(mimeType == null || StringsKt.isBlank(mimeType)) {
          mimeType = "video/*";
        }
      }
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
      // With rootPath "Saved" the video case stores "DCIM/Saved", so the item lands in that
      // subfolder of shared storage.
      contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, fileName + File.separator + rootPath);
      // The resolver comes from the application instance, not from the context argument; with no
      // instance no row is inserted and the method returns null.
      Application app = VideoDownApplication.instance;
      ContentResolver resolver = null;
      if (app != null) {
        resolver = app.getContentResolver();
      }
      Uri uri = null;
      if (resolver != null) {
        uri = resolver.insert(collection, contentValues);
      }
      if (uri != null) {
        try {
          if (DebugConfig.debugEnabled && ("-----saveFile---:" + uri) != null) {
            Thread currentThread = Thread.currentThread();
            currentThread.getName();
            "g".length();
          }
          // Both streams are closed by try-with-resources even when the copy fails;
          // FileUtils.copy, available from API 29, copies all bytes from the source into the new
          // row.
          try (OutputStream outputStream = resolver.openOutputStream(uri);
               FileInputStream fileInputStream = new FileInputStream(file)) {
            FileUtils.copy(fileInputStream, outputStream);
          }
        } catch (IOException e) {
          if (DebugConfig.debugEnabled && e.toString() != null) {
            Thread.currentThread().getName();
            "g".length();
          }
          // A failed open or copy deletes the partly written row and clears uri. getPathFromUri
          // then yields null, the method returns null and the source file is kept.
          resolver.delete(uri, null, null);
          uri = null;
        }
      }
      // The new row's _data path must resolve to a non-blank string before the source is deleted
      // and the URI returned.
      String str2 = getPathFromUri(context, uri);
      if (!(str2 == null || StringsKt.isBlank(str2))) {
        new MediaScanNotifier(context, new File(str2));
        if (DebugConfig.debugEnabled  && ("--uri:" + uri + "---realPath---:" + str2) != null) {
          Thread.currentThread().getName();
          "g".length();
        }
        if (file.exists()) {
          file.delete();
        }
        return String.valueOf(uri);
      }
    }
    return null;
  }

  public final String getPathFromUri(Context paramContext, Uri paramUri) {
    String str = null;
    if ((paramContext != null) && (paramUri != null)) {
      String scheme = paramUri.getScheme();
      boolean isSchemeEmpty = scheme == null || StringsKt.isBlank(scheme);
      if (isSchemeEmpty) {
        str = paramUri.getPath();
      } else if ("file".equals(scheme)) {
        str = paramUri.getPath();
      } else if ("content".equals(scheme)) {
        // Only the _data column is requested; exceptions from the query are not caught here and
        // reach the caller.
        Cursor cursor = paramContext.getContentResolver()
                .query(paramUri, new String[] { "_data" }, null, null, null);
        if (cursor != null) {
          if (cursor.moveToFirst()) {
            int i = cursor.getColumnIndex("_data");
            if (i > -1) {
              str = cursor.getString(i);
            }
          }
          cursor.close();
        }
      }
    }
    return str;
  }

  /**
   * Queries paramUri with paramString as the selection, no arguments and all columns, and builds
   * one record for each row whose _data file exists. paramInt picks the extra columns: 1 reads
   * width, height and duration, 2 reads width and height with zero duration, 3 reads duration
   * only, and any other value reads none. Returns null for a null context or a null or empty
   * cursor. An exception stops the scan and returns the rows gathered so far.
   */
  public final List<VideoFileData> queryVideoList(Context paramContext, Uri paramUri, String paramString, int paramInt) {
    List<VideoFileData> localList = null;
    ContentResolver localContentResolver;
    Cursor localCursor = null;
    if (paramContext != null){
      localContentResolver = paramContext.getContentResolver();
      if (localContentResolver != null){
        localCursor = localContentResolver.query(paramUri, null, paramString, null, null);
      }
    }
    try {
      if ((localCursor != null) && (localCursor.moveToFirst()))
      {
        localList = new ArrayList<>();
        do
        {
          String str1 = localCursor.getString(localCursor.getColumnIndex("_data"));
          // rows whose file is missing are skipped
          if ((str1 == null) || (StringsKt.isBlank(str1)) || (!new File(str1).exists())) {
            // Inside do-while, continue jumps to the moveToNext test, so a skipped row still
            // advances the cursor.
            continue;
          }
          int j = localCursor.getInt(localCursor.getColumnIndex("_id"));
          String str2 = localCursor.getString(localCursor.getColumnIndex("_display_name"));
          long l1 = localCursor.getLong(localCursor.getColumnIndex("_size"));
          long l2 = localCursor.getLong(localCursor.getColumnIndex("date_modified"));

          VideoFileData localVideoFileData = new VideoFileData();
          // The row URI is paramUri with _id appended, so paramUri is expected to be a collection
          // URI; id 42 on ".../video/media" gives ".../video/media/42".
          localVideoFileData.uri = ContentUris.withAppendedId(paramUri, j);
          localVideoFileData.path = str1;
          localVideoFileData.videoId = String.valueOf(j);
          if ((str2 != null) && (!StringsKt.isBlank(str2))) {
            localVideoFileData.name = str2;
          } else {
            localVideoFileData.name = MediaFileUtils.getFileName(str1);
          }
          // A stored size of 0 falls back to measuring the file through getFileSize.
          if (l1 == 0L) {
            localVideoFileData.size = getFileSize(str1);
          } else {
            localVideoFileData.size = l1;
          }
          // a 10-digit value is in seconds
          if (String.valueOf(l2).length() == 10) {
            // For example 1500000000 becomes 1500000000000 milliseconds; values of any other
            // length are used as milliseconds already.
            l2 *= 1000L;
          }
          localVideoFileData.lastModified = l2;
          // The display date uses the default locale and time zone and drops the time of day.
          localVideoFileData.date = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(l2));
          if (!TextUtils.isEmpty(localVideoFileData.name)) {
            localVideoFileData.type = MediaFileUtils.getMimeType(localVideoFileData.name);
          }
          if (paramInt == 1)
          {
            long l3 = localCursor.getLong(localCursor.getColumnIndex("width"));
            long l4 = localCursor.getLong(localCursor.getColumnIndex("height"));
            localVideoFileData.width = l3;
            localVideoFileData.height = l4;
            // getColumnIndexOrThrow throws when the duration column is absent, which ends the scan
            // through the catch below while earlier rows are kept.
            localVideoFileData.duration = localCursor.getLong(localCursor.getColumnIndexOrThrow("duration"));
          }
          else if (paramInt == 2)
          {
            long l3 = localCursor.getLong(localCursor.getColumnIndex("width"));
            long l4 = localCursor.getLong(localCursor.getColumnIndex("height"));
            localVideoFileData.width = l3;
            localVideoFileData.height = l4;
            localVideoFileData.duration = 0L;
          }
          else if (paramInt == 3)
          {
            localVideoFileData.duration = localCursor.getLong(localCursor.getColumnIndexOrThrow("duration"));
          }
          localList.add(localVideoFileData);
        } while (localCursor.moveToNext());
      }
    }
    catch (Exception localException)
    {
      if (DebugConfig.debugEnabled && (localException.toString() != null)) {
        Thread currentThread = Thread.currentThread();
        currentThread.getName();
        "g".length();
      }
    }
    finally
    {
      // Runs on every exit, so the cursor is closed whether the scan finished or stopped on an
      // exception.
      if ((localCursor != null) && (!localCursor.isClosed())){
        localCursor.close();
      }
    }
    return localList;
  }

  /**
   * Reads the first row of fileUri with all columns and returns a record only when its _data file
   * exists. Unlike queryVideoList, the record's uri is the passed URI unchanged. Width and height
   * fall back to 0 when they cannot be read, and duration is read only when needDuration is set.
   * Any other failure gives null.
   */
  public final VideoFileData queryVideoFile(Context context, Uri fileUri, boolean needDuration) {
    if (context == null || fileUri == null) {
      return null;
    }
    VideoFileData videoFileData = null;
    Cursor cursor = context.getContentResolver().query(fileUri, null, null, null, null);
    try {
      // The early returns still pass through the finally block, which closes the cursor.
      if (!cursor.moveToFirst()) {
        return null;
      }
      String path = cursor.getString(cursor.getColumnIndex("_data"));
      if (path == null || StringsKt.isBlank(path) || !new File(path).exists()) {
        return null;
      }
      int videoId = cursor.getInt(cursor.getColumnIndex("_id"));
      String name = cursor.getString(cursor.getColumnIndex("_display_name"));
      long fileSize = cursor.getLong(cursor.getColumnIndex("_size"));
      long lastModified = cursor.getLong(cursor.getColumnIndex("date_modified"));
      String lastModifiedStr = String.valueOf(lastModified);
      videoFileData = new VideoFileData();
      videoFileData.uri = fileUri;
      videoFileData.path = path;
      videoFileData.videoId = String.valueOf(videoId);
      if (name == null || StringsKt.isBlank(name)) {
        videoFileData.name = MediaFileUtils.getFileName(path);
      } else {
        videoFileData.name = name;
      }
      if (fileSize == 0L) {
        videoFileData.size = getFileSize(path);
      } else {
        videoFileData.size = fileSize;
      }
      long lastModifiedMilli = lastModified;
      // As in queryVideoList, a 10-digit value is taken as seconds and scaled to milliseconds.
      if (lastModifiedStr.length() == 10) {
        lastModifiedMilli *= 1000;
      }
      videoFileData.lastModified = lastModifiedMilli;
      videoFileData.date = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
              .format(new Date(lastModifiedMilli));
      if (!TextUtils.isEmpty(videoFileData.name)) {
        videoFileData.type = MediaFileUtils.getMimeType(videoFileData.name);
      }
      long width = 0L;
      long height = 0L;
      try {
        width = cursor.getLong(cursor.getColumnIndex("width"));
        height = cursor.getLong(cursor.getColumnIndex("height"));
      } catch (Exception e) {
        // width and height columns may be missing
      }
      videoFileData.width = width;
      videoFileData.height = height;
      // Names that MediaFileUtils.isImageFile accepts get a duration of 0 without reading the
      // column. A missing duration column throws, and the whole result becomes null.
      if (needDuration && videoFileData.name != null) {
        if (!MediaFileUtils.isImageFile(videoFileData.name)) {
          int index = cursor.getColumnIndexOrThrow("duration");
          videoFileData.duration = cursor.getLong(index);
        } else {
          videoFileData.duration = 0L;
        }
      }
      cursor.close();
      return videoFileData;
    } catch (Exception e) {
      // Any failure discards the partly built record and returns null.
      videoFileData = null;
      if (DebugConfig.debugEnabled && e.toString() != null) {
        Thread currentThread = Thread.currentThread();
        currentThread.getName();
        "g".length();
      }
    } finally {
      if (cursor != null && !cursor.isClosed()) {
        cursor.close();
      }
    }
    return videoFileData;
  }

  /**
   * Blank input gives 0 and a plain path is measured directly. A content string is first resolved
   * to a filesystem path through getRealPath with the application instance, and if that path is
   * blank the size is 0.
   */
  public final long getFileSize(String str) {
    if (str == null || StringsKt.isBlank(str)) {
      return 0;
    } else if (!StringsKt.startsWith(str, "content", false)) {
      return MediaFileUtils.getFileSize(str);
    } else {
      String realPath = getRealPath(VideoDownApplication.instance, str);
      return (realPath == null || StringsKt.isBlank(realPath)) ? 0 : MediaFileUtils.getFileSize(realPath);
    }
  }

  /**
   * Content strings are trimmed and parsed with no MediaStore lookup. For a plain path the
   * extension decides the type: mimeType starts at 0 (video) and ends as 1 for audio, 2 for image
   * or -1 for other. getUriForFileType then finds or creates the URI. A path with no extension is
   * treated as other, and null or blank input gives null.
   */
  public final Uri getMediaUri(Context context, String path) {
    int mimeType = 0;
    Uri uri;
    if (path != null && !StringsKt.isBlank(path)) {
      if (StringsKt.startsWith(path, "content", false)) {
        uri = parseUri(trimUriExtension(path));
      } else {
        String extension = MediaFileUtils.getExtension(path);
        if (!TextUtils.isEmpty(extension)) {
          // For a plain path with a non-null context, getRealPath returns the path itself.
          String realPath = INSTANCE.getRealPath(context, path);
          int isVideo;
          if (realPath != null && realPath != "") {
            String ext = MediaFileUtils.getExtension(realPath.toLowerCase());
            // The extension is lowercased before comparison. "3gp" also appears in the audio list,
            // but this video test runs first, so "clip.3gp" is classed as video.
            if (ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("avi")
                    || ext.equalsIgnoreCase("mov") || ext.equalsIgnoreCase("flv")
                    || ext.equalsIgnoreCase("rmvb") || ext.equalsIgnoreCase("mkv")
                    || ext.equalsIgnoreCase("rm") || ext.equalsIgnoreCase("asf") || ext.equalsIgnoreCase("asx")
                    || ext.equalsIgnoreCase("m4v") || ext.equalsIgnoreCase("mpg")
                    || ext.equalsIgnoreCase("vob") || ext.equalsIgnoreCase("wmv")
                    || ext.equalsIgnoreCase("mts") || ext.equalsIgnoreCase("webm")
                    || ext.equalsIgnoreCase("ts") || ext.equalsIgnoreCase("divx")
                    || ext.equalsIgnoreCase("f4v")) {
              isVideo = 1;
            } else {
              isVideo = 0;
            }
          } else {
            isVideo = 0;
          }
          if (isVideo == 0) {
            if (realPath != null && realPath != "") {
              String ext = MediaFileUtils.getExtension(realPath.toLowerCase());
              // For example, "/sdcard/Music/song.MP3" fails the video list, lowercases to "mp3"
              // here and sets 1, so FILE_TYPE_AUDIO is used.
              if (ext.equalsIgnoreCase("mp3") || ext.equalsIgnoreCase("aac") || ext.equalsIgnoreCase("3ga")
                      || ext.equalsIgnoreCase("m4a") || ext.equalsIgnoreCase("opus")
                      || ext.equalsIgnoreCase("3gp") || ext.equalsIgnoreCase("wav")
                      || ext.equalsIgnoreCase("ape") || ext.equalsIgnoreCase("flac")
                      || ext.equalsIgnoreCase("ogg") || ext.equalsIgnoreCase("vqf")
                      || ext.equalsIgnoreCase("mod") || ext.equalsIgnoreCase("aiff")
                      || ext.equalsIgnoreCase("au") || ext.equalsIgnoreCase("wma")
                      || ext.equalsIgnoreCase("ac3") || ext.equalsIgnoreCase("amr")) {
                mimeType = 1;
              }
            }
            // The image test is tried only when neither list matched; failing it, the type is
            // other (-1).
            if (mimeType != 0) {
              mimeType = 1;
            } else if (MediaFileUtils.isImageFile(realPath)) {
              mimeType = 2;
            } else {
              mimeType = -1;
            }
          }
        } else {
          mimeType = -1;
        }
        // 0 = video, 1 = audio, 2 = image, otherwise other
        switch (mimeType) {
          case 0:
            uri = getUriForFileType(context, FileType.FILE_TYPE_VIDEO, new File(path));
            break;
          case 1:
            uri = getUriForFileType(context, FileType.FILE_TYPE_AUDIO, new File(path));
            break;
          case 2:
            uri = getUriForFileType(context, FileType.FILE_TYPE_IMAGE, new File(path));
            break;
          default:
            uri = getUriForFileType(context, FileType.FILE_TYPE_OTHER, new File(path));
            break;
        }
      }
    } else {
      uri = null;
    }
    return uri;
  }
  
  /**
   * Below API 24 every type returns a plain file URI, and with a null context the result is null.
   * Video, image and audio look up the row whose _data equals the absolute path and build a
   * content URI from its _id. If no row is found they insert one holding only that path, and as a
   * last resort use a FileProvider URI whose authority is the package name plus ".fileprovider".
   * Other types go straight to FileProvider.
   */
  public final Uri getUriForFileType(Context context, FileType fileType, File file) {
    Uri uri = null;
    if (Build.VERSION.SDK_INT < 24) {
      return Uri.fromFile(file);
    }
    if (context != null) {
      switch (fileType) {
        case FILE_TYPE_VIDEO:
          uri = getVideoUri(context, file);
          break;
        case FILE_TYPE_IMAGE:
          if (TextUtils.isEmpty(file.getAbsolutePath())) {
            uri = null;
          } else {
            String absolutePath2 = file.getAbsolutePath();
            Cursor query2 = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath2}, null);
            if (query2 != null) {
              if (query2.moveToFirst()) {
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + query2.getInt(query2.getColumnIndex("_id")));
              }
              query2.close();
            }
            if (uri == null) {
              ContentValues contentValues2 = new ContentValues();
              contentValues2.put("_data", absolutePath2);
              uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues2);
            }
            if (uri == null) {
              // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
              // outside the provider's configured paths, and nothing here catches it.
              uri = FileProvider.getUriForFile(context, ShareHelper.getPackageName(context) + ".fileprovider", file);
            }
          }
          break;
          
        case FILE_TYPE_AUDIO:
          if (TextUtils.isEmpty(file.getAbsolutePath())) {
            uri = null;
          } else {
            String absolutePath3 = file.getAbsolutePath();
            Cursor query3 = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?", new String[]{absolutePath3}, null);
            if (query3 != null) {
              if (query3.moveToFirst()) {
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/audio/media"), "" + query3.getInt(query3.getColumnIndex("_id")));
              }
              query3.close();
            }
            if (uri == null) {
              // Only this insert is guarded. An exception whose message lacks "video/3gpp" leaves
              // uri null, so the FileProvider fallback below is used.
              try {
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("_data", absolutePath3);
                uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues3);
              } catch (Exception e) {
                String str = ShareHelper.class.getSimpleName();
                e.toString();
                // 3gp audio may be rejected by the audio table; fall back to the video table
                if (!TextUtils.isEmpty(e.getMessage())) {
                  String message = e.getMessage();
                  if (message != null && StringsKt.contains((CharSequence) message, (CharSequence) "video/3gpp", false)) {
                    uri = getVideoUri(context, file);
                  }
                }
              }
            }
            if (uri == null) {
              uri = FileProvider.getUriForFile(context, ShareHelper.getPackageName(context) + ".fileprovider", file);
            }
          }
          break;
            
        case FILE_TYPE_OTHER:
          // Other types skip the MediaStore and get a FileProvider URI directly.
          uri = FileProvider.getUriForFile(context, ShareHelper.getPackageName(context) + ".fileprovider", file);
          break;
      }
    }
    return uri;
  }
  
  /**
   * Shared by the video case and the 3gpp audio fallback, and returns null for a null file. A
   * found or inserted video row takes precedence over the FileProvider fallback. The context must
   * be non-null, since it is used without a check.
   */
  public final Uri getVideoUri(Context context, File file) {
    Uri uri = null;
    if (file != null) {
      if (TextUtils.isEmpty(file.getAbsolutePath())) {
        uri = null;
      } else {
        String absolutePath = file.getAbsolutePath();
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=?", new String[]{absolutePath}, null);
        if (query != null) {
          if (query.moveToFirst()) {
            uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + query.getInt(query.getColumnIndex("_id")));
          }
          query.close();
        }
        if (uri == null) {
          ContentValues contentValues = new ContentValues();
          contentValues.put("_data", absolutePath);
          uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        if (uri == null) {
          return FileProvider.getUriForFile(context, ShareHelper.getPackageName(context) + ".fileprovider", file);
        }
      }
    }
    return uri;
  }
}
