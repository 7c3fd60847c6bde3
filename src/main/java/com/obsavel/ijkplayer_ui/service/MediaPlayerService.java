package com.obsavel.ijkplayer_ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Keeps the player of a closed player screen playing in the background. IjkVideoView hands its
 * player over in enterBackground(); the screens take it back (and stop this service) on resume.
 */
public class MediaPlayerService extends Service {

    public static IMediaPlayer mediaPlayer;

    /** Set while this service owns the player; the screens leave the player alone then. */
    public static final AtomicBoolean isPlayingInBackground = new AtomicBoolean(false);

    /** Replaces the held player; the one it held before is stopped and released. */
    public static void setMediaPlayer(IMediaPlayer mp) {
        if (mediaPlayer != null && mediaPlayer != mp) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = mp;
    }

    /** Ends background play: the screen that calls this plays again itself. */
    public static void stopBackground(Context context) {
        isPlayingInBackground.set(false);
        context.stopService(new Intent(context, MediaPlayerService.class));
    }

    /** Stops the background player where it is, keeping it for its position. */
    public static void stopPlayback(Context context) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        stopBackground(context);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
