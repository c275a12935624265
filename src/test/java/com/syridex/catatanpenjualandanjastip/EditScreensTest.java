/*
 * Walks orders through the three edit screens under Robolectric. Before each test, the first-run
 * flag is cleared so MainActivity does not open OpeningActivity, and two orders are saved. Each
 * step taps a row in one of MainActivity's lists and builds the screen from the intent that tap
 * started. It then presses a button, rebuilds MainActivity from the intent the screen started, and
 * checks the counts and price totals shown.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.order.OrderDatabase;

@RunWith(RobolectricTestRunner.class)
public class EditScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void skipOpeningScreen() {
        // commit writes synchronously, so the flag is in place before any activity is built.
        context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        OrderDatabase orders = new OrderDatabase(context);
        // The tests expect the first saved order at list position 0 and the second at position 1.
        orders.saveOrder("01/02/2026", "Ani", "Teh @3 = 4,500.00\n", "4,500.00");
        orders.saveOrder("02/02/2026", "Budi", "Kopi @1 = 2,000.00\n", "2,000.00");
    }

    /** Taps row position of the list and starts the screen that tap asked for. */
    private static <T extends Activity> T open(MainActivity main, ListView list, int position, Class<T> screen) {
        // populateItems lays out the rows, so performItemClick has a child view at that position
        // to click.
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        // The started intent carries the record extra, so the screen is built the same way the app
        // would start it.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The screen finished and started MainActivity, which is built from that intent. */
    private static MainActivity backToMain(Activity screen) {
        // Every path that leaves a screen must call finish; this is checked before the next intent
        // is read.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private String text(int label, Object value) {
        // Builds the label as the resource text, a space, then the count, for example the total
        // order label followed by " 1".
        return context.getString(label) + " " + value;
    }

    private static void assertExtras(Intent intent, Class<?> screen, String customer, String product, String date, String price) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(customer, intent.getStringExtra("customer"));
        assertEquals(product, intent.getStringExtra("product"));
        assertEquals(date, intent.getStringExtra("date"));
        assertEquals(price, intent.getStringExtra("price"));
    }

    @Test
    public void orderGoesToNotPaidThenPaidOffAndOpensItsReceipt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditOrderActivity order = open(main, main.orderList, 0, EditOrderActivity.class);
        assertEquals("Ani", order.customerText.getText().toString());
        order.notPaidButton.performClick();
        // The loaded interstitial was shown; its dismissal started the main screen.
        assertNull(order.interstitialAd);
        main = backToMain(order);
        // After the first order moves to unpaid, one order is left at 2,000.00 and one debt stands
        // at 4,500.00.
        assertEquals(text(R.string.total_order, 1), main.totalOrderText.getText().toString());
        assertEquals("2,000.00", main.totalPriceOrderText.getText().toString());
        assertEquals(text(R.string.total_not_yet_padi, 1), main.totalPaidText.getText().toString());
        assertEquals("4,500.00", main.totalPriceDebtText.getText().toString());

        EditDebtActivity debt = open(main, main.debtList, 0, EditDebtActivity.class);
        debt.remindButton.performClick();
        // Remind keeps the debt screen open, so the same activity takes the paid-off click next.
        assertExtras(shadowOf(debt).getNextStartedActivity(), RemindActivity.class,
                "Ani", "Teh @3 = 4,500.00\n", "01/02/2026", "4,500.00");
        debt.paidOffButton.performClick();
        main = backToMain(debt);
        assertEquals(text(R.string.total_not_yet_padi, 0), main.totalPaidText.getText().toString());
        assertEquals(text(R.string.total_paid_off, 1), main.totalDoneText.getText().toString());
        assertEquals("4,500.00", main.totalPriceDoneText.getText().toString());

        EditDoneActivity done = open(main, main.doneList, 0, EditDoneActivity.class);
        done.receiptButton.performClick();
        assertExtras(shadowOf(done).getNextStartedActivity(), ReceiptActivity.class,
                "Ani", "Teh @3 = 4,500.00\n", "01/02/2026", "4,500.00");

        // Position 0 now holds the second order, since the first has left the order table.
        order = open(main, main.orderList, 0, EditOrderActivity.class);
        assertEquals("Budi", order.customerText.getText().toString());
        order.deleteButton.performClick();
        main = backToMain(order);
        assertEquals(text(R.string.total_order, 0), main.totalOrderText.getText().toString());
        assertEquals(text(R.string.total_paid_off, 1), main.totalDoneText.getText().toString());
    }

    @Test
    public void subscriberPaysOffWithoutAdAndDeletesFromDoneList() {
        // Stores 1 under product ID 0, so the edit order screen skips its ad load; the null
        // interstitialAd below checks this.
        context.getSharedPreferences(context.getString(R.string.SharedPref_Name), Context.MODE_PRIVATE).edit()
                .putInt(context.getResources().getStringArray(R.array.ProductID)[0], 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 1 is the second order. Paying it off leaves one open order and 2,000.00 in the
        // done total.
        EditOrderActivity order = open(main, main.orderList, 1, EditOrderActivity.class);
        assertNull(order.interstitialAd);
        order.paidOffButton.performClick();
        main = backToMain(order);
        assertEquals(text(R.string.total_order, 1), main.totalOrderText.getText().toString());
        assertEquals("2,000.00", main.totalPriceDoneText.getText().toString());

        EditDoneActivity done = open(main, main.doneList, 0, EditDoneActivity.class);
        done.deleteButton.performClick();
        main = backToMain(done);
        assertEquals(text(R.string.total_paid_off, 0), main.totalDoneText.getText().toString());
    }

    /**
     * Builds EditDebtActivity with no intent extras; the shared backToMain helper then checks that
     * it finished and started MainActivity.
     */
    @Test
    public void debtScreenWithoutRecordGoesToMainScreen() {
        // RemindAdCallback starts the debt screen with no extra.
        backToMain(Robolectric.buildActivity(EditDebtActivity.class).setup().get());
    }
}
