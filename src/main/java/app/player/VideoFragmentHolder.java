/*
 * Holds a single VideoFragment reference, fixed at construction and not read anywhere in this
 * class.
 */
package app.player;

import com.obsavel.ijkplayer_ui.VideoFragment;

public final class VideoFragmentHolder {
    private final VideoFragment fragment;

    public VideoFragmentHolder(VideoFragment fragment) {
        this.fragment = fragment;
    }
}
