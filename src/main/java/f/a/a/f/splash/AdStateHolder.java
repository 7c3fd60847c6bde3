/*
 * Static state; SplashAdListener reads mainViewModel to launch image downloads.
 */
package f.a.a.f.splash;

import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel;

public class AdStateHolder {
    public static AdStateHolder instance;

    public static MainViewModel mainViewModel;
}
