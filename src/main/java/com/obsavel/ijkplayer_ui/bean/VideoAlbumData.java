package com.obsavel.ijkplayer_ui.bean;

import java.util.ArrayList;
import java.util.List;

/** One album (bucket) of the play list: its name and its files. */
public class VideoAlbumData {
    public String albumName;
    public List<VideoFileData> videoFileDatas = new ArrayList<>();
}
