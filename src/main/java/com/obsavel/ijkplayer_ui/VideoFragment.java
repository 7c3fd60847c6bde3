/*
 * Plays one local or remote video in an IjkVideoView driven by a VideoController, with swipe
 * gestures for brightness, volume and seeking, and buttons for mute, night mode, rotation, share,
 * download and collection. onCreate reads the video from the arguments, and onViewCreated writes
 * it into the shared PlaylistPlayer singleton as currentFile. For local videos, startPlayback then
 * reads the path or URI back from that singleton, so the singleton's current file decides what
 * plays. The fields seekPosition, wasPaused and controller.isPlaying carry play state across
 * onPause, onResume and view restore, guarded by lock. On pause the fragment either pauses and
 * gives up audio focus, or hands playback to MediaPlayerService, depending on PlaybackChecker.
 * EventBus PayerEvent tags 10001 to 10003 carry collection state between this page and other
 * components.
 */
package com.obsavel.ijkplayer_ui;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.ijkplayer_ui.event.DownloadRecordEvent;
import com.obsavel.ijkplayer_ui.event.PayerEvent;
import com.obsavel.ijkplayer_ui.event.PlayCompleteEvent;
import com.obsavel.ijkplayer_ui.service.MediaPlayerService;
import com.obsavel.ijkplayer_ui.view.IjkVideoView;

import app.player.PlaylistPlayer;
import app.player.util.AspectRatioFormatter;
import app.player.settings.PlaybackChecker;
import app.download.ShareHelper;
import app.common.ListUtils;

import donwloader.fb.storysaver.fbdownloader.R;

import java.io.File;
import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoFragment extends Fragment implements IjkVideoView.OnGestureMoveListener,
        PlaylistPlayer.PlaybackCallback,
        View.OnClickListener {
    public String fragmentTag = VideoFragment.class.getSimpleName();

    public VideoController controller;

    public ImageView dimMaskBottom;
    public RelativeLayout topLayout;
    public ImageView backButton;
    public ImageView downloadButton;
    public ImageView shareButton;
    public ImageView collectionButton;
    public ImageView downloadRecordButton;
    public TextView counterTv;

    /**
     * Mirrors whether STREAM_MUSIC is silenced: syncVolumeState reads it back from AudioManager,
     * toggleMute flips it, and a volume swipe clears it.
     */
    public boolean muted = false;

    public ImageView silenceButton;
    public ImageView nightModeButton;
    public ImageView orientationButton;
    public ImageView dimMask;
    public TextView brightnessTv;
    public TextView subtitleTv;
    public AudioManager audioManager;

    public PlaybackChecker networkMonitor;
    /**
     * The brightness that is set when night mode is on
     */
    private static final float NIGHT_BRIGHTNESS = 0.2f;
    /**
     * Persisted under "night"; a brightness swipe turns it off, and onActionDone then stores
     * false.
     */
    public boolean nightMode;
    /**
     * Set once the orientation button is used; after that, unlocking the controller keeps the
     * current landscape or portrait family instead of returning to full sensor rotation.
     */
    public boolean userRotated;

    /**
     * Manually set playback position in the current playing video
     */
    public int seekPosition;

    /**
     * Set in onPause. It tells onResume to call startPlayback again and makes startPlayback
     * restore seekPosition without adding the 100 ms offset; the prepared callback clears it.
     */
    public boolean wasPaused;
    /**
     * Set when pauseAndReleaseFocus unmuted the stream, so onResume can mute it again and the
     * user's mute survives leaving the page.
     */
    public boolean unmuteOnResume;
    /**
     * Registered at the end of onViewCreated and unregistered in onDestroy.
     */
    public PlaybackReceiver screenReceiver;

    /**
     * Window brightness from 0 to 1 set by left-edge swipes and persisted under "brightness"; it
     * falls back to NIGHT_BRIGHTNESS when nothing is saved.
     */
    public float brightness;
    /**
     * Each swipe event moves brightness by this amount, so going from the 0.2 default to the cap
     * of 1 takes about sixteen events.
     */
    private static final float BRIGHTNESS_STEP = 0.05f;

    /**
     * Filled from the arguments in onCreate. When it is null, onViewCreated skips all per-video
     * setup and leaves the singleton's current file untouched.
     */
    public VideoFileData videoData;
    /**
     * Shown together with videoCount as a "position/count" title only when both are non-zero;
     * missing argument keys give 0, which hides the title.
     */
    public int videoPosition;
    public int videoCount;
    public boolean showDownloadRecord;

    /**
     * Assigned false whenever videoData is present. When true, next, previous, completion handling
     * and onFileUnavailable do nothing, and startPlayback keeps the existing videoPath and
     * videoUri instead of reading the playlist.
     */
    public boolean onlineVideo;

    /**
     * When true, onViewCreated keeps the current seekPosition and playlist index instead of
     * recomputing them; onResume clears it.
     */
    public boolean restoring;

    /**
     * onStop pauses only when this is set and background play is disabled, and clears it only when
     * that pause happens.
     */
    public boolean pauseOnStop;

    /**
     * Serializes onPause, onResume and the posted source switch in onFileUnavailable, all of which
     * change videoView and seekPosition.
     */
    public final Object lock = new Object();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        setRetainInstance(true);
        if (arguments != null) {
            videoData = arguments.getParcelable("intent_video_photo_data");
            videoPosition = arguments.getInt("intent_video_photo_position", 0);
            videoCount = arguments.getInt("intent_video_photo_count", 0);
            showDownloadRecord = arguments.getBoolean("is_Show_Download_Record",false);
        }
    }

    public View rootView;

    public String videoPath;

    public Uri videoUri;

    public IMediaPlayer mIMediaPlayer;

    public IjkVideoView videoView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view hierarchy is inflated and wired only once per retained instance; later calls
        // return the same rootView without binding listeners or showing the loading dialog again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_video_photo, container, false);
            videoView = rootView.findViewById(R.id.video_view);
            topLayout = rootView.findViewById(R.id.llVideoPhotoTop);
            backButton = rootView.findViewById(R.id.ivVideoPhotoBack);
            counterTv = rootView.findViewById(R.id.tvVideoPhotoTitle);
            downloadButton = rootView.findViewById(R.id.ivDownload);
            shareButton = rootView.findViewById(R.id.ivVideoShare);
            collectionButton = rootView.findViewById(R.id.ivVideoCollection);
            downloadRecordButton = rootView.findViewById(R.id.ivVideoDownloadRecord);

            dimMask = rootView.findViewById(R.id.dimMask);
            dimMaskBottom = rootView.findViewById(R.id.dimMaskBottom);
            brightnessTv = rootView.findViewById(R.id.brightnessTv);
            subtitleTv = rootView.findViewById(R.id.subtitleTv);

            controller = rootView.findViewById(R.id.videoController);

            silenceButton = rootView.findViewById(R.id.silenceIv);
            silenceButton.setOnClickListener(this);

            backButton.setOnClickListener(this);

            nightModeButton = rootView.findViewById(R.id.nightModeIv);
            nightModeButton.setOnClickListener(this);

            orientationButton = rootView.findViewById(R.id.orientationIv);
            orientationButton.setOnClickListener(this);

            downloadButton.setOnClickListener(this);
            shareButton.setOnClickListener(this);
            collectionButton.setOnClickListener(this);
            downloadRecordButton.setOnClickListener(this);
            // The download-record button appears only when the caller passed
            // is_Show_Download_Record as true.
            if (showDownloadRecord){
                downloadRecordButton.setVisibility(View.VISIBLE);
            }else {
                downloadRecordButton.setVisibility(View.GONE);
            }
            // The loading dialog is created once and stays up until the player's prepared callback
            // dismisses it.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(getContext(), R.style.video_loading_dialog_style);
                loadingDialog.setContentView(R.layout.dialog_video_loading);
                TextView tvLoadingDes = loadingDialog.findViewById(R.id.tv_loading_des);
                tvLoadingDes.setText(R.string.loading);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int currentOrientation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // onViewStateRestored runs after onViewCreated and onActivityCreated, so this seek acts on
        // the source that startPlayback has already set.
        super.onViewStateRestored(savedInstanceState);
        // Reads the position and play state from the saved bundle and seeks at once. Missing keys
        // keep the retained values.
        if (savedInstanceState != null) {
            seekPosition = savedInstanceState.getInt("seek", seekPosition);
            controller.isPlaying = savedInstanceState.getBoolean("isPlay", controller.isPlaying);
            videoView.seekTo(seekPosition);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putBoolean("though_play", true).apply();
        networkMonitor = new PlaybackChecker(getContext());

        // Makes this fragment the singleton's PlaybackCallback, so playlist moves reach
        // onFileUnavailable, onPlaylistEnd and onTitleChanged. The field holds one callback, so
        // the most recently created page receives them.
        getFileManager().callback = this;

        SharedPreferences pref = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // NIGHT_BRIGHTNESS doubles as the "nothing saved" default, so in day mode the window is
        // changed only when the saved value differs from 0.2.
        brightness = pref.getFloat("brightness", NIGHT_BRIGHTNESS);
        nightMode = pref.getBoolean("night", false);
        nightModeButton.setImageLevel(nightMode ? 0 : 1);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Night mode overrides any saved brightness.
        if (nightMode) {
            params.screenBrightness = NIGHT_BRIGHTNESS;
            getActivity().getWindow().setAttributes(params);
        } else if (brightness != NIGHT_BRIGHTNESS) {
            params.screenBrightness = brightness;
            getActivity().getWindow().setAttributes(params);
        }

        if (videoData != null) { // not from external source
            videoData.toString();
            onlineVideo = false;

            videoPath = videoData.path;
            videoUri = videoData.uri;

            // Picks the buttons from the path. An http path shows download only, and a path
            // containing "/safe" shows none. Any other path shows share and posts PayerEvent 10001
            // asking for the collection state; the 10002 reply in onEvent reveals the collection
            // button.
            if (!TextUtils.isEmpty(videoPath) && videoPath.startsWith("http")) {
                downloadButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.GONE);
                collectionButton.setVisibility(View.GONE);

            } else if (!TextUtils.isEmpty(videoPath) && videoPath.contains(File.separator + "safe")) {
                downloadButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                collectionButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
                Bundle mBundle = new Bundle();
                mBundle.putString("videoPath", videoData.getFilePathSaveInDb());
                EventBus.getDefault().post(new PayerEvent(10001, mBundle));
            }

            if (videoPosition != 0 && videoCount != 0) {
                // For example, position 3 and count 10 show "3/10".
                counterTv.setText(videoPosition + "/" + videoCount);
                counterTv.setVisibility(View.VISIBLE);
            } else {
                counterTv.setVisibility(View.GONE);
            }

            String previousId = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("playing_video_id_string", "");

            // Chooses the start position. If the service still holds a player, the singleton has a
            // current file, and this id matches "playing_video_id_string", the service's live
            // position is used. Otherwise a matching "pause_video_id_string" with a stored
            // "pause_position" other than -1 is used. For example, a saved id "abc" at 42000 with
            // this video "abc" gives 42000, which startPlayback moves to 42100. An empty id starts
            // at 0.
            if (!restoring) {
                getFileManager().currentIndex = 0;
                if (!TextUtils.isEmpty(videoData.videoId)) {
                    if (MediaPlayerService.mediaPlayer != null &&
                            getFileManager().currentFile != null &&
                            TextUtils.equals(videoData.videoId, previousId)) {
                        seekPosition = (int) MediaPlayerService.mediaPlayer.getCurrentPosition();
                    } else {
                        String id = videoData.videoId;

                        String recordVideoId = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).getString("pause_video_id_string", "");
                        if (!TextUtils.isEmpty(recordVideoId) && !TextUtils.isEmpty(id) && TextUtils.equals(recordVideoId, id)) {
                            int lastPosition = (int) getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).getLong("pause_position", -1);
                            if (lastPosition != -1) seekPosition = lastPosition;
                        }
                    }
                } else {
                    seekPosition = 0;
                }
            }
            // From here the singleton's current file is this video and is recorded through
            // ListUtils, so startPlayback plays it.
            PlaylistPlayer fileManager = getFileManager();
            fileManager.currentFile = videoData;
            ListUtils.savePlayingVideo(fileManager.contextRef.get(),fileManager.currentFile);
        }
        // Clears the service's static player reference on a worker thread.
        new Thread(() -> MediaPlayerService.setMediaPlayer(null)).start();

        RelativeLayout topPanelContainer = topLayout;
        // The controller takes the top bar and these overlay views, so they show and hide together
        // with it.
        controller.setSupportActionBar(topPanelContainer);
        controller.addControlView(silenceButton);
        controller.addControlView(nightModeButton);
        controller.addControlView(orientationButton);
        controller.addControlView(dimMask);
        controller.addControlView(dimMaskBottom);

        // The full-screen button cycles the view's aspect ratio and toasts the formatted name of
        // the new one.
        controller.setmFullScreenListener(v -> {
            int currentAspectRatio = videoView.toggleAspectRatio();
            String aspectRatioText = AspectRatioFormatter.format(getActivity(), currentAspectRatio);
            Toast.makeText(getContext(), aspectRatioText, Toast.LENGTH_SHORT).show();
        });
        controller.setEnablePreviousNextBtn(onlineVideo);
        // Next pauses first and pins the controls. A "key_loop_item" of 2 picks a random file,
        // while 0, 1, 3 and 4 all call playNext(true); any other value does nothing.
        controller.setmNextListener(v -> {
            if (onlineVideo) return;
            if (videoView.isPlaying()) {
                videoView.pause();
                showControllerPersistent();
            }

            SharedPreferences preferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            int whatLoop = preferences.getInt("key_loop_item", 0);
            switch (whatLoop) {
                case 0:
                case 1:
                case 3:
                case 4:
                    getFileManager().playNext(true);
                    break;
                case 2:
                    getFileManager().playRandom();
                    break;
            }
        });
        // Previous follows the same loop-mode rule as next, using playPrevious for the non-random
        // modes.
        controller.setmPreviousListener(v -> {
            if (onlineVideo) return;
            if (videoView.isPlaying()) {
                videoView.pause();
                showControllerPersistent();
            }

            SharedPreferences preferences = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            int whatLoop = preferences.getInt("key_loop_item", 0);
            switch (whatLoop) {
                case 0:
                case 1:
                case 3:
                case 4:
                    getFileManager().playPrevious();
                    break;
                case 2:
                    getFileManager().playRandom();
                    break;
            }
        });

        // While locked, rotation is fixed to the sensor variant of the current orientation. When
        // unlocked, full sensor rotation returns unless the user rotated by hand, in which case
        // the current orientation family is kept.
        controller.setmOnLockButtonListener(v -> {
            if (controller.isLocked) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            } else {
                if (userRotated) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    else
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        });

        subtitleTv.setVisibility(View.GONE);
        subtitleTv.setText("");

        videoView.setMediaController(controller);
        // Once the source is ready, the loading dialog is dismissed, the controls show for 5
        // seconds, and the player handle is kept.
        videoView.setOnPreparedListener(iMediaPlayer -> {
            dismissLoadingDialog();
            if (wasPaused) {
                wasPaused = false;
            }
            controller.show(5000);
            this.mIMediaPlayer = iMediaPlayer;
        });
        // Online videos only pin the controls. Otherwise the completion is broadcast and
        // "key_loop_item" selects what follows: 0 stops, saves the end position and lets the
        // screen sleep; 1 calls playNext(false); 2 plays a random file; 3 replays the current
        // file; 4 calls playNext(true). A "key_item_timer" of 5 is reset to 0 and forces the stop
        // case, so loop mode 3 with timer 5 stops instead of replaying.
        videoView.setOnCompletionListener(iMediaPlayer -> {
            if (onlineVideo) {
                showControllerPersistent();
                return;
            }
            dismissLoadingDialog();
            EventBus.getDefault().post(new PlayCompleteEvent(getActivity()));
            SharedPreferences prefs = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            int mode = prefs.getInt("key_loop_item", 0);
            int timerMode = prefs.getInt("key_item_timer", 0);
            if (timerMode == 5) {
                prefs.edit().putInt("key_item_timer", 0).apply();
                mode = 0;
            }
            switch (mode) {
                case 0:
                    VideoFileData currentFile = PlaylistPlayer.getInstance(getContext()).currentFile;
                    ListUtils.savePausePosition(getContext(), currentFile, videoView.getCurrentPosition());
                    controller.setKeepScreenOn(false);
                    showControllerPersistent();
                    break;
                case 1:
                    getFileManager().playNext(false);
                    break;
                case 2:
                    getFileManager().playRandom();
                    break;
                case 3:
                    getFileManager().playFile(getFileManager().currentFile);
                    break;
                case 4:
                    getFileManager().playNext(true);
                    break;
            }
        });

        videoView.setOnGestureMoveListener(this);

        // Runs after the listeners are set, so the first load reaches the prepared and completion
        // handlers.
        startPlayback();

        // Besides the screen actions, this listens for a package-scoped pause broadcast; for a
        // package "x.y" the action is "x.y.PAUSE".
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(getContext().getPackageName() + ".PAUSE");

        screenReceiver = new PlaybackReceiver();
        getContext().registerReceiver(screenReceiver, intentFilter);

        SharedPreferences pref2 = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
        // The gesture guide appears once: the flag defaults to true and is written false before
        // the dialog opens.
        if (pref2.getBoolean("gesture", true)) {
            pref2.edit().putBoolean("gesture", false).apply();

            View guide = View.inflate(getContext(), R.layout.dialog_gesture_guide_layout, null);
            AlertDialog guideDialog = new AlertDialog.Builder(getContext(), R.style.MyGuideDlg)
                    .setView(guide).show();
            guide.setOnClickListener(v1 -> guideDialog.dismiss());
        }
    }

    /**
     * Marks the controller as not playing and shows it with an effectively unlimited timeout, so
     * the controls stay visible after playback stops.
     */
    public final void showControllerPersistent() {
        if (controller != null) {
            controller.isPlaying = false;
            controller.show(Integer.MAX_VALUE);
        }
    }

    /**
     * Dismisses only while the hosting activity is neither finishing nor destroyed; getActivity
     * must be non-null here.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!getActivity().isDestroyed() && !getActivity().isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Local videos take their path and URI from the singleton's current file, and a URI is
     * preferred over a path; with neither, a toast is shown and nothing is loaded. After a pause,
     * the stored position is restored as it is. On a fresh start, a non-zero position is pushed
     * 100 ms forward, for example 5000 becomes 5100 and stays stored as 5100. Playback then starts
     * or stays paused according to controller.isPlaying.
     */
    public final void startPlayback() {
        if (!onlineVideo) {
            VideoFileData currentFile = getFileManager().currentFile;
            if (null != currentFile) {
                videoPath = currentFile.path;
                videoUri = currentFile.uri;
            } else {
                videoPath = null;
            }
        }
        if (videoUri != null) {
            videoView.setVideoURI(videoUri);
        } else {
            if (videoPath == null) {
                Toast.makeText(getContext(), R.string.parse_file_path_error, Toast.LENGTH_SHORT).show();
                return;
            }
            videoView.setVideoPath(videoPath);
        }
        int seek = seekPosition;
        if (wasPaused) {
            // If the view is still playing, its live position replaces the stored one before
            // seeking.
            if (videoView.isPlaying()) {
                videoView.pause();
                seekPosition = videoView.getCurrentPosition();
            }
            videoView.seekTo(seekPosition);
            if (controller.isPlaying) {
                videoView.start();
                videoView.setRender(2);
            } else {
                videoView.pause();
            }
        } else {
            if (seek != 0) {
                seekPosition += 100;
                videoView.seekTo(seekPosition);
            }
            if (controller.isPlaying) {
                videoView.start();
                videoView.setRender(2);
            } else {
                videoView.pause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pause the video when app is closed
        if (pauseOnStop && !networkMonitor.isBackgroundPlayEnabled()) {
            pauseOnStop = false;
            videoView.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayerEvent event) {
        switch (event.getTag()) {
            case 10002:
                Bundle mBundle = event.getBundle();
                boolean isCollect = mBundle.getBoolean("isVideoCollect");
                String videoPath = mBundle.getString("videoPath");
                if (videoPath.equals(videoData.getFilePathSaveInDb())) {
                    collectionButton.setVisibility(View.VISIBLE);
                    collectionButton.setSelected(isCollect);
                }
                break;
        }
    }

    @Override
    public void onLeftSwipeUpOrDown(boolean isUp) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        if (brightnessTv.getVisibility() == View.INVISIBLE) {
            int brightPercent = (int) (params.screenBrightness * 100);
            String text = getString(R.string.brightness_hint) + brightPercent + "%";
            brightnessTv.setText(text);
            brightnessTv.setVisibility(View.VISIBLE);
        }
        if (gestureState.get() > 0 && gestureState.get() != 1) {
            return;
        }
        if (gestureState.get() == 0) gestureState.set(1);
        if (nightMode) {
            nightMode = false;
            nightModeButton.setImageLevel(1);
        }
        if (isUp) {
            brightness += BRIGHTNESS_STEP;
            if (brightness > 1) {
                brightness = 1;
            }
        } else {
            brightness -= BRIGHTNESS_STEP;
            if (brightness < 0) {
                brightness = 0;
            }
        }
        params.screenBrightness = brightness;
        getActivity().getWindow().setAttributes(params);
        // The percentage is truncated, so a brightness of 0.456 shows as 45%.
        int brightPercent = (int) (brightness * 100);
        String text = getString(R.string.brightness_hint) + brightPercent + "%";
        brightnessTv.setText(text);
    }

    @Override
    public void onRightSwipeUpOrDown(boolean isUp) {
        if (gestureState.get() > 0 && gestureState.get() != 2) return;
        if (gestureState.get() == 0) gestureState.set(2);
        if (audioManager == null) {
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) return;
        }
        if (muted) {
            muted = false;
            silenceButton.setImageLevel(0);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }

        if (isUp) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    @Override
    public void onPlaylistEnd() {
        showControllerPersistent();
    }

    /**
     * Returns the singleton through the current context, so callers need the fragment to be
     * attached.
     */
    public final PlaylistPlayer getFileManager() {
        return PlaylistPlayer.getInstance(getContext());
    }

    /**
     * Target position built up over one horizontal swipe. Zero means no target yet, so the first
     * event starts from the player's position; onActionDone resets it.
     */
    public int swipeSeekTarget;

    /**
     * Kinds of gesture held in gestureState while a swipe is in progress
     */
    static final int NULL = 0;
    static final int VOLUME = 2;
    static final int BRIGHTNESS = 1;
    static final int POSITION = 3;

    /**
     * The first gesture kind to act claims this state, and the other kinds are ignored until
     * onActionDone sets it back to NULL.
     */
    public final AtomicInteger gestureState = new AtomicInteger(NULL);

    @Override
    public void onActionDone() {
        if (gestureState.get() == POSITION) {
            videoView.seekTo(seekPosition);
            if (controller.isPlaying) videoView.start();
            swipeSeekTarget = 0;
            controller.show(5000);
        } else if (gestureState.get() == BRIGHTNESS) {
            SharedPreferences pref = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            pref.edit().putFloat("brightness", brightness).apply();
            pref.edit().putBoolean("night", false).apply();
            brightnessTv.setVisibility(View.INVISIBLE);
        } else if (gestureState.get() == VOLUME) {
            // Volume changes are applied while swiping
        }
        if (gestureState.get() > NULL) gestureState.set(NULL);
    }

    @Override
    public void onActionDown() {

    }

    @Override
    public void onSwipeLeftOrRight(boolean isLeft, float velocity) {

        // Pins the controls and pauses, then moves the target by a step chosen from the swipe
        // speed: above 300 moves 4 s, 200 to 300 moves 3 s, 100 to 199 moves 2 s, and slower moves
        // 1 s. The target is clamped to 0..duration. For example, a rightward swipe at speed -250
        // from 10000 ms gives 13000 ms, and with a 60000 ms duration the bar shows
        // 1000*13000/60000 = 216 of 1000.
        if (!controller.isShowing) {
            controller.show(Integer.MAX_VALUE);
        }
        if (gestureState.get() > NULL && gestureState.get() != POSITION) return;
        if (gestureState.get() == NULL) gestureState.set(POSITION);
        if (videoView.isPlaying()) videoView.pause();
        final int duration = videoView.getDuration();
        if (swipeSeekTarget == 0) swipeSeekTarget = videoView.getCurrentPosition();
        int stepSeek;
        velocity = Math.abs(velocity);
        if (velocity > 300) {
            stepSeek = 4000;
        } else if (velocity >= 200) {
            stepSeek = 3000;
        } else if (velocity >= 100) {
            stepSeek = 2000;
        } else {
            stepSeek = 1000;
        }
        if (!isLeft) {
            swipeSeekTarget += stepSeek;
            if (swipeSeekTarget > duration) {
                swipeSeekTarget = duration;
            }
        } else {
            swipeSeekTarget -= stepSeek;
            if (swipeSeekTarget < 0) {
                swipeSeekTarget = 0;
            }
        }
        seekPosition = swipeSeekTarget;
        controller.post(() -> {
            try {
                videoView.seekTo(seekPosition);
                controller.currentTimeText.setText(controller.stringForTime(seekPosition));
                int pos = 0;
                if (duration != 0)
                    pos = (int) (1000L * swipeSeekTarget / duration);
                controller.progressBar.setProgress(pos);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IMediaPlayer mp = MediaPlayerService.mediaPlayer;
        if (mp != null) {
            seekPosition = (int) mp.getCurrentPosition();
            controller.isPlaying = mp.isPlaying();
        }
        if (!controller.isShowing) {
            controller.show(5000);
        }
    }



    @Override
    public void onPause() {
        super.onPause();

        synchronized (lock) {
            wasPaused = true;
            int current = videoView.getCurrentPosition();
            if (current > 0) {
                seekPosition = current;
            }
            if (!onlineVideo) {
                VideoFileData currentFileData = PlaylistPlayer.getInstance(getContext()).currentFile;
                ListUtils.savePausePosition(getContext(), currentFileData, current);
            }
            boolean b = !networkMonitor.isBackgroundPlayEnabled();
            if ((pauseOnStop && b) || b || onlineVideo) {
                pauseAndReleaseFocus();
            } else {
                startBackgroundService();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!networkMonitor.isBackgroundPlayEnabled()) {
            new Thread(() -> {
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
            }).start();
        }

        getContext().unregisterReceiver(screenReceiver);

        if (!MediaPlayerService.isPlayingInBackground.get()) {
            JobScheduler jobScheduler = (JobScheduler) getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.cancel(22019);

            getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE).edit().putInt("key_item_timer", 0).apply();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Online videos pass a display name taken from the last path segment and URL-decoded, so
     * ".../My%20Clip.mp4" becomes "My Clip.mp4". If decoding fails the raw segment is kept, and an
     * empty path uses the app name. Local videos add positionInAlbum 0 only when the playlist
     * index is -1. The background flag is set before the service starts; while it is set, the
     * pause broadcast is ignored and onDestroy skips the job cancel.
     */
    public final void startBackgroundService() {
        Intent intent = new Intent(getContext(), MediaPlayerService.class);
        if (onlineVideo) {
            String name = videoPath;
            if (TextUtils.isEmpty(name)) {
                name = getString(R.string.app_name);
            } else {
                try {
                    int separatorIndex = name.lastIndexOf(File.separator);
                    if (separatorIndex != -1) {
                        name = name.substring(separatorIndex + 1);
                    }
                    name = URLDecoder.decode(name, "utf-8");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
            Bundle arg = new Bundle();
            arg.putString(".name", name);
            arg.putString(".videoPath", videoPath);
            arg.putBoolean(".third", true);
            intent.putExtras(arg);
        } else {
            if (getFileManager().currentIndex == -1) {
                intent.putExtra(getContext().getPackageName() + ".positionInAlbum", 0);
            }
        }
        MediaPlayerService.isPlayingInBackground.set(true);
        getContext().startService(intent);

        try {
            new Thread(() -> videoView.enterBackground()).start();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses, then after 500 ms unmutes a muted stream and records that it must be muted again on
     * resume. Focus is abandoned with the same listener that syncVolumeState requests it with.
     */
    public final void pauseAndReleaseFocus() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // Unmute the player so that player settings remain the same next time
        videoView.postDelayed(() -> {
            if (muted) {
                unmuteOnResume = true;
                toggleMute();
            }
        }, 500);
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(focusListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        synchronized (lock) {
            MediaPlayerService.stopBackground(getContext());
            syncVolumeState();
            if (wasPaused) {
                if (restoring) {
                    restoring = false;
                }
                startPlayback();
                if (unmuteOnResume) {
                    unmuteOnResume = false;
                    toggleMute();
                }
            }
        }
    }

    // One listener per fragment, so one page that abandons focus leaves another page's request alone.
    private final AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * The page counts as muted when the music volume is 0 or, on API 23 and later, when the stream
     * mute flag is set. Icon level 1 shows muted. Transient focus is requested afterwards.
     */
    public final void syncVolumeState() {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        muted = am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        if (Build.VERSION.SDK_INT >= 23 && (muted || am.isStreamMute(AudioManager.STREAM_MUSIC))) {
            muted = true;
        }
        silenceButton.setImageLevel(muted ? 1 : 0);
        am.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Flips the flag, the icon and the system stream mute together; does nothing once the fragment
     * is detached.
     */
    public final void toggleMute() {
        if (getContext() != null) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            muted = !muted;
            silenceButton.setImageLevel(muted ? 1 : 0);
            am.setStreamMute(AudioManager.STREAM_MUSIC, muted);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.silenceIv) {
            toggleMute();
            Toast.makeText(getContext(), muted ? R.string.sound_off : R.string.sound_on, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nightModeIv) {
            // Night mode on sets the window to 0.2 and saves it; off sets -1, the WindowManager
            // value that follows the system brightness. In both cases the brightness field is
            // reset to 0.2.
            nightMode = !nightMode;
            nightModeButton.setImageLevel(nightMode ? 0 : 1);
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.screenBrightness = nightMode ? NIGHT_BRIGHTNESS : -1;
            brightness = NIGHT_BRIGHTNESS;
            getActivity().getWindow().setAttributes(params);
            SharedPreferences pref = getContext().getSharedPreferences("Pref", Context.MODE_PRIVATE);
            if (nightMode)
                pref.edit().putFloat("brightness", params.screenBrightness).apply();
            pref.edit().putBoolean("night", nightMode).apply();
            Toast.makeText(getContext(), nightMode ? R.string.night_mode : R.string.normal_mode, Toast.LENGTH_SHORT).show();
        } else if (id == R.id.orientationIv) {
            userRotated = true;
            // Switches to the other orientation family, still following the sensor within that
            // family.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            else
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (id == R.id.ivVideoPhotoBack) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.ivDownload) {
            if (getActivity() != null) {
                ((VideoPhotoActivity) getActivity()).downloadVideo();
            }
        } else if (id == R.id.ivVideoShare) {
            if (getActivity() != null) {
                // Shares the content URI when there is one; otherwise it shares the file at
                // videoPath.
                if (videoUri != null) {
                    ShareHelper.shareUri(getActivity(), videoUri, "video/*", "share");
                } else {
                    ShareHelper.shareFile(getActivity(), new File(videoPath), "video/*", "share");
                }
            }
        } else if (v.getId() == R.id.ivVideoDownloadRecord) {
            if (getActivity() != null) {
                EventBus.getDefault().post(new DownloadRecordEvent());
            }
        }
        else if (id == R.id.ivVideoCollection) {
            // Requests the opposite collection state through tag 10003. The button's own selected
            // state changes only when a 10002 reply arrives in onEvent.
            boolean collect = collectionButton.isSelected();
            Bundle mBundle = new Bundle();
            mBundle.putString("videoPath", videoData.getFilePathSaveInDb());
            mBundle.putBoolean("setCollect", !collect);
            EventBus.getDefault().post(new PayerEvent(10003, mBundle));
        }

    }

    public Dialog loadingDialog;

    @Override
    public void onFileUnavailable(final String path) {
        if (onlineVideo) return;
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        videoView.invalidate();
        this.videoPath = path;

        try {
            videoView.post(() -> {
                synchronized (lock) {
                    videoView.setVideoPath(path);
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
    public void onTitleChanged(String title) {
    }


    /**
     * Pauses foreground playback on the package-scoped pause broadcast, saves the position, lets
     * the screen sleep and pins the controls. The broadcast is ignored while the service plays in
     * the background or when nothing is playing.
     */
    public class PlaybackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) return;
            String pauseAction = context.getPackageName() + ".PAUSE";

            String action;
            if ((action = intent.getAction()) == null) return;
            if (pauseAction.equals(action)) {
                if (MediaPlayerService.isPlayingInBackground.get()) return;
                if (videoView == null || !videoView.isPlaying()) return;

                videoView.pause();
                long pos = videoView.getCurrentPosition();
                VideoFileData currentFileData = PlaylistPlayer.getInstance(videoView.getContext()).currentFile;
                ListUtils.savePausePosition(videoView.getContext(), currentFileData, pos);
                controller.setKeepScreenOn(false);
                showControllerPersistent();
                return;
            }
            // Screen state changes need no handling here
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    break;
                case Intent.ACTION_USER_PRESENT:
                    break;
                case Intent.ACTION_SCREEN_ON:
                    break;
            }
        }
    }
}
