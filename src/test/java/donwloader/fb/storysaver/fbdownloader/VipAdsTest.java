package donwloader.fb.storysaver.fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import app.ads.loader.InitLoadMopubCoroutine;
import app.base.data.pref.VipSharePreference;
import app.billing.purchase.BillingManager;
import app.ui.dialog.DialogManager;
import com.obsavel.maincomponent.base.MostBaseActivity;
import com.obsavel.videodownload.mvvm.viewmodel.MainViewModel;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Remove ads (VIP): the offer shows the prices it was given, a purchase ends unpaid, and the ads keep showing at their moments. */
@RunWith(AppRunner.class)
public class VipAdsTest {
    public static class Host extends MostBaseActivity {
    }

    @Test
    public void purchaseEndsUnpaidAndTabAdsStillShowWithinTheDailyCap() throws Exception {
        Host activity = Robolectric.buildActivity(Host.class).setup().get();

        // The first offer starts the price query; the next one shows both prices.
        DialogManager.INSTANCE.showVipDialog(activity, 1).dismiss();
        waitFor(() -> BillingManager.getInstance().getPurchase("downloaderforfb.year.3") != null);
        Dialog vip = DialogManager.INSTANCE.showVipDialog(activity, 1);
        String month = BillingManager.getInstance().getPurchase("downloaderforfb.month.3").getPrice();
        String year = BillingManager.getInstance().getPurchase("downloaderforfb.year.3").getPrice();
        assertEquals(activity.getString(R.string.vip_one_month, month), ((TextView) vip.findViewById(R.id.tvVipPriceMonth)).getText().toString());
        assertEquals(activity.getString(R.string.string_vip_buy_year_des, year), ((TextView) vip.findViewById(R.id.tvVipPriceYear)).getText().toString());

        // Buying the year: the billing stand-in ends the flow without a purchase.
        vip.findViewById(R.id.llVipPriceYear).performClick();
        for (int i = 0; i < 30; i++) { // the purchase flow runs through the billing thread and back
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(vip.isShowing());
        assertFalse(VipSharePreference.isVip(activity));
        vip.dismiss();

        // The ads load (as after the ad SDK's init event); the 2nd and 7th tab switch of the day show an
        // interstitial, then the day's cap holds.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new InitLoadMopubCoroutine(activity).load(cont));
        shadowOf(Looper.getMainLooper()).idle();
        MainViewModel viewModel = new MainViewModel();
        int shown = 0;
        for (int tap = 1; tap <= 12; tap++) {
            ShadowDialog.reset();
            boolean ad = viewModel.showTabSwitchAd(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (ad) {
                shown++;
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals("Ad", shadowOf(dialog).getMessage().toString());
                dialog.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("tap " + tap, tap == 2 || tap == 7, ad);
        }
        assertEquals(2, shown);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
