/*
 * Robolectric tests for RemoveAdsActivity against the PlayStore fake from j2, which each test
 * empties and then fills with products or purchases. Store answers arrive asynchronously, so
 * waitFor polls a condition while draining the main looper, and toast builds such a condition from
 * the latest toast text. flag reads the per-product int that the app keeps in its named
 * SharedPreferences: 1 after an acknowledged purchase, and 0 when the key is absent. The last test
 * follows that flag into MainActivity's layout.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import j2.PlayStore;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptyStore() {
        // PlayStore is reached through static calls, so it is reset before each test to keep one
        // test's products and purchases out of the next.
        PlayStore.reset();
    }

    /**
     * waitFor gives up after 100 rounds of a 20 ms sleep plus a looper drain, about 2 s in all. It
     * then asserts once more, so a timeout fails the test. A condition that is already true skips
     * the loop.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static BooleanSupplier toast(String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    private int flag(String id) {
        // Mode 0 is MODE_PRIVATE. A missing key reads as 0, so an unpaid product and a product
        // that was never stored look the same.
        return context.getSharedPreferences(context.getString(R.string.SharedPref_Name), 0).getInt(id, 0);
    }

    @Test
    public void noProductsSaysSubscriptionsAreNotAvailable() throws Exception {
        Robolectric.buildActivity(RemoveAdsActivity.class).setup();
        waitFor(toast("Subscriptions are not available"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dialogListsProductsAndBuyEndsUnpaid() throws Exception {
        PlayStore.addProduct("remove_ads_monthly", "subs", "Bulanan (Catatan)", "Tanpa iklan sebulan", "Rp15.000");
        PlayStore.addProduct("remove_ads_yearly", "subs", "Tahunan (Catatan)", "Tanpa iklan setahun", "Rp150.000");
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        // The dialog field becomes non-null only once the product list has loaded, so that is the
        // signal to inspect it.
        waitFor(() -> activity.subscriptionDialog != null);

        LinearLayout list = activity.subscriptionDialog.findViewById(R.id.LinearLayout);
        assertEquals(2, list.getChildCount());
        View yearly = list.getChildAt(1);
        // The store title "Tahunan (Catatan)" is expected to show as "Tahunan ": the parenthesised
        // part is dropped but the space before it is kept.
        assertEquals("Tahunan ", ((TextView) yearly.findViewById(R.id.prime_title)).getText().toString());
        assertEquals("Rp150.000", ((TextView) yearly.findViewById(R.id.prime_Price)).getText().toString());

        yearly.findViewById(R.id.prime_buy).performClick();
        // Buy closes the dialog before the store answers. The cancelled result that follows leaves
        // the flag at 0, but the offer's index, 1 for the yearly row, is still recorded.
        assertFalse(activity.subscriptionDialog.isShowing());
        waitFor(toast("Purchase Cancelled"));
        assertEquals(0, flag("remove_ads_yearly"));
        assertEquals(1, activity.selectedOfferIndex);
    }

    @Test
    public void acknowledgedPurchaseStoresFlagAndMainShowsExport() throws Exception {
        RemoveAdsActivity activity = Robolectric.buildActivity(RemoveAdsActivity.class).setup().get();
        // The purchase is added only after billingClient.j() returns true.
        waitFor(() -> activity.billingClient.j());
        PlayStore.addPurchase("remove_ads_monthly", "subs", "token-1");
        waitFor(toast("Purchase Acknowledged\nRestart the app to see changes"));
        assertEquals(1, flag("remove_ads_monthly"));
        assertEquals(activity.getString(R.string.remove_ads_done),
                ((TextView) activity.findViewById(R.id.remove_ads_status)).getText().toString());

        // isFirstRun is set to false in the PREFERENCE file, so MainActivity starts as it would on
        // a later run rather than on a first start.
        context.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the monthly flag at 1, MainActivity must hide the ad container and show the
        // img_download view.
        assertEquals(View.GONE, main.findViewById(R.id.adView_container).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_download).getVisibility());
    }
}
