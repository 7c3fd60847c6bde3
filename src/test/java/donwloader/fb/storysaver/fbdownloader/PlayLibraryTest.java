package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.obsavel.videodownload.mvvm.ui.fragment.PlayFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The main screen's fifth tab: the library lists each kind of file of the phone's media store, by date and by name,
 * and plays one; two added to favourites from the more-popup are listed on the favourites page, and one is removed.
 */
@RunWith(AppRunner.class)
public class PlayLibraryTest {
    /** The phone's media store: Robolectric's fake, whose video, images and audio tables (unlike Android's) answer every file. */
    static class MediaStoreTables extends ContentProvider {
        final ContentProvider files = Robolectric.setupContentProvider(FakeMediaProvider.class, "media.files");
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            List<String> path = uri.getPathSegments(); // external/video/media (a table) or external/video/media/7 (a file)
            if (path.size() == 3) where = (where == null ? "" : "(" + where + ") and ") + "mime_type like '" + path.get(1).replace("images", "image") + "/%'";
            return files.query(uri, columns, where, args, order);
        }
        public String getType(Uri uri) { return files.getType(uri); }
        public Uri insert(Uri uri, ContentValues values) { return files.insert(uri, values); }
        public int delete(Uri uri, String where, String[] args) { return files.delete(uri, where, args); }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return files.update(uri, values, where, args); }
    }

    /** A file another app saved in the media store. */
    static void put(Application app, Uri table, String dir, String name, String mime, long modifiedSeconds) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, modifiedSeconds);
        Uri uri = app.getContentResolver().insert(table, values);
        try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            new FileOutputStream(file).close();
        }
    }

    /** Lets the loads (on background threads) end and their results reach the screen. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The rows a page of the library shows (date headers have no name). */
    static List<View> rows(PlayFragment play, int page) {
        RecyclerView list = ((Fragment) play.fragments.get(page)).getView().findViewById(R.id.rvRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(page == 1 ? R.id.tvItemMyFavoriteName : R.id.tvItemPlayerViewName);
            if (name != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A finger pulls the list down: the refresh listener the page set runs (Robolectric doesn't end the spinner's animation that calls it). */
    static void pull(View refresh) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
    }

    static List<String> names(PlayFragment play, int page) {
        List<String> names = new ArrayList<>();
        for (View row : rows(play, page)) {
            names.add(((TextView) row.findViewById(page == 1 ? R.id.tvItemMyFavoriteName : R.id.tvItemPlayerViewName)).getText().toString());
        }
        return names;
    }

    @Test
    public void libraryListsSortsAndPlaysAndFavouritesAddAndRemove() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreTables());
        put(app, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/", "b_clip.mp4", "video/mp4", 1600000300L);
        put(app, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/", "c_photo.jpg", "image/jpeg", 1600000100L);
        put(app, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", "a_song.mp3", "audio/mpeg", 1600000200L);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.llTabPlay).performClick();
        idle();
        PlayFragment play = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PlayFragment) play = (PlayFragment) f;

        // pages: all, favourites, video, image, audio; by date (oldest first), then by name
        assertEquals(Arrays.asList("c_photo.jpg", "a_song.mp3", "b_clip.mp4"), names(play, 0));
        assertEquals(Arrays.asList("b_clip.mp4"), names(play, 2));
        assertEquals(Arrays.asList("c_photo.jpg"), names(play, 3));
        assertEquals(Arrays.asList("a_song.mp3"), names(play, 4));
        // the choice of the sort dialog (which the app lacks: nothing writes sort_type), then a pull to refresh
        app.getSharedPreferences("video_download_info", 0).edit().putInt("sort_type", 1).apply();
        pull(((Fragment) play.fragments.get(0)).getView().findViewById(R.id.srlRefresh));
        assertEquals(Arrays.asList("a_song.mp3", "b_clip.mp4", "c_photo.jpg"), names(play, 0));

        // tap the clip: the viewer opens on it
        rows(play, 0).get(1).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("com.obsavel.ijkplayer_ui.VideoPhotoActivity", viewer.getComponent().getClassName());
        ArrayList<VideoFileData> list = viewer.getParcelableArrayListExtra("intent_video_photo_list");
        assertEquals("b_clip.mp4", list.get(0).name);

        // add the clip and the photo to favourites from the more-popup; remove the clip from the favourites page
        for (int i : new int[]{1, 2}) {
            rows(play, 0).get(i).findViewById(R.id.llItemPlayerViewMore).performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.llPopPlayerMoreAddFavorite).performClick();
            idle();
        }
        assertEquals(Arrays.asList("b_clip.mp4", "c_photo.jpg"), names(play, 1));
        rows(play, 1).get(0).findViewById(R.id.ivItemMyFavoriteCollection).performClick();
        idle();
        assertEquals(Arrays.asList("c_photo.jpg"), names(play, 1));
    }
}
