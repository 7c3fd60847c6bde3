package com.obsavel.ijkplayer_ui.event;

/** EventBus event: the download records changed. */
public final class DownloadRecordEvent {
}
