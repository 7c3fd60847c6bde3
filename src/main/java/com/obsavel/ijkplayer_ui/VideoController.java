/*
 * Shows playback controls for a MediaController.MediaPlayerControl and keeps them in step with the
 * player. IjkVideoView.setMediaController passes the player in through setMediaPlayer, and a tap
 * on the video calls toggle. show and hide switch this view together with the optional action bar,
 * the top panel and the views added with addControlView. While the controls show, a runnable reads
 * the position and play state again every 500 ms. A posted hide closes the controls after a
 * timeout, and each interaction restarts that timeout.
 */
package com.obsavel.ijkplayer_ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import donwloader.fb.storysaver.fbdownloader.R;

/**
 * The media controller of VideoPlayerActivity and VideoFragment: play/pause, previous/next,
 * aspect ratio, lock, and a seek bar on a 0..1000 scale. Views added with addControlView (and the
 * action bar or top panel) show and hide with it.
 */
public class VideoController extends FrameLayout {

    /** Whether playback should run; the screens start or pause the view by it. */
    public boolean isPlaying = true;
    /**
     * Flipped by the lock button; while true, show keeps the action bar, the top panel and the
     * added views hidden.
     */
    public boolean isLocked;
    /**
     * True from show until hide; toggle chooses between them by it, and progressRunnable posts
     * itself again only while it holds.
     */
    public boolean isShowing;
    public TextView currentTimeText;
    public TextView endTimeText;
    public SeekBar progressBar;
    public View playButton, previousButton, nextButton, fullScreenButton, lockButton, controlPanel;

    /**
     * Normally the IjkVideoView that called setMediaPlayer; while null, clicks and seeks do
     * nothing and the progress is not refreshed.
     */
    private MediaController.MediaPlayerControl player;
    private ActionBar actionBar;
    private View topPanel;
    private final List<View> controlViews = new ArrayList<>();
    private OnClickListener mOnLockButtonListener;
    /**
     * True while the user holds the seek bar thumb, so the periodic refresh does not move the
     * thumb under the finger.
     */
    private boolean dragging;

    private final Runnable hideRunnable = this::hide;
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!dragging) setProgress();
            updatePlayButton();
            if (isShowing) postDelayed(this, 500);
        }
    };

    public VideoController(Context context) {
        this(context, null);
    }

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_controller_layout, this, true);
        controlPanel = findViewById(R.id.controllerPanel);
        playButton = findViewById(R.id.controllerPlay);
        previousButton = findViewById(R.id.controllerPrevious);
        nextButton = findViewById(R.id.controllerNext);
        fullScreenButton = findViewById(R.id.controllerFullScreen);
        lockButton = findViewById(R.id.controllerLock);
        currentTimeText = findViewById(R.id.controllerCurrentTime);
        endTimeText = findViewById(R.id.controllerEndTime);
        progressBar = findViewById(R.id.controllerProgress);
        // The bar counts thousandths of the duration, not milliseconds, so a video of any length
        // uses the same scale.
        progressBar.setMax(1000);
        // The isPlaying field is updated as well, so the screens that read it keep the user's
        // choice; the controls then stay for 5 s.
        playButton.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) {
                player.pause();
                isPlaying = false;
            } else {
                player.start();
                isPlaying = true;
            }
            updatePlayButton();
            show(5000);
        });
        lockButton.setOnClickListener(v -> {
            isLocked = !isLocked;
            lockButton.setSelected(isLocked);
            // Only the panel is hidden here; show(5000) then applies the lock to the action bar,
            // the top panel and the added views.
            controlPanel.setVisibility(isLocked ? GONE : VISIBLE);
            if (mOnLockButtonListener != null) mOnLockButtonListener.onClick(v);
            show(5000);
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates made by setProgress arrive with fromUser false and must not seek the
                // player again.
                if (!fromUser || player == null) return;
                // The product is computed as a long. A one-hour video (3,600,000 ms) at progress
                // 1000 gives 3,600,000,000, which is past int range; after the division the
                // result, 3,600,000, fits in an int again.
                int position = (int) ((long) player.getDuration() * progress / 1000);
                player.seekTo(position);
                currentTimeText.setText(stringForTime(position));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                // The controls stay up with no auto-hide for the whole drag; releasing the thumb
                // restarts the 5 s timer.
                show(Integer.MAX_VALUE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                show(5000);
            }
        });
        // The controller starts hidden, with isShowing false, until the first show or tap.
        setVisibility(GONE);
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
    }

    public void setSupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setSupportActionBar(View topPanel) {
        this.topPanel = topPanel;
    }

    public void addControlView(View view) {
        controlViews.add(view);
    }

    public void setmFullScreenListener(OnClickListener listener) {
        fullScreenButton.setOnClickListener(listener);
    }

    public void setmNextListener(OnClickListener listener) {
        nextButton.setOnClickListener(listener);
    }

    public void setmPreviousListener(OnClickListener listener) {
        previousButton.setOnClickListener(listener);
    }

    /**
     * The listener runs after isLocked has flipped, so it can read the new state.
     */
    public void setmOnLockButtonListener(OnClickListener listener) {
        mOnLockButtonListener = listener;
    }

    /** Third-party (online) videos have no playlist, so their previous/next buttons are hidden. */
    public void setEnablePreviousNextBtn(boolean thirdParty) {
        previousButton.setVisibility(thirdParty ? GONE : VISIBLE);
        nextButton.setVisibility(thirdParty ? GONE : VISIBLE);
    }

    /** Shows the controls; they hide after timeout ms, or stay with Integer.MAX_VALUE. */
    public void show(int timeout) {
        isShowing = true;
        setVisibility(VISIBLE);
        // The visibility for the surrounding views: hidden while locked, visible otherwise.
        int others = isLocked ? GONE : VISIBLE;
        if (actionBar != null) {
            if (isLocked) actionBar.hide(); else actionBar.show();
        }
        if (topPanel != null) topPanel.setVisibility(others);
        for (View view : controlViews) view.setVisibility(others);
        updatePlayButton();
        setProgress();
        // Old callbacks are removed before new ones are posted, so repeated calls keep a single
        // refresh loop and at most one pending hide. A timeout of zero or less, like
        // Integer.MAX_VALUE, schedules no hide.
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        if (timeout > 0 && timeout != Integer.MAX_VALUE) postDelayed(hideRunnable, timeout);
    }

    public void hide() {
        isShowing = false;
        setVisibility(GONE);
        if (actionBar != null) actionBar.hide();
        if (topPanel != null) topPanel.setVisibility(GONE);
        for (View view : controlViews) view.setVisibility(GONE);
        removeCallbacks(progressRunnable);
    }

    public void toggle() {
        if (isShowing) hide(); else show(5000);
    }

    private void updatePlayButton() {
        // Selected means playing; when the play button is a TextView, its text switches between
        // the pause and play strings.
        playButton.setSelected(player != null && player.isPlaying());
        if (playButton instanceof TextView) {
            ((TextView) playButton).setText(playButton.isSelected() ? R.string.player_pause : R.string.player_play);
        }
    }

    private void setProgress() {
        if (player == null) return;
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // A duration of zero or less (IjkVideoView reports -1 before it is prepared) leaves the
        // bar where it is. For example, 30,000 ms of 120,000 ms gives 250.
        if (duration > 0) progressBar.setProgress((int) (1000L * position / duration));
        currentTimeText.setText(stringForTime(position));
        // A negative duration shows as 00:00.
        endTimeText.setText(stringForTime(Math.max(duration, 0)));
    }

    /** 75000 ms gives "01:15"; an hour or more gives "1:01:15". */
    public String stringForTime(int timeMs) {
        // Integer division drops the milliseconds, so 75,999 ms still shows as 01:15.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
