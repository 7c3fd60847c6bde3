/*
 * Suspend-lambda body that puts the file at expandParam2 where expandParam1 points and returns the
 * resulting path, or null. From Android Q on, the source file is passed to saveToMediaStore and
 * the path it returns is the result. Before Q, a content URI destination is resolved to a file
 * path, the bytes are copied, the source is deleted and the new file is scanned. The create and
 * invoke methods each build a fresh copy bound to the given scope before the body runs.
 */
package app.repository;

import android.content.Context;
import android.os.Build;

import app.download2.ExpandParams;
import app.media.file.DebugConfig;
import app.media.file.MediaFileHelper;
import app.media.file.MediaFileUtils;

import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import app.util.LogUtils;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.obsavel.videodownload.mvvm.model.SafeListRepository$unlockFile$2", f = "SafeListRepository.kt", l = {}, m = "invokeSuspend")
public final  class  UnlockFileCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Set by create and invoke to the scope the body runs in.
    public kotlinx.coroutines.CoroutineScope scope;
    public final  ExpandParams fileInfo ;
    public  final Context context;
    // Passing 2 to super declares the arity of the two-argument function this lambda implements.
    public   UnlockFileCoroutine(ExpandParams fileInfo , Context context  , kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
        this.fileInfo = fileInfo;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> dVar) {
        UnlockFileCoroutine unlockFileCoroutine = new UnlockFileCoroutine(fileInfo, context, dVar);
        unlockFileCoroutine.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) unlockFileCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object dVar) {
        UnlockFileCoroutine unlockFileCoroutine = new UnlockFileCoroutine(fileInfo, context, (kotlin.coroutines.Continuation) dVar);
        unlockFileCoroutine.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return unlockFileCoroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result; the body has no suspension points,
        // so it is entered only once.
        ResultKt.throwOnFailure(obj);
        String str = null;

        // Both paths must pass the isBlank check before anything is touched; otherwise the result is
        // null.
        if (fileInfo != null && !StringsKt.isBlank(fileInfo.expandParam2) && !StringsKt.isBlank(fileInfo.expandParam1)) {
            // On Q and later the destination in expandParam1 is not read; if the source file is
            // missing, the result stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file = new File(fileInfo.expandParam2);
                if (file.exists()) {
                    // The returned value becomes the result as is.
                    str = MediaFileHelper.INSTANCE.saveToMediaStore(context, file, "1FBDownloaderHD", true);
                }
            } else {
                try {
                    str = StringsKt.startsWith(fileInfo.expandParam1, "content", false) ? MediaFileHelper.INSTANCE.getRealPath(context, fileInfo.expandParam1) : fileInfo.expandParam1;
                    // Create directories if they don't exist
                    File sourceFile = new File(fileInfo.expandParam2);
                    File destinationFile = new File(str);
                    if (!destinationFile.getParentFile().exists()) {
                        destinationFile.getParentFile().mkdirs();
                    }
                    // A missing source returns null, even though the destination directories may
                    // already have been created above.
                    if (!sourceFile.exists()) {
                        return null;
                    }

                    // Copy file content using streams
                    try (InputStream inputStream = new FileInputStream(fileInfo.expandParam2);
                         FileOutputStream outputStream = new FileOutputStream(str)) {
                    // Uses a 1 KiB buffer; read returns -1 at end of stream and may fill fewer
                    // than 1024 bytes, hence write(buffer, 0, length).
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, length);
                    }
                    }

                    // Delete the original file
                    MediaFileUtils.deleteFile(fileInfo.expandParam2);
                } catch (Exception e) {
                    // Any failure in resolving, copying or deleting gives null and skips the media
                    // scan.
                    str = null;
                    String error = e.toString();
                    if (DebugConfig.debugEnabled && error != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                    return str;
                }
                // Scan errors are only logged, so the copied path is still returned.
                try {
                    // Scan the new file
                    MediaFileHelper.INSTANCE.scanMediaFile(str);
                } catch (Exception e) {
                    String error = e.toString();
                    if (DebugConfig.debugEnabled && error != null) {
                        LogUtils.log("Thread.currentThread()");
                    }
                }
            }
        }
        // The result is still null here when fileInfo is null or either path is blank.
        return str;
    }
}
