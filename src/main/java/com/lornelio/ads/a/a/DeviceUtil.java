/*
 * Static device checks used during SDK setup and loading: network availability, a language-country
 * tag from the current locale, and a cached check for the Google Play Store package.
 */
package com.lornelio.ads.a.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lornelio.ads.a.c.SdkConfig;

import java.util.List;
import java.util.Locale;

public class DeviceUtil {

    /**
     * 判断网络是否可用
     * 
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Only the active network counts; with no active network the result is false.
            if (info != null && info.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static String getLocaleTag(Context context) {

        try {
            // A null context or any failure keeps the tag already stored in SdkConfig.
            if (context == null) {
                return SdkConfig.localeTag;
            }
            Locale locale = context.getResources().getConfiguration().locale;

            // For English in the United States this yields "en-US".
            return locale.getLanguage() + "-" + locale.getCountry();
        } catch (Exception e) {
            e.printStackTrace();
            return SdkConfig.localeTag;
        }
    }

    /**
     * null means not yet scanned; once a scan runs, later calls return the stored answer without
     * rescanning.
     */
    public static Boolean playStoreCache = null;
    public static boolean hasPlayStore(Context context){
        if(playStoreCache != null){
            return playStoreCache;
        }

        // Returns false without caching, so a later call with a context still scans.
        if(context==null){
            return false;
        }
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        playStoreCache = false;
        for(PackageInfo packageInfo : packages){
            // Compared case-insensitively with the Play Store package name.
            if (packageInfo.packageName.equalsIgnoreCase("com.android.vending")) {
                playStoreCache = true;
                break;
            }
        }
        return playStoreCache;
    }

}
