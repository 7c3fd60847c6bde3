package app.player.settings;

import android.content.Context;
import android.preference.PreferenceManager;

import app.res.ResourceIds;

/**
 * Reads the player's "play in background" setting (default preferences, off unless set).
 */
public class PlaybackChecker {
    private final Context context;

    public PlaybackChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isBackgroundPlayEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(ResourceIds.pref_key_enable_background_play), false);
    }
}
