/*
 * Builds one swipe page for each item passed to start and keeps the videos among those items as
 * the player's playlist. onCreate reads the list and the source from the intent. It makes a
 * VideoFragment or a PhotoFragment for each item, giving it a one-based position and the count. It
 * then replaces PlaylistPlayer.playList with a single album of the videos. downloadVideo posts the
 * current page's item over EventBus, and a DownloadRecordEvent opens DownloadInfoActivity.
 */
package com.obsavel.ijkplayer_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.obsavel.ijkplayer_ui.bean.VideoAlbumData;
import com.obsavel.ijkplayer_ui.bean.VideoFileData;
import com.obsavel.ijkplayer_ui.event.DownloadRecordEvent;
import com.obsavel.ijkplayer_ui.event.VideoPhotoDownloadEvent;
import com.obsavel.ijkplayer_ui.view.CustomViewPager;
import com.obsavel.videodownload.mvvm.ui.activity.DownloadInfoActivity;

import app.player.PlaylistPlayer;
import app.player.source.DownloadSource;
import donwloader.fb.storysaver.fbdownloader.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Swipes through a list of photos and videos: a VideoFragment for each video, a PhotoFragment for
 * anything else. Favourites (PayerEvent 10001/10003) and downloads (VideoPhotoDownloadEvent) are
 * answered by MainActivity.
 */
public class VideoPhotoActivity extends AppCompatActivity {

    public ArrayList<VideoFileData> videoPhotoList;
    public DownloadSource downloadSource;
    public CustomViewPager viewPager;

    /**
     * Starting an activity from a context that is not an Activity, such as a Service or the
     * application, needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, ArrayList<VideoFileData> list, DownloadSource source) {
        Intent intent = new Intent(context, VideoPhotoActivity.class);
        intent.putParcelableArrayListExtra("intent_video_photo_list", list);
        intent.putExtra("intent_video_photo_source", source);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launch(Context context, ArrayList<VideoFileData> list, DownloadSource source) {
        start(context, list, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_photo);
        // Registered in onCreate and unregistered in onDestroy, so DownloadRecordEvent reaches
        // this activity for its whole life.
        EventBus.getDefault().register(this);
        videoPhotoList = getIntent().getParcelableArrayListExtra("intent_video_photo_list");
        downloadSource = (DownloadSource) getIntent().getSerializableExtra("intent_video_photo_source");
        // A missing list gives an empty pager. A missing source counts as DEFAULT, which turns the
        // download record off.
        if (videoPhotoList == null) videoPhotoList = new ArrayList<>();
        if (downloadSource == null) downloadSource = DownloadSource.DEFAULT;
        // Items from Instagram can be downloaded, so their pages offer the download record too.
        boolean showDownloadRecord = downloadSource != DownloadSource.DEFAULT;
        List<Fragment> fragments = new ArrayList<>();
        // The videos shown here are the player's playlist, so previous/next step through them.
        VideoAlbumData album = new VideoAlbumData();
        album.albumName = VideoPhotoActivity.class.getSimpleName();
        int count = videoPhotoList.size();
        for (int i = 0; i < count; i++) {
            VideoFileData data = videoPhotoList.get(i);
            // A single item shows no "n/count" title.
            int position = count > 1 ? i + 1 : 0;
            // Any type string containing "video" makes a video page. A null type, like any other
            // type, makes a photo page, and only video items join the album.
            if (data.type != null && data.type.contains("video")) {
                data.album = album.albumName;
                album.videoFileDatas.add(data);
                VideoFragment fragment = new VideoFragment();
                Bundle args = new Bundle();
                args.putParcelable("intent_video_photo_data", data);
                args.putInt("intent_video_photo_position", position);
                args.putInt("intent_video_photo_count", count);
                args.putBoolean("is_Show_Download_Record", showDownloadRecord);
                fragment.setArguments(args);
                fragments.add(fragment);
            } else {
                // Other items get the same data, position, count and flag through
                // PhotoFragment.newInstance.
                fragments.add(PhotoFragment.newInstance(data, position, count, showDownloadRecord));
            }
        }
        // The static playlist is replaced, not extended. Afterwards it holds only this album, for
        // example three videos when the list mixes three videos and two photos.
        PlaylistPlayer.playList = new ArrayList<>();
        PlaylistPlayer.playList.add(album);
        viewPager = findViewById(R.id.vpVideoPhoto);
        viewPager.setAdapter(new VideoPhotoPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * One page is built for each list entry, in list order, so the pager index is the list index;
     * an index past the end gives null.
     */
    public final VideoFileData currentItem() {
        int index = viewPager.getCurrentItem();
        return index < videoPhotoList.size() ? videoPhotoList.get(index) : null;
    }

    /** Downloads the page shown, through MainActivity's download path. */
    public final void downloadVideo() {
        VideoFileData data = currentItem();
        if (data == null) return;
        ArrayList<VideoFileData> list = new ArrayList<>();
        list.add(data);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("event_video_photo_download", list);
        // The source travels as its enum ordinal, so the receiver must map the number back by
        // position in DownloadSource.
        bundle.putInt("video_Photo_Data_From", downloadSource.ordinal());
        EventBus.getDefault().post(new VideoPhotoDownloadEvent(bundle));
    }

    /**
     * Photos take the same event path as videos.
     */
    public final void downloadPhoto() {
        downloadVideo();
    }

    /**
     * Runs on the main thread because it starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadRecordEvent event) {
        DownloadInfoActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
