/*
 * Holds one shared Vungle native ad together with a readiness flag and its key. getInstance
 * creates the holder lazily without locking.
 */
package app.ads;

import com.vungle.warren.VungleNativeAd;

public class AdConfigHolder {

    public VungleNativeAd config;

    public boolean ready = false;

    public String adKey = "";

    public static AdConfigHolder instance;

    public static AdConfigHolder getInstance() {
        if (instance == null) {
            instance = new AdConfigHolder();
        }
        return instance;
    }
}
