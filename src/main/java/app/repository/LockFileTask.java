/*
 * Moves a media file from sourcePath to targetPath by copying its bytes and then removing the
 * source, and returns targetPath when the copy completed or null otherwise. On API 29 and later
 * the source is found through getMediaUri, read and deleted through the application's
 * ContentResolver. Below API 29 it is read as a plain file, resolved through getRealPath when it
 * is a content path, deleted with MediaFileUtils.deleteFile, and sourcePath is then rescanned.
 * Exceptions are caught, logged only in debug builds, and end with a null result.
 */
package app.repository;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.media.file.DebugConfig;
import app.media.file.MediaFileHelper;
import app.media.file.MediaFileUtils;

import com.obsavel.maincomponent.app.VideoDownApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.text.StringsKt;
import app.util.LogUtils;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.SafeAddRepository$lockFile$2", f = "SafeAddRepository.kt", l = {}, m = "invokeSuspend")
public final class LockFileTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    public final String sourcePath;
    public final String targetPath;
    public final Context context;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LockFileTask lockFileTask = new LockFileTask(this.sourcePath, this.targetPath, this.context, (kotlin.coroutines.Continuation) obj2);
        lockFileTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return lockFileTask.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String result2 = null;
        // A blank path is empty or only whitespace; either blank input returns null before any
        // file is touched.
        if (kotlin.text.StringsKt.isBlank(this.sourcePath) || kotlin.text.StringsKt.isBlank(this.targetPath)) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            // Copy through the content resolver, then remove the source media entry
            Uri sourceUri = MediaFileHelper.INSTANCE.getMediaUri(this.context, this.sourcePath);
            // A source with no media entry is not copied, and null is returned.
            if (sourceUri != null) {
                String uriStr = sourceUri.toString();
                String str = this.targetPath;
                InputStream inputStream = null;
                OutputStream outputStream = null;
                boolean newFileWasCreated = false;
                Uri info = null;
                // The URI is turned into a string and parsed again; if parsing fails, info stays
                // null and the copy is skipped.
                if (!TextUtils.isEmpty(uriStr)) {
                    try {
                        info = Uri.parse(uriStr);
                    } catch (Exception e) {
                        e.toString();
                    }
                }
                if (info != null) {
                    try {
                        File saveFile = new File(str);
                        // getParentFile is null for a bare file name with no directory part; the
                        // resulting NullPointerException lands in the catch and the result stays
                        // null.
                        if (!saveFile.getParentFile().exists()) {
                            saveFile.getParentFile().mkdirs();
                        }
                        Application application = VideoDownApplication.instance;
                        // The resolver comes from the application singleton rather than the passed
                        // context. If that singleton is null, no input opens, an empty target file
                        // is still created, and newFileWasCreated stays false, so the source is
                        // kept and null is returned.
                        ContentResolver resolver = application != null ? application.getContentResolver() : null;
                        if (resolver != null) {
                            inputStream = resolver.openInputStream(info);
                        }
                        outputStream = new FileOutputStream(saveFile);
                        if (inputStream != null) {
                            // Copies in 1024-byte chunks until read returns -1. For example, a
                            // 2500-byte source takes reads of 1024, 1024 and 452 bytes.
                            byte[] buff = new byte[1024];
                            while (true) {
                                int len = inputStream.read(buff);
                                if (len == -1) {
                                    break;
                                }
                                outputStream.write(buff, 0, len);
                            }
                            // Set only after the whole stream is copied; an exception mid-copy
                            // leaves it false, so the source is never deleted after a partial
                            // copy.
                            newFileWasCreated = true;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        outputStream.close();
                    } catch (Exception e2) {
                        // Closes both streams while discarding any second exception, so cleanup
                        // cannot hide the original failure.
                        closeQuietly(inputStream);
                        closeQuietly(outputStream);
                        String msg = e2.toString();
                        if (DebugConfig.debugEnabled && msg != null) {
                            LogUtils.log("Thread.currentThread()", "g");
                        }
                    }
                }
                // The source is removed only after a complete copy.
                if (newFileWasCreated) {
                    String uriStr2 = sourceUri.toString();
                    try {
                        Uri info2 = null;
                        if (!TextUtils.isEmpty(uriStr2)) {
                            try {
                                info2 = Uri.parse(uriStr2);
                            } catch (Exception e3) {
                                e3.toString();
                            }
                        }
                        Application application2 = VideoDownApplication.instance;
                        ContentResolver resolver2 = application2 != null ? application2.getContentResolver() : null;
                        if (info2 != null && resolver2 != null) {
                            // Deleting through the resolver removes the source media item; the
                            // returned row count is ignored.
                            resolver2.delete(info2, null, null);
                        }
                    } catch (Exception e4) {
                        // A failed delete is only logged. targetPath is still returned because the
                        // copy already exists.
                        String msg2 = e4.toString();
                        if (DebugConfig.debugEnabled && msg2 != null) {
                            LogUtils.log("Thread.currentThread()", "g");
                        }
                    }
                    result2 = this.targetPath;
                }
            }
        } else {
            // Below API 29 the copy works on file paths directly.
            InputStream inputStream2 = null;
            OutputStream outputStream2 = null;
            try {
                // When the StringsKt.startsWith test against "content" passes, the path is resolved through
                // getRealPath; otherwise sourcePath is used as given.
                String targetFile = StringsKt.startsWith(this.sourcePath, "content", false) ? MediaFileHelper.INSTANCE.getRealPath(this.context, this.sourcePath) : this.sourcePath;
                File fileSource = new File(targetFile);
                File fileTarget = new File(this.targetPath);
                // A targetPath with no parent directory throws here in the same way as above, and
                // the result stays null.
                if (!fileTarget.getParentFile().exists()) {
                    fileTarget.getParentFile().mkdirs();
                }
                // A missing source skips the copy and leaves the result null, though the target's
                // parent directories may already have been created.
                if (fileSource.exists()) {
                    inputStream2 = new FileInputStream(targetFile);
                    outputStream2 = new FileOutputStream(this.targetPath);
                    byte[] buff2 = new byte[1024];
                    while (true) {
                        int len2 = inputStream2.read(buff2);
                        if (len2 != -1) {
                            outputStream2.write(buff2, 0, len2);
                        } else {
                            // Both streams are closed before the source is deleted, so the delete
                            // does not run while the file is still open.
                            inputStream2.close();
                            outputStream2.close();
                            // Deletes the resolved path, not the content string, so a content
                            // source is removed as a real file.
                            MediaFileUtils.deleteFile(targetFile);
                            result2 = this.targetPath;
                            break;
                        }
                    }
                }
            } catch (Exception e5) {
                closeQuietly(inputStream2);
                closeQuietly(outputStream2);
                String msg3 = e5.toString();
                if (DebugConfig.debugEnabled && msg3 != null) {
                    LogUtils.log("Thread.currentThread()");
                }
            }
            // Runs on every pre-29 call, failed ones included, and passes the original sourcePath
            // rather than the resolved path.
            MediaFileHelper.INSTANCE.scanMediaFile(this.sourcePath);
        }
        return result2;
    }

    // Closes a stream that may be null and swallows any exception from close.
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public LockFileTask(String str, String str2, Context context, kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.sourcePath = str;
        this.targetPath = str2;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        LockFileTask lockFileTask = new LockFileTask(this.sourcePath, this.targetPath, this.context, completion);
        lockFileTask.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) lockFileTask;
    }
}
