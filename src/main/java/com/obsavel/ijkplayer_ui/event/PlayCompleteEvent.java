package com.obsavel.ijkplayer_ui.event;

import android.app.Activity;

/** EventBus event: the player finished playing in the given activity. */
public final class PlayCompleteEvent {
    public Activity activity;

    public PlayCompleteEvent(Activity activity) {
        this.activity = activity;
    }
}
