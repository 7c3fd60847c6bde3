package app.player.source;

/**
 * Where a download comes from. TaskDispatcher and DownloadLogListener switch on the ordinal, so the
 * order of the constants is fixed.
 */
public enum DownloadSource {
    DEFAULT, FEED, STORY, IGTV, IMAGE, LABEL, SAVE, URL_INS, URL_FB, URL_TWITTER, URL_TIKTOK, FB
}
