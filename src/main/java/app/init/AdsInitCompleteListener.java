/*
 * When the mobile ads SDK finishes initializing, posts a sticky MyEvent with code 10014 and no
 * payload on the default EventBus, so subscribers that register later still receive it.
 */
package app.init;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obsavel.maincomponent.event.MyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 广告SDK初始化完成回调
 *
 */
public final class AdsInitCompleteListener implements OnInitializationCompleteListener {
    public static final AdsInitCompleteListener INSTANCE = new AdsInitCompleteListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        EventBus.getDefault().postSticky(new MyEvent(10014, null));
    }
}
