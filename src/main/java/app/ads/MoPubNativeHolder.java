/*
 * Process-wide holder of MoPub native request state kept in public fields, with no methods.
 * getInstance uses double-checked locking on the class, and volatile makes the created instance
 * visible to other threads, so every caller shares one set of fields.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;

public class MoPubNativeHolder {

    public volatile static MoPubNativeHolder instance;

    public MoPubNative moPubNative;
    public NativeAd nativeAd;
    public Context context;
    public Activity activity;
    public String placementId = "";
    public boolean loaded=false;

    public static MoPubNativeHolder getInstance() {
        if (instance == null) {
            synchronized (MoPubNativeHolder.class) {
                if (instance == null) {
                    instance = new MoPubNativeHolder();
                }
            }
        }
        return instance;
    }
}
