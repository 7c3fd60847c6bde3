/*
 * Small static helpers: logcat output that is written only while DebugConfig.debugEnabled is set,
 * string building, and posting a MyEvent on a given EventBus.
 */
package app.util;

import android.os.Bundle;
import android.util.Log;

import com.obsavel.maincomponent.event.MyEvent;

import org.greenrobot.eventbus.EventBus;

import app.media.file.DebugConfig;

/**
 * Debug logging, string building and event posting used across the app.
 */
public final class LogUtils {

    public static void log(String msg) {
        if (DebugConfig.debugEnabled) Log.d("LogUtils", String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        if (DebugConfig.debugEnabled) Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    /**
     * The argument order is value then name, and the name becomes the log tag. String.valueOf
     * turns a null into the text null.
     */
    public static void log(Object value, String name) {
        if (DebugConfig.debugEnabled) Log.d(String.valueOf(name), String.valueOf(value));
    }

    public static StringBuilder builder(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    /**
     * A null operand is joined as the text null.
     */
    public static String concat(String a, String b) {
        return a + b;
    }

    public static void postEvent(int tag, Bundle bundle, EventBus bus) {
        bus.post(new MyEvent(tag, bundle));
    }
}
