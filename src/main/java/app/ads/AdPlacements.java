/*
 * Holds fixed lists of placement keys. mainPlacements and backupPlacements carry the same four
 * entries in the same order, and the two mixed lists put native and banner keys in opposite order.
 */
package app.ads;

public class AdPlacements {

    public static final String[] mainPlacements = {
            "ADMOB_HIGH",
            "ADMOB_MID",
            "ADMOB_DEF",
            "MOBPUB",

    };

    public static final String[] nativePlacements = {
            "ADMOB_NATIVE_HIGH",
            "ADMOB_NATIVE_MID",
            "ADMOB_NATIVE_DEF",
            "MOPUB_NATIVE",

            "ADMOB_BANNER_HIGH",
            "ADMOB_BANNER_MID",
            "ADMOB_BANNER_DEF",

    };
    public static final String[] backupPlacements = {
            "ADMOB_HIGH",
            "ADMOB_MID",
            "ADMOB_DEF",
            "MOBPUB",
    };
    /**
     * Only this list includes the VUNGLE and MOPUB_BANNER keys.
     */
    public static final String[] bannerAndNativePlacements = {
            "ADMOB_BANNER_HIGH",
            "ADMOB_BANNER_MID",
            "ADMOB_BANNER_DEF",

            "VUNGLE_BANNER_HIGH",
            "VUNGLE_BANNER_DEF",

            "MOPUB_BANNER",

            "ADMOB_NATIVE_HIGH",
            "ADMOB_NATIVE_MID",
            "ADMOB_NATIVE_DEF",
            "MOPUB_NATIVE",

    };
}
