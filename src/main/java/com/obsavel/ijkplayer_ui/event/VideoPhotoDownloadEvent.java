package com.obsavel.ijkplayer_ui.event;

import android.os.Bundle;

/** EventBus event asking MainActivity to download the files in its bundle ("event_video_photo_download", "video_Photo_Data_From"). */
public final class VideoPhotoDownloadEvent {
    public Bundle bundle;

    public VideoPhotoDownloadEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        return this.bundle;
    }
}
