package app.download;

import android.content.Context;

import com.obsavel.maincomponent.app.VideoDownApplication;

import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.player.source.DownloadSource;

/**
 * Logs analytics events when a download starts, choosing the event names from the download source.
 */
public final class DownloadLogListener extends f.h.a.h.k.b {

   public boolean isRunning;
   /**
    * The application context is read once, when the listener is constructed.
    */
   public Context context = VideoDownApplication.instance;
   public String tag = "";
    public DownloadSource source;
    public Integer index;


    public DownloadLogListener(DownloadSource videoPhotoDataFromEnum, Integer index) {
        super();
        this.source = videoPhotoDataFromEnum;
        this.index = index;
    }

    // 掩码第二位表示 index 使用默认值 null
    public DownloadLogListener(DownloadSource videoPhotoDataFromEnum, Integer num, int mask) {
        // Only bit value 2 of mask matters. Mask 2 or 3 passes a null index, while mask 0 or 1
        // keeps num.
        this(videoPhotoDataFromEnum, (mask & 2) != 0 ? (Integer) null : num);
    }

    public DownloadLogListener() {
    }

    @Override
    public void a(f.h.a.c task) {
        isRunning = false;
    }

    @Override
    public void a(f.h.a.c task, int blockIndex, int method, Map<String, List<String>> responseHeaders) {
    }

    @Override
    public void b(f.h.a.c task, int blockIndex, Map<String, List<String>> requestHeaders) {
    }

    /**
     * These three events are logged on every call, even when source is null. The source-specific
     * events follow them.
     */
    public final void logDownloadStart() {
        AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "开始下载");
        AnalyticsTracker.getInstance(context).logEvent("开始下载插屏广告触发", "开始下载插屏广告触发");
        AnalyticsTracker.getInstance(context).logEvent("工作室广告触发", "工作室广告触发");
        DownloadSource downloadSource = source;
        if (downloadSource != null) {
            // Branches on the enum ordinal, so reordering DownloadSource constants changes which
            // events are logged. Cases 0 to 6 each log a labelled DOWNLOAD_START plus
            // DOWNLOAD_START_INS.
            switch (downloadSource.ordinal()) {
                case 0:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(DEFAULT)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 1:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(FEED)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 2:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(STORY )");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 3:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(IGTV)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 4:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(IMAGE)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 5:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(LABEL)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 6:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START", "下载开始(SAVE)");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    break;
                case 7:
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START_INS", "URL_DOWNLOAD_START_INS");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_INS", "INS开始下载");
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START", "URL开始下载");
                    break;

                case 8:
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START_FB", "URL_DOWNLOAD_START_FB");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_FB", "FB开始下载");
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START", "URL开始下载");
                    break;

                // Unlike cases 7, 8 and 10, this case logs no per-platform DOWNLOAD_START event.
                case 9:
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START_TWITTER", "URL_DOWNLOAD_START_TWITTER");
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START", "URL开始下载");
                    break;
                case 10:
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START_TIKTOK", "URL_DOWNLOAD_START_TIKTOK");
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_TIKTOK", "TIKTOK开始下载");
                    AnalyticsTracker.getInstance(context).logEvent("URL_DOWNLOAD_START", "URL开始下载");
                    break;
                // Logs only DOWNLOAD_START_FB, without URL_DOWNLOAD_START. Ordinals above 11 add
                // nothing beyond the three events above.
                case 11:
                    AnalyticsTracker.getInstance(context).logEvent("DOWNLOAD_START_FB", "FB开始下载");
                    break;
                default:
                    break;
            }
        }
    }
}
