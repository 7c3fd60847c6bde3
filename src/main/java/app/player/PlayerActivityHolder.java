/*
 * Holds a single VideoPlayerActivity reference, fixed at construction and not read anywhere in
 * this class.
 */
package app.player;

import com.obsavel.ijkplayer_ui.VideoPlayerActivity;

public final class PlayerActivityHolder {
    private final VideoPlayerActivity activity;

    public PlayerActivityHolder(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
