/*
 * Drives the full-screen video player and then the photo/video viewer under Robolectric, using
 * tiny mp4 files that video() writes into the app's files directory. Each screen is opened the way
 * the app opens it: a static launch or start method fires an intent from a plain caller activity,
 * and the test builds the activity from that captured intent. Playback time moves only when the
 * main looper's clock is advanced, and the test checks positions against that clock. The viewer
 * part registers a share target in the package manager before starting, then checks the chooser,
 * the current file of the PlaylistPlayer singleton, and which fragments remain after the activity
 * is recreated.
 */
package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obsavel.ijkplayer_ui.VideoPhotoActivity;
import com.obsavel.ijkplayer_ui.VideoPhotoPagerAdapter;
import com.obsavel.ijkplayer_ui.VideoPlayerActivity;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;

import androidx.fragment.app.Fragment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.player.PlaylistPlayer;
import app.player.source.DownloadSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * A downloaded video plays full screen: it advances, pauses, seeks by a swipe, and night mode dims the window;
 * the photo/video viewer swipes, shares through the chooser, steps to the next video of its list and, turned
 * sideways, keeps only its own pages.
 */
@RunWith(AppRunner.class)
public class PlayerTest {

    static VideoFileData video(Application app, String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        // The buffer is filled exactly: a 4-byte length and 4-byte tag for the outer box, the same
        // for the inner one, then five 4-byte ints, which makes 36. The inner length 28 is the
        // total 36 minus the outer box's 8-byte header.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // moov/mvhd: a time scale of 1000 a second, 60000 units long, read by the phone's media decoder
            out.write(ByteBuffer.allocate(36).putInt(36).put("moov".getBytes(StandardCharsets.US_ASCII)).putInt(28)
                    .put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(60000).array());
        }
        // videoId is set to the file name, so two files built here have distinct ids only if their
        // names differ.
        VideoFileData data = new VideoFileData();
        data.path = file.getPath();
        data.name = name;
        data.type = "video/mp4";
        data.videoId = name;
        return data;
    }

    /**
     * Sends one horizontal gesture at y 500: a down at time t, five moves 20 ms apart that each
     * cover a fifth of the distance, and an up at t+120. For example, 100 to 700 gives moves at x
     * 220, 340, 460, 580 and 700.
     */
    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, 500, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 500, 0));
    }

    @Test
    public void videoPlaysPausesSeeksDimsAndTheViewerSharesAndStepsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The screen that opens the player (MainActivity or the link page in the app).
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only fires an intent on the caller; the player exists once that captured intent
        // is built into an activity on the next two lines.
        VideoPlayerActivity.launch(caller, video(app, "clip.mp4"));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // Three simulated seconds of playback should put the position near 3000 ms; the check
        // below allows 100 ms of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(activity.videoView.isPlaying());
        int position = activity.videoView.getCurrentPosition();
        assertTrue("position " + position, position >= 2900);
        TextView play = activity.findViewById(R.id.controllerPlay);
        // The button's label names the action a tap would take, so it reads Pause while the video
        // plays.
        assertEquals("Pause", play.getText().toString());

        play.performClick();
        assertFalse(activity.videoView.isPlaying());
        assertEquals("Play", play.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // While paused the position must stay exactly where it was, even though two more simulated
        // seconds pass.
        assertEquals(position, activity.videoView.getCurrentPosition());

        swipe(activity.videoView, 100, 700);
        shadowOf(Looper.getMainLooper()).idle();
        // A 600-pixel swipe to the right has to seek forward by more than four seconds from the
        // paused position.
        assertTrue(activity.videoView.getCurrentPosition() > position + 4000);
        play.performClick();
        assertTrue(activity.videoView.isPlaying());
        assertEquals("Pause", play.getText().toString());

        activity.findViewById(R.id.nightModeIv).performClick();
        // Night mode sets the window's brightness to 0.2, compared here with a tolerance of 0.001.
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        activity.finish();

        // The viewer on a photo and two videos: swipe to the first video, share it, step to the next.
        File photo = new File(app.getFilesDir(), "photo.jpg");
        // An empty file is enough for the photo page; only its path and type are set, and its name
        // and videoId stay unset.
        new FileOutputStream(photo).close();
        VideoFileData image = new VideoFileData();
        image.path = photo.getPath();
        image.type = "image/jpeg";
        VideoFileData first = video(app, "first.mp4"), second = video(app, "second.mp4");
        // Another app on the phone takes shared videos.
        ComponentName target = new ComponentName("com.example.chat", "com.example.chat.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
        VideoPhotoActivity.start(caller, new ArrayList<>(Arrays.asList(image, first, second)), DownloadSource.DEFAULT);
        ActivityController<VideoPhotoActivity> viewerScreen = Robolectric.buildActivity(VideoPhotoActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        VideoPhotoActivity viewer = viewerScreen.get();
        // Page 1 is first.mp4, since the list passed to start holds the photo at index 0; one idle
        // second lets that page get created.
        viewer.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The adapter's item 1 is the fragment for first.mp4, and its view holds that page's share
        // and next buttons.
        View page = ((VideoPhotoPagerAdapter) viewer.viewPager.getAdapter()).getItem(1).getView();

        page.findViewById(R.id.ivVideoShare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        page.findViewById(R.id.controllerNext).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The PlaylistPlayer instance is looked up from the application, so the current file that
        // the next button moved to is read there rather than from the page.
        assertEquals(second.path, PlaylistPlayer.getInstance(app).currentFile.path);

        // Turned sideways, the viewer holds only its own pages: none restored from before stays beside them.
        viewer = viewerScreen.recreate().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VideoPhotoPagerAdapter pages = (VideoPhotoPagerAdapter) viewer.viewPager.getAdapter();
        // Every fragment placed in the pager's container must either be detached or be one of the
        // adapter's three items; a fragment left from before the recreate and still attached fails
        // the check.
        for (Fragment shown : viewer.getSupportFragmentManager().getFragments()) {
            if (shown.getId() == R.id.vpVideoPhoto) {
                assertTrue(shown.isDetached() || Arrays.asList(pages.getItem(0), pages.getItem(1), pages.getItem(2)).contains(shown));
            }
        }
    }
}
