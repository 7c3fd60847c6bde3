package app.base.data.pref;

import android.content.Context;

/**
 * The VIP (ad-free subscription) flag, kept in the "video_download_info" prefs. The billing code
 * writes it; the screens and ad code read it.
 */
public final class VipSharePreference {

    public static Boolean isVip(Context context) {
        return context.getSharedPreferences("video_download_info", 0).getBoolean("is_vip", false);
    }

    public static void setVip(Context context, Boolean vip) {
        context.getSharedPreferences("video_download_info", 0).edit().putBoolean("is_vip", vip).apply();
    }
}
