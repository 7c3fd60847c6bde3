/*
 * Sends Firebase Analytics events, with optional on-screen toasts that echo each event for
 * debugging. A single tracker is created through getInstance and holds the context, and the
 * logging methods read that context back through getInstance(null). Each event name and parameter
 * name goes through sanitizeEventName and each value through truncateValue before it goes into a
 * Bundle. The FirebaseAnalytics client is a static field created on the first log call. After
 * logging, showDebugToast echoes the event only when the "log" preference is true.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * 埋点工具
 *
 */
public class AnalyticsTracker {

    public Context context;

    /**
     * Set once by getInstance; logEvent and logEventWithParam read its context from here.
     */
    public static AnalyticsTracker instance = null;

    public Handler mainHandler;

    /**
     * Static, so every tracker shares one analytics client, created lazily on the first log call.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }

    public static AnalyticsTracker getInstance(Context context) {
        // The first non-null context creates the tracker and later contexts are ignored; a null
        // context before that returns null.
        if (instance == null && context != null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * log开关打开时显示Toast
     */
    public final void showDebugToast(String content) {
        boolean log = false;
        // The "log" flag is read from the "user_info" preferences on every call, so changing it
        // affects the next event.
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
            log = sharedPreferences.getBoolean("log", false);
        }
        if (log) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // Posting to the main looper lets this be called from any thread; the handler is
            // created once and reused.
            mainHandler.post(() -> Toast.makeText(context, content, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 规范事件名
     */
    public final String sanitizeEventName(String name) {
        // Null or empty names are returned unchanged. Example: "9ab-c d" gets the prefix to become
        // "K9ab-c d", is under 40 characters, and then '-' and ' ' become '_', giving "K9ab_c_d".
        // The prefix is added before the 40-character cut, so a 40-character name that starts with
        // a digit loses its last character.
        if (!TextUtils.isEmpty(name)) {
            //事件名必须以字母开始
            if (!Character.isLetter(name.charAt(0)))
                name = "K" + name;
            //limit length to 40
            if (name.length() > 40) name = name.substring(0, 40);
            //replace illegal letter
            for (int i = 0; i < name.length(); i++) {
                // replace swaps every occurrence of that character at once, so later copies are
                // already '_' when the loop reaches them; non-ASCII letters and digits pass this
                // test and are kept.
                if ((!Character.isLetterOrDigit(name.charAt(i))) && name.charAt(i) != '_') {
                    name = name.replace(name.charAt(i), '_');
                }
            }
        }
        return name;
    }

    /**
     * Logs event with the action as "action" param.
     */
    public void logEvent(String eventName, String action) {
        // 使用已创建的单例，未创建时抛出空指针
        Context appContext = getInstance(null).context;
        if (firebaseAnalytics == null) {
            try {
                firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
            } catch (Exception e) {

            }
        }
        Bundle param = new Bundle();
        // The truncated value is both stored in the bundle and shown in the toast.
        action = truncateValue(action);
        param.putString("action", action);

        eventName = sanitizeEventName(eventName);
        firebaseAnalytics.logEvent(eventName, param);
        showDebugToast(eventName + " " + action);
    }

    /**
     * Logs event with param.
     */
    public void logEventWithParam(String eventName, String paramName, String paramValue) {
        // 使用已创建的单例，未创建时抛出空指针
        Context appContext = getInstance(null).context;
        if (firebaseAnalytics == null) {
            try {
                firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
            } catch (Exception e) {

            }
        }
        Bundle param = new Bundle();
        paramName = sanitizeEventName(paramName);

        param.putString(paramName, truncateValue(paramValue));
        eventName = sanitizeEventName(eventName);
        firebaseAnalytics.logEvent(eventName, param);
        // The toast shows the full paramValue, while the bundle holds the value cut to 100
        // characters.
        showDebugToast(eventName + " " + paramName + " " + paramValue);
    }

    public final String truncateValue(String paramValue) {
        // Example: a 150-character value returns its first 100 characters; null, empty or short
        // values come back unchanged.
        if (!TextUtils.isEmpty(paramValue) && paramValue.length() > 100) {
            return paramValue.substring(0, 100);
        }
        return paramValue;
    }
}
