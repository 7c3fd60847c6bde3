package app.common;

import android.content.Context;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;

/**
 * The player's playing and paused video, kept in the "Pref" prefs that the player screens read when
 * a video opens.
 */
public final class ListUtils {

    public static void savePlayingVideo(Context context, VideoFileData videoFileData) {
        context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                .putString("playing_video_id_string", videoFileData.videoId).apply();
    }

    public static void savePausePosition(Context context, VideoFileData videoFileData, long position) {
        context.getSharedPreferences("Pref", Context.MODE_PRIVATE).edit()
                .putString("pause_video_id_string", videoFileData.videoId)
                .putLong("pause_position", position).apply();
    }
}
