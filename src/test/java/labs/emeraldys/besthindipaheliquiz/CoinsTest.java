/*
 * Robolectric tests of the coins dialog opened from the main screen's coins counter. They cover
 * its title, prices and watch-ad state, and the rewarded ad that pays 20. They also cover store
 * purchases that add 1000 or 5000 coins; the larger one also makes the user premium and restarts
 * the app without the ad container.
 */
package labs.emeraldys.besthindipaheliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // After this call no rewarded ad is loaded, as the second half of the first test shows;
        // running it before each test keeps ad state held behind QuizHelper's static calls from
        // leaking between tests.
        QuizHelper.resetAds(app);
    }

    private static Dialog openCoinsDialog(MainActivity activity) {
        // Tapping the coins counter opens the dialog, and the latest shown dialog is taken to be
        // it.
        Device.tap(activity.findViewById(R.id.coinsTV));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String coins(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.coinsTV)).getText().toString();
    }

    @Test
    public void dialogShowsVersionPricesAndWatchAd() {
        MainActivity activity = Device.launch();
        Dialog dialog = openCoinsDialog(activity);
        // With the default coins (500, as the rewarded-ad test's 500 + 20 = 520 shows) the title
        // is is_exit_txt, not buy_coins_txt.
        assertEquals(activity.getString(R.string.is_exit_txt), text(dialog, R.id.dialogTitle));
        assertEquals(activity.getString(R.string.version_txt) + " (1.0)", text(dialog, R.id.versionName));
        assertEquals("\u20b980.00", text(dialog, R.id.skuCoins50));
        assertEquals("\u20b9400.00", text(dialog, R.id.skuCoins100));
        assertTrue(dialog.findViewById(R.id.proceedGame).isEnabled());

        // No rewarded ad loaded yet: watch-ad waits, and a load starts.
        QuizHelper.resetAds(activity);
        // Closes the first dialog so that the reopened one reads the emptied ad state.
        Device.tap(dialog.findViewById(R.id.cancelDialog));
        assertFalse(dialog.isShowing());
        dialog = openCoinsDialog(activity);
        assertFalse(dialog.findViewById(R.id.proceedGame).isEnabled());
        assertEquals(activity.getString(R.string.plz_wait_txt), text(dialog, R.id.watchAd));
        // Opening the dialog with no ad loaded started a load, so the ad no longer counts as
        // unloaded.
        assertFalse(QuizHelper.isRewardedAdUnloaded());
    }

    @Test
    public void lowCoinsTitleAndNoNetworkDisablesProducts() {
        // 100 coins is below the 150 needed to play, so the title switches to buy_coins_txt and a
        // toast names the amount.
        QuizHelper.savePreference(app, 100, "paheliCoins", "coins");
        // Together these two calls make the device look offline, which disables both product
        // buttons.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = Device.launch();
        Dialog dialog = openCoinsDialog(activity);
        assertEquals(activity.getString(R.string.buy_coins_txt), text(dialog, R.id.dialogTitle));
        assertEquals("खेलने के लिए \uD83E\uDE99150 सिक्के चाहिए", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.findViewById(R.id.skuCoins50).isEnabled());
        assertFalse(dialog.findViewById(R.id.skuCoins100).isEnabled());
    }

    @Test
    public void watchingTheRewardedAdPaysTwenty() {
        MainActivity activity = Device.launch();
        Dialog dialog = openCoinsDialog(activity);
        Device.tap(dialog.findViewById(R.id.proceedGame));
        // 500 + 20 = 520, both on screen and in the stored preference.
        assertEquals("520", coins(activity));
        assertEquals("520", Device.pref("paheliCoins", "coins"));
        assertFalse(dialog.isShowing());
        assertNotNull(activity.findViewById(R.id.grid));
    }

    @Test
    public void purchaseIsUnpaidUnlessTheStoreAnswersPaid() {
        MainActivity activity = Device.launch();
        // Purchases are unpaid unless set otherwise, so the store's answer cancels this one and
        // the coins stay at 500.
        Device.tap(openCoinsDialog(activity).findViewById(R.id.skuCoins100));
        assertEquals("Transaction Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("500", Device.pref("paheliCoins", "coins"));
        assertFalse(QuizHelper.isPremium(activity));

        BillingClient.setNextPurchasePaid(true);
        Device.tap(openCoinsDialog(activity).findViewById(R.id.skuCoins50));
        // The paid skuCoins50 adds 1000, so 500 becomes 1500, and the user stays non-premium.
        assertEquals("1500", Device.pref("paheliCoins", "coins"));
        assertEquals("1500", coins(activity));
        assertFalse(QuizHelper.isPremium(activity));
    }

    @Test
    public void paidPremiumRestartsWithoutAds() {
        MainActivity activity = Device.launch();
        BillingClient.setNextPurchasePaid(true);
        Device.tap(openCoinsDialog(activity).findViewById(R.id.skuCoins100));
        assertTrue(QuizHelper.isPremium(activity));
        // The paid skuCoins100 adds 5000, so 500 becomes 5500.
        assertEquals("5500", Device.pref("paheliCoins", "coins"));
        assertTrue(activity.isFinishing());
        // Buying premium finishes this activity and starts MainActivity again.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Even with ad state reset, the relaunched activity keeps the ad container hidden because
        // the premium flag was stored.
        QuizHelper.resetAds(activity);
        activity = Device.launch();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
        assertEquals("5500", coins(activity));
    }
}
