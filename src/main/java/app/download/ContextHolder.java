package app.download;

import android.content.Context;

/**
 * Created lazily on first getInstance(). The context starts null and reportEnabled starts false until
 * callers set them.
 */
public class ContextHolder {
    public static ContextHolder INSTANCE = null;
    public static boolean reportEnabled = false;
    public Context context;

    public static ContextHolder getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ContextHolder();
        }
        return INSTANCE;
    }
}
