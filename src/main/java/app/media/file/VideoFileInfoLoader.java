/*
 * Builds a VideoFileData record for a media file on disk: name, size, path, modification time, a
 * yyyy.MM.dd date, the MIME type from MediaFileUtils and, optionally, a duration. The duration
 * comes from MediaMetadataRetriever, except for audio on vivo devices, where a MediaPlayer is
 * prepared instead. Failures while reading the type or the duration are caught, so callers get a
 * record in every case, with those fields possibly left at their defaults. INSTANCE holds no
 * state.
 */
package app.media.file;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;

import com.obsavel.ijkplayer_ui.bean.VideoFileData;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.text.StringsKt;

/**
 * 视频文件信息加载器
 * 进行视频文件读取处理，获取视频文件信息
 */
public final class VideoFileInfoLoader {

    public static final VideoFileInfoLoader INSTANCE = new VideoFileInfoLoader();

    public final VideoFileData buildVideoFileData(File file, boolean checkDuration) {
        VideoFileData videoFileData = new VideoFileData();
        String videoFileName = file.getName();
        videoFileData.name = videoFileName;
        long videoFileSize = file.length();
        videoFileData.size = videoFileSize;
        String videoFilePath = file.getPath();
        videoFileData.path = videoFilePath;
        long lastModified = file.lastModified();
        videoFileData.lastModified = lastModified;
        // Formats lastModified in the device time zone with a fixed Locale.CHINA.
        String videoFileDate = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(file.lastModified()));
        videoFileData.date = videoFileDate;
        try {
            String type = MediaFileUtils.getMimeType(file.getName());
            videoFileData.type = type;
            // With checkDuration false, no media probing happens at all. Type matching is by
            // substring, so any MIME type containing video goes to getVideoDuration, and a null
            // type fails here and lands in the catch below.
            if (checkDuration) {
                if (StringsKt.contains((CharSequence) type, (CharSequence) "video", false)) {
                    videoFileData.duration = getVideoDuration(file.getPath());
                } else {
                    String substring = videoFileData.type;
                    if (StringsKt.contains((CharSequence) substring, (CharSequence) "audio", false)) {
                        // Only when Build.MANUFACTURER is exactly vivo is audio length read
                        // through MediaPlayer; on other devices audio takes the same retriever
                        // path as video.
                        if ("vivo".equals(Build.MANUFACTURER)) {
                            long dur = 0L;
                            String path = file.getPath();
                            // An empty path skips the player and records 0. An IOException from
                            // setDataSource or prepare also leaves dur at 0. The finally block
                            // stops, resets and releases the player on both outcomes.
                            if (path != null && (path.length() == 0 ? 1 : 0) == 0) {
                                MediaPlayer player = new MediaPlayer();
                                try {
                                    player.setDataSource(path);
                                    player.prepare();
                                    dur = player.getDuration();
                                } catch (IOException error) {
                                    String vivoError = error.toString();
                                } finally {
                                    player.stop();
                                    player.reset();
                                    player.release();
                                }
                            }
                            videoFileData.duration = dur;
                        } else {
                            videoFileData.duration = getVideoDuration(file.getPath());
                        }
                    }
                }
            }
        } catch (Exception error) {
            // Errors are swallowed so the record is still returned. Fields set before the try, and
            // videoId below, are filled regardless.
            String buildError = error.toString();
        }
        // videoId is just the file path, so two records built for the same path share an ID.
        String videoFileId = file.getPath();
        videoFileData.videoId = videoFileId;
        return videoFileData;
    }

    /**
     * Returns the metadata value parsed as a long. It returns 0 when that value is null or blank,
     * when parsing fails, or when the retriever throws, since exceptions are caught here despite
     * the throws clause. The retriever is released in finally, including after a successful
     * return.
     */
    public final long getVideoDuration(String filePath) throws IOException {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(9);
            return duration == null || kotlin.text.StringsKt.isBlank(duration) ? 0 : Long.parseLong(duration);
        } catch (Exception error) {
            String durationError = error.toString();
        } finally {
            if (retriever != null) {
                retriever.release();
            }
        }
        return 0L;
    }
}
