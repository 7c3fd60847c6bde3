/*
 * Glide bitmap transformation that hands back each input bitmap as is, ignoring the pool and the
 * requested width and height.
 */
package app.media.file

import android.content.Context
import android.graphics.Bitmap
import app.util.LogUtils
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

class RotateTransform(val context: Context): BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        try {
            // The cache key is the package name joined with a fixed suffix, hashed as UTF-8 bytes,
            // so it is the same on every call.
            val id = "${context.packageName}RotateTransform"
            val data = id.toByteArray(Charset.forName("utf-8"))
            messageDigest.update(data)
        } catch (e: Exception) {
            if (DebugConfig.debugEnabled)
                LogUtils.log("Thread.currentThread()")
        }
    }
}
