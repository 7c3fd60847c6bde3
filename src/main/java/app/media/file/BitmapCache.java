package app.media.file;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 位图缓存工具类
 */
public class BitmapCache {

    /**
     * 缓存最大为5M大小
     */
    public static int maxSize = 5 * 1024 * 1024;

    public static LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(maxSize) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static synchronized void putBitmap(String key, Bitmap bitmap) {
        // LruCache throws on a null key or bitmap. The size limit is maxSize bytes.
        cache.put(key, bitmap);
    }

    public static synchronized Bitmap getBitmap(String key) {
        return cache.get(key);
    }
}
