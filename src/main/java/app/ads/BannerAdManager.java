/*
 * Process-wide holder for banner state: context, activity, AdView, loaded flag and unit ID, behind
 * a double-checked lazily created instance. This class itself never assigns or reads those fields.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdView;

public class BannerAdManager {
    public static volatile BannerAdManager instance;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }

            }
        }

        return instance;
    }

    public Context context;
    public Activity activity;

    public AdView adView;

    public boolean loaded = false;

    public String adUnitId = "";
}
