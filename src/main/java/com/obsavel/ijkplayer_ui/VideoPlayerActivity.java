/*
 * Full-screen video player built on an IjkVideoView driven by a VideoController. onCreate reads
 * either a VideoFileData extra or notification extras, works out a resume position from the
 * service's player or from saved preferences, wires up the controller buttons, and then calls
 * loadVideo. Swipe gestures arrive through the OnGestureMoveListener callbacks, where the shared
 * gestureMode value lets one kind of swipe (brightness, volume or seek) own a gesture until
 * onActionDone resets it. Playlist moves go through the PlaylistPlayer singleton, which reports
 * back through the PlaybackCallback methods. onPause either pauses and saves the position or hands
 * playback to MediaPlayerService, and onResume reloads through loadVideo once wasPaused is set.
 */
package com.obsavel.ijkplayer_ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.ijkplayer_ui.service.MediaPlayerService;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import app.player.PlayerActivityHolder;
import app.player.PlaylistPlayer;
import donwloader.fb.storysaver.fbdownloader.R;
import app.player.util.AspectRatioFormatter;
import app.player.settings.PlaybackChecker;
import app.common.ListUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicInteger;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayerActivity extends AppCompatActivity
        implements IjkVideoView.OnGestureMoveListener, PlaylistPlayer.PlaybackCallback, View.OnClickListener {

    public static final String TAG = VideoPlayerActivity.class.getSimpleName();
    public PlaybackReceiver receiver;
    static {
        // Runs once when the class is initialised, so the ijkplayer native libraries are loaded
        // before any IjkVideoView in this activity creates a player.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }
    public AudioManager audioManager;
    public boolean isLandscape;
    public boolean playInBackground;
    public Uri videoUri;
    public ImageView silenceIcon;
    public ImageView nightModeIcon;
    public ImageView orientationIcon;
    public ImageView dimMask;
    public ImageView dimMaskBottom;
    public TextView brightnessText;
    public TextView subtitleText;

    public IjkVideoView videoView;
    public Toolbar toolbar;
    public IMediaPlayer mediaPlayer;

    public VideoController controller;

    /**
     * Background Playback
     */
    public PlaybackChecker playbackChecker;

    /**
     * 上次是否暂停状态
     */
    public boolean wasPaused;

    /**
     * 恢复播放之前是否静音
     */
    public boolean unmuteOnResume;

    /**
     * 视频播放的位置序号
     */
    public int positionInAlbum;

    public String videoPath;

    public boolean nightMode;
    /**
     * Window brightness from 0.0 to 1.0, persisted under the "brightness" key; a stored 0.2 is
     * treated as "not changed" when onCreate restores it.
     */
    public float brightness;
    /**
     * Set only by the orientation button; once true, unlocking the controller keeps the current
     * orientation instead of handing it back to the sensor.
     */
    public boolean userRotated;
    /**
     * Position in milliseconds that a horizontal swipe accumulates; 0 means "not started", so the
     * first swipe event reads the player's current position and onActionDone resets it to 0.
     */
    public int seekPosition;

    public boolean isFromNotification;
    public Dialog loadingDialog;
    public boolean isThirdParty;
    /**
     * Mirrors the mute state of the music stream and picks the silence icon level (1 for muted, 0
     * for sound on).
     */
    public boolean muted = false;
    /**
     * Monitor shared by onPause, onResume and the runnable posted by onFileUnavailable, so a
     * pause/save and a reload or source switch do not interleave.
     */
    public final Object lock = new Object();
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
    };

    /**
     * Milliseconds to seek to on the next load; written by onCreate, onPause, onNewIntent, seek
     * swipes and onRestoreInstanceState, and read by loadVideo and onActionDone.
     */
    public int resumePosition;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // The dialog stays on screen until the player's prepared listener dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.video_loading_dialog_style);
            loadingDialog.setContentView(R.layout.dialog_video_loading);

            TextView mLoadingTv = (TextView) loadingDialog.findViewById(
                    R.id.tv_loading_des);
            mLoadingTv.setText(R.string.loading);
        }

        loadingDialog.show();

        videoView = findViewById(R.id.video_view);
        toolbar = findViewById(R.id.toolBar);
        dimMask = findViewById(R.id.dimMask);
        dimMaskBottom = findViewById(R.id.dimMaskBottom);
        brightnessText = findViewById(R.id.brightnessTv);
        subtitleText = findViewById(R.id.subtitleTv);
        controller = findViewById(R.id.videoController);
        silenceIcon = findViewById(R.id.silenceIv);
        silenceIcon.setOnClickListener(VideoPlayerActivity.this);
        nightModeIcon = findViewById(R.id.nightModeIv);
        nightModeIcon.setOnClickListener(VideoPlayerActivity.this);
        orientationIcon = findViewById(R.id.orientationIv);
        orientationIcon.setOnClickListener(VideoPlayerActivity.this);

        SharedPreferences preferences1 = getSharedPreferences("Pref",
                Context.MODE_PRIVATE);
        preferences1.edit().putBoolean("though_play",true).apply();

        // The notification path marks itself with a package-prefixed boolean extra; without it the
        // flag is false.
        isFromNotification = getIntent().getBooleanExtra(getPackageName() + "isFromNotification", false);
        if (MediaPlayerService.mediaPlayer != null && isFromNotification) {
            // When reopened from the notification, the service's player is still running, so its
            // position and play state become the starting point for loadVideo.
            resumePosition = (int) MediaPlayerService.mediaPlayer.getCurrentPosition();
            controller.isPlaying = MediaPlayerService.mediaPlayer.isPlaying();
            boolean isPlaying = controller.isPlaying;
        }

        playbackChecker = new PlaybackChecker(this);
        // Registers this activity as the singleton's callback, so onTitleChanged, onPlaylistEnd
        // and onFileUnavailable land here.
        PlaylistPlayer.getInstance(this).callback = this;

        SharedPreferences preferences = getSharedPreferences("Pref",
                Context.MODE_PRIVATE);
        brightness = preferences.getFloat("brightness", 0.2f);
        nightMode = preferences.getBoolean("night", false);
        // Icon level 0 shows night mode on and level 1 shows it off; onClick and the brightness
        // swipe use the same mapping.
        nightModeIcon.setImageLevel(nightMode ? 0 : 1);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (nightMode) {
            layoutParams.screenBrightness = 0.2f;
            getWindow().setAttributes(layoutParams);
        } else {
            // 0.2 is the default value, only a changed brightness is applied
            if (brightness != 0.2f) {
                layoutParams.screenBrightness = brightness;
                getWindow().setAttributes(layoutParams);
            }
        }


        if (getIntent().hasExtra(getPackageName() + ".videoData")) {
            isThirdParty = false;
            VideoFileData videoFileData = getIntent().getParcelableExtra(getPackageName() + ".videoData");
            // -1 is the fallback when no album position was passed; moveToBackground forwards this
            // value to the service only when the playlist's currentIndex is -1.
            positionInAlbum = getIntent().getIntExtra(getPackageName() + ".positionInAlbum", -1);
            videoPath = videoFileData.path;
            videoUri = videoFileData.uri;
            String title = videoFileData.name;
            setTitle(title != null ? title : " "); // 为了不显示app名字

            String currentVideoId = getSharedPreferences("Pref",
                    Context.MODE_PRIVATE).getString("playing_video_id_string","");
            // recover position
            if (!isFromNotification) {
                PlaylistPlayer.getInstance(this).currentIndex = positionInAlbum;
                if (!TextUtils.isEmpty(videoFileData.videoId)) {
                    // Resume from the live service player only when it exists, the playlist
                    // already has a file, and the requested id equals the id saved as the one
                    // playing.
                    if (MediaPlayerService.mediaPlayer != null && PlaylistPlayer.getInstance(this).currentFile!=null && TextUtils.equals(videoFileData.videoId, currentVideoId)) {
                        resumePosition = (int) MediaPlayerService.mediaPlayer.getCurrentPosition();
                    } else {
                        // 判断是不是一个视频
                        String videoId = videoFileData.videoId;
                        String videoId2 = videoId;
                        String pausedVideo = getSharedPreferences("Pref",
                                Context.MODE_PRIVATE).getString("pause_video_id_string","");
                        // Otherwise fall back to the position saved when this same video was last
                        // paused; a stored -1 means no position and leaves resumePosition
                        // unchanged.
                        if (!TextUtils.isEmpty(pausedVideo) && !TextUtils.isEmpty(videoId2)
                                && TextUtils.equals(pausedVideo, videoId2)) {
                            int  position2 = (int) getSharedPreferences("Pref",
                                    Context.MODE_PRIVATE).getLong("pause_position", -1);
                            if (position2 != -1) {
                                resumePosition = position2;
                            }
                        }
                    }
                } else {
                    // A video without an id always starts from the beginning.
                    resumePosition = 0;
                }
            }

            // update time
            PlaylistPlayer playlistPlayer = PlaylistPlayer.getInstance(this);
            // Becomes the playlist's current file, which loadVideo reads back to get the path it
            // plays.
            playlistPlayer.currentFile = videoFileData;
            ListUtils.savePlayingVideo(playlistPlayer.contextRef.get(), videoFileData);
        } else if (isFromNotification) { // from notification click
            videoPath = getIntent().getStringExtra(getPackageName() + ".videoPath");
            String title = getIntent().getStringExtra(getPackageName() + ".name");
            isThirdParty = getIntent().getBooleanExtra(getPackageName() + ".third", false);
            setTitle(title != null ? title : " "); // 为了不显示app名字
        }

        // The service player's position and play state were read above, so detaching it has to
        // come after those reads.
        new Thread(() -> MediaPlayerService.setMediaPlayer(null)).start();

        // toolbar
        setSupportActionBar(findViewById(R.id.toolBar));

        // create the action bar
        ActionBar actionBar = getSupportActionBar();
        // The up arrow is handled in onOptionsItemSelected, where it finishes the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);

        controller.setSupportActionBar(actionBar);

        // These overlay views are handed to the controller as extra control views alongside its
        // own.
        controller.addControlView(silenceIcon);
        controller.addControlView(nightModeIcon);
        controller.addControlView(orientationIcon);
        controller.addControlView(dimMask);
        controller.addControlView(dimMaskBottom);

        controller.setmFullScreenListener(v -> {
            // Each tap steps the view to its next aspect ratio and shows the formatter's label for
            // it as a toast.
            int aspectRatio = videoView.toggleAspectRatio();
            String aspectRatioText = AspectRatioFormatter.format(VideoPlayerActivity.this,
                    aspectRatio);
            Toast.makeText(VideoPlayerActivity.this, aspectRatioText, Toast.LENGTH_SHORT).show();
        });

        controller.setEnablePreviousNextBtn(isThirdParty);
        // Third-party playback has no playlist, so the next and previous handlers return without
        // doing anything for it.
        controller.setmNextListener(v -> {
            if (isThirdParty) {
                return;
            }

            if (videoView.isPlaying()) {
                videoView.pause();
                hideController();
            }
            SharedPreferences mPref = getSharedPreferences("Pref",
                    Context.MODE_PRIVATE);
            // Loop mode is read fresh on every tap from "key_loop_item", using the kLoopMode
            // values declared near the end of the class; only random mode changes what next does.
            int mLoopMode = mPref.getInt("key_loop_item", 0);

            switch (mLoopMode) {
                case kLoopModeNone:
                case kLoopModeSequence:
                case kLoopModeSingle:
                case kLoopModeList: {
                    PlaylistPlayer.getInstance(this).playNext(true);
                    break;
                }
                case kLoopModeRandom: {
                    PlaylistPlayer.getInstance(this).playRandom();
                    break;
                }
                default: {
                    break;
                }
            }
        });

        controller.setmPreviousListener(v -> {
            if (isThirdParty) {
                return;
            }

            if (videoView.isPlaying()) {
                videoView.pause();
                hideController();
            }

            SharedPreferences mPref = getSharedPreferences("Pref",
                    Context.MODE_PRIVATE);
            // Same mode lookup as the next button; every mode except random steps back through the
            // playlist, and an unknown value does nothing.
            int mLoopMode = mPref.getInt("key_loop_item", 0);

            switch (mLoopMode) {
                case kLoopModeNone:
                case kLoopModeSequence:
                case kLoopModeSingle:
                case kLoopModeList: {
                    PlaylistPlayer.getInstance(this).playPrevious();
                    break;
                }
                case kLoopModeRandom: {
                    PlaylistPlayer.getInstance(this).playRandom();
                    break;
                }
                default: {
                    break;
                }
            }
        });

        // Unlock Button
        controller.setmOnLockButtonListener(view -> {
            // Locking pins the current orientation by switching to the sensor-driven variant of
            // it, so the screen can still flip 180 degrees but not turn.
            if (controller.isLocked) {
                // when locked, keep the activity in its current orientation
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }

            } else {
                // when unlocked
                // if user has rotated manually, keep the current orientation
                if (userRotated) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                } else {
                    // follow the sensor again
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        });


        // The subtitle view starts hidden and empty.
        subtitleText.setVisibility(View.GONE);
        subtitleText.setText("");

        new PlayerActivityHolder(this);
        videoView.setMediaController(controller);

        videoView.setOnPreparedListener(mp -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            // A successful prepare ends the paused cycle, so a later onResume only reloads after
            // another onPause sets the flag again.
            if (wasPaused) {
                wasPaused = false;
            } 

            // Shows the controller for 5000 milliseconds after each prepare.
            controller.show(5000);

            // Keeps the prepared player in mediaPlayer.
            mediaPlayer = mp;
        });

        videoView.setOnCompletionListener(mp -> {
            if (isThirdParty) {
                hideController();
                return;
            }
            SharedPreferences mPref = getSharedPreferences("Pref",
                    Context.MODE_PRIVATE);
            // The completion action depends on the stored loop mode: none saves the end position
            // and stops, sequence calls playNext(false), random picks another file, single replays
            // the current file, and list calls playNext(true).
            int mLoopMode = mPref.getInt("key_loop_item", 0);
            int timerStatus = mPref.getInt("key_item_timer", 0);
            // if timer expire, return to default loop state
            if (timerStatus == 5) {
                mLoopMode = 0;
                mPref.edit().putInt("key_item_timer", 0).apply();
            }
            switch (mLoopMode) {
                case kLoopModeNone: {
                    ListUtils.savePausePosition(
                            VideoPlayerActivity.this,
                            PlaylistPlayer.getInstance(this).currentFile,
                            videoView.getCurrentPosition());
                    // With no loop, the screen may turn off again and the controller is left
                    // showing a stopped state.
                    controller.setKeepScreenOn(false);
                    hideController();
                    break;
                }
                case kLoopModeSequence: {
                    PlaylistPlayer.getInstance(this).playNext(false);
                    break;
                }
                case kLoopModeRandom: {
                    PlaylistPlayer.getInstance(this).playRandom();
                    break;
                }
                case kLoopModeSingle: {
                    PlaylistPlayer.getInstance(this).playFile(PlaylistPlayer.getInstance(this).currentFile);
                    break;
                }
                case kLoopModeList: {
                    PlaylistPlayer.getInstance(this).playNext(true);
                    break;
                }
                default: {
                    break;
                }
            }
        });
        videoView.setOnGestureMoveListener(this);
        // Runs only after every listener above is set, so the prepared and completion callbacks
        // exist when the source is set.
        loadVideo();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Besides the screen events, the package-prefixed PAUSE action is what the notification
        // uses to pause this activity's player.
        filter.addAction(getPackageName() + ".PAUSE");
        receiver = new PlaybackReceiver();
        registerReceiver(receiver, filter);

        SharedPreferences preferences2 = getSharedPreferences("Pref",
                Context.MODE_PRIVATE);
        boolean gesture = preferences2.getBoolean("gesture", true);
        // The gesture guide is shown only the first time: the flag defaults to true and is written
        // as false before the dialog opens.
        if (gesture) {
            preferences2.edit().putBoolean("gesture", false).apply();
            @SuppressWarnings("SuspiciousNameCombination")
            final View GuideView = View.inflate(this,
                    R.layout.dialog_gesture_guide_layout, null);
            final AlertDialog ad = new AlertDialog.Builder(this,
                    R.style.MyGuideDlg).setView(GuideView).show();
            // A tap anywhere on the guide view closes the dialog.
            GuideView.setOnClickListener(v -> ad.dismiss());
        }
    }


    /**
     * Sets the player source and then restores position and play state. Playlist playback always
     * takes its path from PlaylistPlayer.currentFile; third-party playback keeps the videoPath
     * from the intent. A path wins over a Uri; with neither, the activity shows an error toast and
     * finishes.
     */
    public final void loadVideo() {
        if (!isThirdParty) {
            VideoFileData videoFileData = PlaylistPlayer.getInstance(this).currentFile;
            if (videoFileData != null) {
                videoPath = videoFileData.path;
            } else {
                videoPath = null;
            }
        }

        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
        } else if (videoUri != null) {
            videoView.setVideoURI(videoUri);
        } else {
            Toast.makeText(this, R.string.parse_file_path_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // After a pause, a running player is paused first and its live position is taken, so the
        // seek cannot go back to an older saved value.
        if (wasPaused) {
            if (videoView.isPlaying()) {
                videoView.pause();
                resumePosition = videoView.getCurrentPosition();
            }
            videoView.seekTo(resumePosition);
            if (controller.isPlaying) {
                videoView.start();
                // The render mode is set right after each start call in this class.
                videoView.setRender(2);
            } else {
                videoView.pause();
            }
        } else {
            // recover current position
            if (resumePosition != 0) {
                // continue playing from the last position
                resumePosition+=100;
                videoView.seekTo(resumePosition);
            }
            // controller.isPlaying decides the final state: the player starts if it is true and is
            // paused otherwise.
            if (controller.isPlaying) {
                videoView.start();
                videoView.setRender(2);
            } else {
                videoView.pause();
            }
        }

        boolean isPlaying = controller.isPlaying;
    }

    /**
     * Handles the notification's PAUSE broadcast; the screen off, screen on and user present
     * actions it also receives have empty cases.
     */
    public class PlaybackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = getPackageName() + ".PAUSE";
            String what = intent.getAction();
            if (what != null) {
                if (action.equals(what)) {
                    // While the service owns playback, the broadcast is left to it and this
                    // receiver does nothing.
                    if (!MediaPlayerService.isPlayingInBackground.get()) {
                        // pause the video from the notification
                        if (videoView != null && videoView.isPlaying()) {
                            videoView.pause();
                            // save current position
                            long currentPosition = videoView.getCurrentPosition();
                            VideoFileData videoFileData = PlaylistPlayer.getInstance(videoView.getContext()).currentFile;
                            // Saving the position lets a later launch of the same video id resume
                            // from here through the pause_video_id_string check in onCreate.
                            ListUtils.savePausePosition( //save position while paused
                                    videoView.getContext(), videoFileData, currentPosition);
                            controller.setKeepScreenOn(false);
                            hideController();
                        }
                    }
                } else {
                    switch (what) {
                        case Intent.ACTION_SCREEN_OFF:
                            break;
                        case Intent.ACTION_SCREEN_ON:
                            break;
                        case Intent.ACTION_USER_PRESENT:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Flips the muted flag and applies it to the whole music stream, so the mute affects other
     * audio on that stream and lasts until it is cleared again.
     */
    public final void toggleMute() {
        AudioManager audioManager = (AudioManager)
                getSystemService(Context.AUDIO_SERVICE);

        muted = !muted;
        silenceIcon.setImageLevel(muted ? 1 : 0);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, muted);
    }

    /**
     * Does not remove the controller: it marks it as not playing and shows it with an unlimited
     * timeout, so it stays on screen in a stopped state.
     */
    public final void hideController() {
        if (controller != null) {
            controller.isPlaying = false;
            controller.show(Integer.MAX_VALUE);
        }
    }

    @Override
    public void onActionDown() {

    }

    @Override
    public void onActionDone() {
        // Ends a seek swipe by seeking to the accumulated position, restarting only if the
        // controller says it was playing, and clearing seekPosition so the next swipe starts from
        // the live position.
        if (gestureMode.get() == GESTURE_MOVE_SEEK) {
            videoView.seekTo(resumePosition);

            if (controller.isPlaying) {
                videoView.start();
            }

            seekPosition = 0;
            controller.show(5000);

        } else if (gestureMode.get() == GESTURE_MOVE_BRIGHTNESS) {

            SharedPreferences preferences = getSharedPreferences("Pref",
                    Context.MODE_PRIVATE);
            // Brightness is saved only when the finger lifts, together with night mode turned off,
            // because the swipe itself already left night mode.
            preferences.edit().putFloat("brightness", brightness).apply();
            preferences.edit().putBoolean("night", false).apply();
            brightnessText.setVisibility(View.INVISIBLE);

        } else if (gestureMode.get() == GESTURE_MOVE_MUSIC) {

        }

        // Releasing the gesture here is what lets the next touch pick a different swipe kind.
        if (gestureMode.get() > GESTURE_MOVE_NONE) {
            gestureMode.set(GESTURE_MOVE_NONE);
        }
    }

    /**
     * The values gestureMode can hold; NONE means no swipe kind owns the current gesture.
     */
    private static final int GESTURE_MOVE_NONE = 0;
    private static final int GESTURE_MOVE_BRIGHTNESS = 1;
    private static final int GESTURE_MOVE_MUSIC = 2;
    private static final int GESTURE_MOVE_SEEK = 3;

    /**
     * Set by the first swipe callback of a gesture and kept until onActionDone, so a gesture that
     * starts as a brightness swipe cannot turn into a seek or volume change halfway through.
     */
    public final AtomicInteger gestureMode = new AtomicInteger(0);

    @Override
    public void onLeftSwipeUpOrDown(boolean isUp) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // The text is filled in only when the label is hidden at the start of a gesture; the text
        // set at the end of this method replaces it anyway.
        if (brightnessText.getVisibility() == View.INVISIBLE) {
            int brightProgress = (int) (lp.screenBrightness * 100);
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.brightness_hint)).append(brightProgress).append("%");
            brightnessText.setText(sb.toString());
            brightnessText.setVisibility(View.VISIBLE);
        }

        // Returns if another swipe kind owns the gesture; otherwise this swipe takes ownership
        // when nobody has it yet.
        if (gestureMode.get() > GESTURE_MOVE_NONE
                && gestureMode.get() != GESTURE_MOVE_BRIGHTNESS) {
            return;
        } else if (gestureMode.get() == GESTURE_MOVE_NONE) {
            gestureMode.set(GESTURE_MOVE_BRIGHTNESS);
        }

        // Adjusting brightness by hand ends night mode in memory and on the icon; the preference
        // is written in onActionDone.
        if (nightMode) {
            nightMode = false;
            nightModeIcon.setImageLevel(1);
            // disable night mode
        }

        // Each event changes brightness by 0.05 and clamps it to the range 0.0 to 1.0; for example
        // 0.98 plus 0.05 is held at 1.0 and shown as 100%.
        if (isUp) {
            float increase = 0.05f;
            brightness += increase;

            if (brightness > 1.0f) {
                brightness = 1.0f;
            }
        } else {
            float increase = 0.05f;
            brightness -= increase;

            if (brightness < 0.0f) {
                brightness = 0.0f;
            }
        }

        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
        int brightProgress = (int) (brightness * 100);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.brightness_hint)).append(brightProgress).append("%");
        brightnessText.setText(sb.toString());
    }

    @Override
    public void onRightSwipeUpOrDown(boolean isUp) {

        // The same ownership rule as the brightness swipe, but for volume.
        if (gestureMode.get() > GESTURE_MOVE_NONE
            && gestureMode.get() != GESTURE_MOVE_MUSIC) {
            return;
        } else if (gestureMode.get() == GESTURE_MOVE_NONE) {
            gestureMode.set(GESTURE_MOVE_MUSIC);
        }

        if (audioManager == null) {
            if ((audioManager = (AudioManager) getSystemService(AUDIO_SERVICE)) == null) {
                return;
            }
        }

        // Any volume swipe first clears a mute set by toggleMute, so the change can be heard.
        if (muted) {
            muted = false;
            silenceIcon.setImageLevel(0);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }

        if (isUp) {
            // Steps the music stream one unit up with the system volume panel shown.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

        }
    }

    @Override
    public void onSwipeLeftOrRight(boolean isSwipeLeft, float distanceX) {
        // The controller is kept visible for the whole swipe so the moving time and progress bar
        // can be seen.
        if (!controller.isShowing) {
            controller.show(Integer.MAX_VALUE);
        }

        if (gestureMode.get() > GESTURE_MOVE_NONE
                && gestureMode.get() != GESTURE_MOVE_SEEK) {
            return;
        } else if (gestureMode.get() == GESTURE_MOVE_NONE) {
            gestureMode.set(GESTURE_MOVE_SEEK);
        }

        // Playback pauses while seeking; onActionDone restarts it if the controller's isPlaying is
        // true.
        if (videoView.isPlaying()) {
            videoView.pause();
        }

        final int duration = videoView.getDuration();
        if (seekPosition == 0) {
            seekPosition = videoView.getCurrentPosition();
        }

        // The step depends on the swipe distance of this event: under 100 gives 1000 ms, from 100
        // to under 200 gives 2000, from 200 up to 300 gives 3000, and over 300 gives 4000.
        // Example: 250 at position 59000 of a 60000 ms video moves right to 62000, which is
        // clamped to 60000.
        int add = 1000;

        float absDist = Math.abs(distanceX);
        if (absDist > 300) {
            add = 4000;
        } else if (absDist >= 200) {
            add = 3000;
        } else if (absDist >= 100){
            add = 2000;
        }

        if (!isSwipeLeft) {
            seekPosition += add;
            if (seekPosition > duration) {
                seekPosition = duration;
            }
        } else {
            seekPosition -= add;

            if (seekPosition < 0) {
                seekPosition = 0;
            }
        }

        // Copied into resumePosition so onActionDone and any reload use the last swipe target.
        resumePosition = seekPosition;
        // Posting to the controller's view queue runs the seek and UI updates after the current
        // callback returns.
        controller.post(() -> {
            try {
                videoView.seekTo(resumePosition);
                controller.currentTimeText.setText(controller.stringForTime(
                        resumePosition));

                int pos = 0;
                if (duration != 0) {
                    // The bar runs from 0 to 1000, so 30000 of 60000 ms gives 500; a zero duration
                    // leaves it at 0 instead of dividing by zero.
                    pos = (int) (1000L * seekPosition / duration);
                }
                controller.progressBar.setProgress(pos);
            } catch (Throwable e){
                e.printStackTrace();
            }
        });
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused, so the notification flag and the service player's position and
        // play state have to be read again from the new intent.
        isFromNotification = intent.getBooleanExtra(getPackageName() + "isFromNotification", false);
        IMediaPlayer mp = MediaPlayerService.mediaPlayer;
        if (mp != null) {
            resumePosition = (int) mp.getCurrentPosition();
            controller.isPlaying = mp.isPlaying();
        }

        if (!controller.isShowing) {
            controller.show(5000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home: { //up button handler
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Holds the lock so a reload in onResume or a posted source switch cannot run in the
        // middle of saving the position.
        synchronized (lock) {
            // save current position
            wasPaused = true;
            int currentPosition = videoView.getCurrentPosition();
            // A position of 0 keeps the previous resumePosition, but the value saved to
            // preferences below is the raw current position.
            if (currentPosition > 0) {
                resumePosition = currentPosition;
            }

            if (!isThirdParty) {
                ListUtils.savePausePosition(
                        this,
                        PlaylistPlayer.getInstance(this).currentFile,
                        currentPosition);
            }
            boolean backgroundPlayEnabled = playbackChecker.isBackgroundPlayEnabled();
            // 根据配置，是否播放到背景
            if ((playInBackground && !backgroundPlayEnabled) || (!backgroundPlayEnabled) || isThirdParty) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }

                // Half a second later, a mute set in this activity is cleared and unmuteOnResume
                // is set, so onResume can mute the stream again.
                videoView.postDelayed(() -> {
                    if (muted) {
                        unmuteOnResume = true;
                        toggleMute();
                    }
                }, 500);
                AudioManager am = (AudioManager)
                        getSystemService(Context.AUDIO_SERVICE);
                am.abandonAudioFocus(audioFocusListener);
            } else {
                moveToBackground();
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        super.onResume();
        synchronized (lock) {
            // Taking playback back from the service comes first, before the mute state is read and
            // the video reloaded.
            MediaPlayerService.stopBackground(this);

            AudioManager audioManager = (AudioManager)
                    getSystemService(Context.AUDIO_SERVICE);
            // Treated as muted when the volume is 0 or, from API 23 on, when the stream is muted.
            muted = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                muted = muted || audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
            }
            silenceIcon.setImageLevel(muted ? 1 : 0);

            // Asks for transient audio focus for the music stream; onPause gives it up when it
            // pauses.
            audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            if (wasPaused) {
                if (isFromNotification) {
                    isFromNotification = false;
                }
                // Only a return from a pause reloads; the first onResume after onCreate skips this
                // because loadVideo already ran there.
                loadVideo();
                if (unmuteOnResume) {
                    unmuteOnResume = false;
                    toggleMute();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        final boolean newLandscape = newConfig.orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // The back key uses this flag to go back to portrait before leaving the activity.
        isLandscape = newLandscape;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Move to background mode.
     */
    public final void moveToBackground() {
        Intent intent = new Intent(this, MediaPlayerService.class);
        
        // For third-party files the notification title is the last path segment, URL-decoded as
        // UTF-8; an empty path uses the app name, and a decoding failure keeps the undecoded
        // segment.
        if (isThirdParty) {
            String videoTitle = videoPath;
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = getString(R.string.app_name);
            } else {
                try {
                    int startIndex = videoTitle.lastIndexOf(File.separator);
                    if (startIndex != -1) {
                        videoTitle = videoTitle.substring(startIndex + 1);
                    }
                    videoTitle = URLDecoder.decode(videoTitle, "utf-8");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString(".name", videoTitle);
            bundle.putString(".videoPath", videoPath);
            bundle.putBoolean(".third", true);
            intent.putExtras(bundle);
        } else {
            // The album position is forwarded only when the playlist has no current index of -1
            // already cleared, that is when currentIndex is -1.
            if (PlaylistPlayer.getInstance(this).currentIndex ==
                    -1) {

                intent.putExtra(
                        getPackageName() + ".positionInAlbum",
                        positionInAlbum);
            }
        }
        
        // Set before the service starts, so the PAUSE receiver and onDestroy already see playback
        // as owned by the service.
        MediaPlayerService.isPlayingInBackground.set(true);
        startService(intent);
        try {
            // enterBackground runs on a new thread instead of the main thread.
            new Thread(() -> videoView.enterBackground()).start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only when playInBackground is set but background play is not enabled, and clears
        // the flag first.
        if (playInBackground && !playbackChecker.isBackgroundPlayEnabled()) {
            playInBackground = false;
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With background play disabled, the player is stopped and released on a worker thread and
        // native profiling ends; with it enabled, the player is left running for the service.
        if (!playbackChecker.isBackgroundPlayEnabled()) {
            new Thread(
                    () -> {
                        try {
                            if (videoView != null) {
                                videoView.stopPlayback();
                            }
                            if (videoView != null) {
                                videoView.release(true);
                            }
                            if (videoView != null) {
                                videoView.stopBackgroundPlay();
                            }
                            IjkMediaPlayer.native_profileEnd();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
            ).start();
        }
        // Unregisters the receiver that onCreate registered.
        unregisterReceiver(receiver);
        // When the service is not playing, the cancelled job and the timer key reset to 0 leave
        // nothing scheduled after the screen closes.
        if (!MediaPlayerService.isPlayingInBackground.get()) {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(22019);
            SharedPreferences preferences = getSharedPreferences("Pref", Context.MODE_PRIVATE);
            preferences.edit().putInt("key_item_timer", 0).apply();
        }
    }

    /**
     * Back is ignored while locked and returns to portrait from landscape;
     * volume keys refresh the mute icon.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && controller.isLocked) {
            return true; // disable back button in lock state
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape) {
                isLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                return true;
            }
        }

        // Clears any stream mute first, then sets muted and the icon from the resulting volume, so
        // a volume key always ends a toggleMute mute.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            AudioManager audioManager = (AudioManager)
                    getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            muted = volume == 0;
            silenceIcon.setImageLevel(muted ? 1 : 0);
            return super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The values stored under "key_loop_item" and used by the next, previous and completion
     * handlers.
     */
    private static final int kLoopModeNone = 0;
    private static final int kLoopModeSequence = 1;
    private static final int kLoopModeRandom = 2;
    private static final int kLoopModeSingle = 3;
    private static final int kLoopModeList = 4;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.silenceIv) {
            toggleMute();
            Toast.makeText(this, muted ? R.string.sound_off :
                    R.string.sound_on, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nightModeIv) {
            nightMode = !nightMode;
            nightModeIcon.setImageLevel(nightMode ? 0 : 1);

            // Toggling always resets brightness to 0.2; night mode sets the window to 0.2 and
            // normal mode to -1, which gives control back to the system brightness.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            brightness = 0.2f;
            lp.screenBrightness = nightMode ? 0.2f : -1.0f;
            getWindow().setAttributes(lp);
            SharedPreferences preferences = getSharedPreferences("Pref",
                    Context.MODE_PRIVATE);
            // Only entering night mode stores brightness 0.2, which onCreate treats as unchanged
            // and does not apply.
            if (nightMode) {
                preferences.edit().putFloat("brightness",
                        lp.screenBrightness).apply();
            }

            preferences.edit().putBoolean("night", nightMode).apply();
            Toast.makeText(this, nightMode ? R.string.night_mode : R.string.normal_mode,
                    Toast.LENGTH_SHORT).show();
        } else if (id == R.id.orientationIv) {
            // Each tap flips between sensor landscape and sensor portrait based on the current
            // orientation and marks the rotation as the user's choice.
            userRotated = true;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // changed landscape
                isLandscape = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                // changed portrait
                isLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    /**
     * Launching the player activity using the parameters passed
     *
     * @param context   Context of the using activity
     */
    public static void launch(Context context, VideoFileData extra) {
        try {
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            // The extra key is package-prefixed, which is the key onCreate checks to choose the
            // playlist path; any exception from starting the activity is swallowed.
            intent.putExtra(context.getPackageName() + ".videoData", extra);
            context.startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onTitleChanged (final String title) {
        setTitle(title);
    }

    @Override
    public void onPlaylistEnd() {
        // At the end of the playlist the controller stays on screen in its stopped state.
        hideController();
    }

    @Override
    public void onFileUnavailable(final String videoPath) {
        if (isThirdParty) {
            return;
        }

        // Switches to the path the playlist supplies: the current player is paused here, and the
        // new source is set and started in a posted runnable under lock, with the controller
        // marked playing and left showing.
        if (videoView.isPlaying()) {
            videoView.pause();
        }

        videoView.invalidate();
        this.videoPath = videoPath;
        try {
            videoView.post(() -> {
                synchronized (lock) {

                    videoView.setVideoPath(videoPath);
                    videoView.start();
                    videoView.setRender(2);
                    controller.isPlaying = true;
                    controller.show(Integer.MAX_VALUE);
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Restores playback position
     *
     * @param savedInstanceState Restore last playback position
     */
    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Missing keys keep the position and play state that onCreate took from the player.
            resumePosition = savedInstanceState.getInt("seek", resumePosition);
            controller.isPlaying = savedInstanceState.getBoolean("isPlay", controller.isPlaying);
            videoView.seekTo(resumePosition);
        }
    }
}
