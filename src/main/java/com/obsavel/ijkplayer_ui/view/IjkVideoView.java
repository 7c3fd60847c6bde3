/*
 * Plays one URI at a time in an IjkMediaPlayer and draws it on a child render view that onMeasure
 * sizes for the chosen aspect ratio. setVideoURI opens a new player and prepares it
 * asynchronously. Calls to start and seekTo made before preparation are remembered and applied in
 * the prepared callback. Whichever of the player and the drawing surface appears second attaches
 * them to each other, so layout and opening may happen in either order. enterBackground lends the
 * player to MediaPlayerService, and release then leaves that player alive.
 */
package com.obsavel.ijkplayer_ui.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.obsavel.ijkplayer_ui.VideoController;
import com.obsavel.ijkplayer_ui.service.MediaPlayerService;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player's video view (after ijkplayer's sample widget): an IjkMediaPlayer drawn on a
 * SurfaceView or TextureView, aspect ratios, swipe gestures, and the hand-over of the player to
 * MediaPlayerService for background play.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {

    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;
    public static final int AR_ASPECT_WRAP_CONTENT = 2;
    public static final int AR_MATCH_PARENT = 3;
    public static final int AR_16_9_FIT_PARENT = 4;
    public static final int AR_4_3_FIT_PARENT = 5;
    /**
     * The cycle order of toggleAspectRatio; aspectRatioIndex indexes this array and starts at 0,
     * fit parent.
     */
    private static final int[] ALL_ASPECT_RATIOS = {AR_ASPECT_FIT_PARENT, AR_ASPECT_FILL_PARENT,
            AR_ASPECT_WRAP_CONTENT, AR_MATCH_PARENT, AR_16_9_FIT_PARENT, AR_4_3_FIT_PARENT};

    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;

    /** Swipes on the video: brightness on the left half, volume on the right, seek sideways. */
    public interface OnGestureMoveListener {
        void onLeftSwipeUpOrDown(boolean isUp);

        void onRightSwipeUpOrDown(boolean isUp);

        void onSwipeLeftOrRight(boolean isLeft, float velocity);

        void onActionDown();

        void onActionDone();
    }

    private IMediaPlayer mediaPlayer;
    private Uri uri;
    /**
     * Set in the prepared callback and cleared on release. start, pause, seekTo and the position
     * getters act on the player only while it is set.
     */
    private boolean prepared;
    /**
     * The wish to play: start sets it; pause, completion and errors clear it; the prepared
     * callback starts playback when it is set.
     */
    private boolean startWhenPrepared;
    /**
     * A seek requested before preparation, in ms; 0 means none, which is also where playback
     * begins.
     */
    private int seekWhenPrepared;
    private int aspectRatioIndex;
    private int videoWidth, videoHeight;
    private int render;
    private View renderView;
    /**
     * surface (TextureView) or surfaceHolder (SurfaceView) is non-null while the render view has a
     * drawing target; openVideo attaches whichever one exists.
     */
    private Surface surface;
    private SurfaceHolder surfaceHolder;
    private VideoController mediaController;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private OnGestureMoveListener gestureMoveListener;
    private final GestureDetector gestureDetector;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (gestureMoveListener != null) gestureMoveListener.onActionDown();
                // Returning true on down is what makes the detector deliver the scroll or tap that
                // follows.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mediaController != null) mediaController.toggle();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (gestureMoveListener == null || e1 == null) return false;
                // The dominant axis since the press picks the gesture. distanceX is the previous
                // position minus the new one, so a positive value means the finger moves left, and
                // a positive distanceY means it moves up. The second argument is the total
                // horizontal distance since the press, in pixels.
                if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
                    gestureMoveListener.onSwipeLeftOrRight(distanceX > 0, e2.getX() - e1.getX());
                } else if (e1.getX() < getWidth() / 2f) {
                    gestureMoveListener.onLeftSwipeUpOrDown(distanceY > 0);
                } else {
                    gestureMoveListener.onRightSwipeUpOrDown(distanceY > 0);
                }
                return true;
            }
        });
        setRender(RENDER_SURFACE_VIEW);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector has no callback for the end of a gesture, so lifting or cancelling is
        // reported here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureMoveListener != null) {
            gestureMoveListener.onActionDone();
        }
        return handled || super.onTouchEvent(event);
    }

    public void setOnGestureMoveListener(OnGestureMoveListener listener) {
        gestureMoveListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setMediaController(VideoController controller) {
        mediaController = controller;
        controller.setMediaPlayer(this);
    }

    /** 1 draws on a SurfaceView, 2 on a TextureView. */
    public void setRender(int render) {
        // The constructor's call always builds a view because none exists yet; a later call with
        // the same mode does nothing.
        if (this.render == render && renderView != null) return;
        this.render = render;
        if (renderView != null) removeView(renderView);
        if (render == RENDER_TEXTURE_VIEW) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    // A player opened before the texture existed gets its output here.
                    surface = new Surface(texture);
                    if (mediaPlayer != null) mediaPlayer.setSurface(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    if (mediaPlayer != null) mediaPlayer.setSurface(null);
                    if (surface != null) surface.release();
                    surface = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            renderView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // Kept so that openVideo can attach a player created after the surface.
                    surfaceHolder = holder;
                    if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    surfaceHolder = null;
                    if (mediaPlayer != null) mediaPlayer.setDisplay(null);
                }
            });
            renderView = surfaceView;
        }
        // Index 0 puts the video under any other children, and centring keeps a resized render
        // view in the middle.
        addView(renderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A pending seek from the previous video must not carry over.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (uri == null) return;
        // release(false) keeps startWhenPrepared, so a new video opened while playback was wanted
        // starts by itself once ready.
        release(false);
        prepared = false;
        IjkMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        // The order matters: the listener sees the prepared player first, then the pending seek is
        // applied, then playback starts if wanted. requestLayout lets onMeasure use the new video
        // size.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            if (seekWhenPrepared != 0) seekTo(seekWhenPrepared);
            if (startWhenPrepared) start();
            requestLayout();
        });
        player.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        });
        player.setOnCompletionListener(mp -> {
            startWhenPrepared = false;
            if (mediaController != null) mediaController.show(5000);
            if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
        });
        // An error drops the pending start; returning true marks the error as handled.
        player.setOnErrorListener((mp, what, extra) -> {
            startWhenPrepared = false;
            return true;
        });
        try {
            // A URI with no scheme or with file: is read by its path; other schemes, such as
            // content: or http:, go through the Context-based overload.
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                player.setDataSource(uri.getPath());
            } else {
                player.setDataSource(getContext(), uri);
            }
            if (surfaceHolder != null) player.setDisplay(surfaceHolder);
            else if (surface != null) player.setSurface(surface);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        // Called before preparation, this only sets the flag, and the prepared callback starts
        // playback.
        if (mediaPlayer != null && prepared) mediaPlayer.start();
        startWhenPrepared = true;
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
        startWhenPrepared = false;
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        // Returns -1 before preparation; VideoController skips the progress bar while the duration
        // is not positive.
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getDuration() : -1;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    /** Steps to the next aspect ratio and returns it. */
    public int toggleAspectRatio() {
        // Wraps after the last entry: from 4:3 (index 5) it goes back to fit parent (index 0).
        aspectRatioIndex = (aspectRatioIndex + 1) % ALL_ASPECT_RATIOS.length;
        requestLayout();
        return ALL_ASPECT_RATIOS[aspectRatioIndex];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until the video size is known, the render view keeps the full size that super.onMeasure
        // gave it; AR_MATCH_PARENT keeps that size too.
        if (renderView == null || videoWidth <= 0 || videoHeight <= 0) return;
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        int ar = ALL_ASPECT_RATIOS[aspectRatioIndex];
        if (ar == AR_MATCH_PARENT || width == 0 || height == 0) return;
        // The 16:9 and 4:3 modes force that ratio; the other modes use the video's own width over
        // height.
        float videoRatio = ar == AR_16_9_FIT_PARENT ? 16f / 9 : ar == AR_4_3_FIT_PARENT ? 4f / 3 : (float) videoWidth / videoHeight;
        int w, h;
        // Wrap content caps width and height separately at the view's size, so a 1920x1080 video
        // in a 1080x1920 view becomes 1080x1080.
        if (ar == AR_ASPECT_WRAP_CONTENT) {
            w = Math.min(videoWidth, width);
            h = Math.min(videoHeight, height);
        } else if ((ar == AR_ASPECT_FILL_PARENT) == (videoRatio > (float) width / height)) {
            h = height;
            w = (int) (height * videoRatio);
        } else {
            w = width;
            h = (int) (width / videoRatio);
        }
        renderView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    /** Hands the playing player to MediaPlayerService, which keeps it when this view goes. */
    public void enterBackground() {
        // MediaPlayerService first stops and releases any other player it held. From then on,
        // release skips this player because the service holds it.
        MediaPlayerService.setMediaPlayer(mediaPlayer);
    }

    /**
     * Stops and releases whatever player the service holds, and leaves the service holding none.
     */
    public void stopBackgroundPlay() {
        MediaPlayerService.setMediaPlayer(null);
    }

    /**
     * Unlike release, this stops and releases the player even while the service holds it, and it
     * forgets any pending start.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
            startWhenPrepared = false;
        }
    }

    /** Releases the player unless MediaPlayerService holds it; clearTargetState also forgets a pending start. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            if (mediaPlayer != MediaPlayerService.mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            // The reference is dropped either way, so this view no longer drives a player it lent
            // to the service.
            mediaPlayer = null;
            prepared = false;
            if (clearTargetState) startWhenPrepared = false;
        }
    }
}
