package app.common.util;

import android.content.Context;

/**
 * The Instagram session id AccountManager keeps in the "Pref" file at log-in ("" when logged out).
 */
public final class SessionUtils {
    public static String getSessionId(Context context) {
        return context.getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("session_id", "");
    }
}
