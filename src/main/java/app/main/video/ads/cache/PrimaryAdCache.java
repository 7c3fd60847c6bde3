package app.main.video.ads.cache;

/**
 * The home slot's cached ad. Nothing in the tree fills it; MainActivity.onDestroy clears it.
 */
public class PrimaryAdCache {
    public static Object cachedAd;
}
