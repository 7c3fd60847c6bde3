package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.ads.TabInterstitialManager;
import app.ads.RewardedAdManager;
import app.base.data.pref.VipSharePreference;
import app.billing.purchase.BillingManager;
import app.download.DownloadLimiter;
import app.resource.ids.ViewIds;
import com.google.android.material.tabs.TabLayout;
import com.obsavel.videodownload.mvvm.ui.activity.MainActivity;
import com.obsavel.videodownload.mvvm.ui.activity.SplashActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Remove ads (VIP): the offer shows both prices, a purchase ends unpaid, and the ads keep showing at their moments. */
@RunWith(AppRunner.class)
public class VipAdsTest {
    @Test
    public void purchaseEndsUnpaidTabAdsKeepTheirCapAndARewardedAdGrantsTwoDownloads() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().dismiss(); // the disclaimer
        // The splash's subscription check loaded the prices; the ad SDK's init event starts the ads.
        waitFor(() -> BillingManager.getInstance().getPurchase("downloaderforfb.year.3") != null
                && TabInterstitialManager.getInstance().loading && RewardedAdManager.getInstance().loaded);

        shadowOf(main).clickMenuItem(R.id.action_main_vip);
        Dialog vip = ShadowDialog.getLatestDialog();
        assertEquals("US$2.99 / month", ((TextView) vip.findViewById(R.id.tvVipPriceMonth)).getText().toString());
        assertEquals("US$19.99 / year", ((TextView) vip.findViewById(R.id.tvVipPriceYear)).getText().toString());
        vip.findViewById(R.id.llVipPriceYear).performClick();
        for (int i = 0; i < 30; i++) { // the purchase flow runs through the billing thread and back
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(vip.isShowing());
        assertFalse(VipSharePreference.isVip(main));
        vip.dismiss();

        // Tab switches 2 and 7 of the day show an interstitial (the tab opens when it closes); then the day's cap holds.
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainActivity);
        ViewPager pager = main.findViewById(ViewIds.viewPagerMainActivity);
        int shown = 0;
        for (int tap = 1; tap <= 12; tap++) {
            ShadowDialog.reset();
            tabs.getTabAt(tap % 2 == 0 ? 2 : 0).view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean ad = dialog instanceof AlertDialog && "Ad".equals(shadowOf((AlertDialog) dialog).getMessage().toString());
            if (ad) {
                shown++;
                dialog.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("tap " + tap, tap == 2 || tap == 7, ad);
            assertEquals(tap % 2 == 0 ? 2 : 0, pager.getCurrentItem());
        }
        assertEquals(2, shown);

        // A new user is stopped at the download limit; watching the rewarded ad grants two downloads.
        assertTrue(DownloadLimiter.checkDownloadLimit(main));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.llGuideRewardInterOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss(); // the ad, watched
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.getSharedPreferences("video_download_info", Context.MODE_PRIVATE).getInt("reward_times", 0));
        assertFalse(DownloadLimiter.checkDownloadLimit(main));
        assertFalse(DownloadLimiter.checkDownloadLimit(main));
        assertTrue(DownloadLimiter.checkDownloadLimit(main));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
