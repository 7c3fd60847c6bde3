/*
 * Turns millisecond durations into clock strings, first truncating them to whole seconds.
 */
package app.media.file;

/**
 * 时间格式化工具类
 */
public final class TimeFormatUtil {

    /**
     * 时间格式化
     *
     * @param duration 需要格式化的时间
     * @return 返回字符串
     */
    public static final String formatDurationHms(long duration) {
        duration = duration / 1000;
        String c_time = "";

        // Hours appear only when non-zero and are padded below 10; minutes and seconds are always
        // two digits. For example, 3725000 ms is 3725 s, giving 01:02:05, while 65000 ms gives
        // 01:05.
        c_time += duration / 3600 >= 10 ? duration / 3600 + ":" :
                duration / 3600 > 0 ? ("0" + duration / 3600 + ":") : "";
        c_time += duration % 3600 / 60 >= 10 ? duration % 3600 / 60 : ("0" + duration % 3600 / 60);

        c_time += ":";

        c_time += duration % 60 >= 10 ? duration % 60 : ("0" + duration % 60);
        return c_time;
    }


    public static final String formatDurationMs(long duration) {
        duration = duration / 1000;
        String c_time = "";
        // Minutes are not wrapped at 60, so 3725000 ms gives 62:05.
        c_time += duration / 60 >= 10 ? duration / 60 : ("0" + duration / 60);

        c_time += ":";

        c_time += duration % 60 >= 10 ? duration % 60 : ("0" + duration % 60);
        return c_time;
    }
}
