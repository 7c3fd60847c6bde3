package app.main.video.ads.cache;

/**
 * The studio slot's cached ad. Nothing in the tree fills it; MainActivity.onDestroy clears it.
 */
public class SecondaryAdCache {
    public static Object cachedAd;
}
