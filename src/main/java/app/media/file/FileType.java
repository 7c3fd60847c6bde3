package app.media.file;

/**
 * 文件类型枚举
 */
public enum FileType {
    // 文件类型枚举：1-图片 2-视频 3-音频 0-其他
    FILE_TYPE_IMAGE(1),
    FILE_TYPE_VIDEO(2),
    FILE_TYPE_AUDIO(3),
    FILE_TYPE_OTHER(0);

    /**
     * ordinal() follows declaration order, not these numeric codes.
     */
    FileType(int value) {
    }
}
