/*
 * Covers MainActivity's screen: the licence dialog, banner and locked export on start, and
 * building an order line from the catalog spinners. It also covers grouped price input, the date
 * picker, saving an order and reloading, and switching among the order, debt and paid-off tabs.
 * Further tests search those three lists by name and by date and open the info menu. Tests seed
 * the databases directly before start() and read the activity's fields. They idle the main looper,
 * or poll with waitFor, wherever work is posted or filtered off the main thread.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.order.ArchiveCustomerFilter;
import app.order.ArchiveDateFilter;
import app.order.ArchiveRecord;
import app.order.DebtCustomerFilter;
import app.order.DebtDateFilter;
import app.order.DoneCustomerFilter;
import app.order.DoneDateFilter;
import app.order.DebtDatabase;
import app.order.DoneDatabase;
import app.order.OrderDatabase;
import app.order.ProductDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void skipOpening() {
        context.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
        // lastBackPressTime is static, so it is reset each time. Otherwise a back press in one
        // test could count as the first press of a double-press exit in the next.
        MainActivity.lastBackPressTime = 0;
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs everything posted during setup before any assertion looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Polls up to 100 times at 20 ms, about 2 seconds, idling the main looper so filter results
     * published from worker threads arrive. The final assertion fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startShowsLicenceDialogBannerAndLockedExport() {
        MainActivity activity = start();
        AlertDialog licence = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(licence.isShowing());
        // The licence dialog cannot be dismissed by back or by touches outside it.
        assertFalse(shadowOf(licence).isCancelable());
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        // The banner container holds exactly one child view.
        assertEquals(1, activity.adContainer.getChildCount());
        // With no ProductID entry stored, the locked export icon is shown and the real download
        // icon is hidden.
        assertEquals(View.VISIBLE, activity.downloadCannotImage.getVisibility());
        assertEquals(View.GONE, activity.downloadImage.getVisibility());
    }

    @Test
    public void addItemAppendsLineAndGrowsPrice() {
        // With nothing in the product database, add reports catalog_empty even though a quantity
        // is typed.
        MainActivity empty = start();
        empty.quantityInput.setText("1");
        empty.addImage.performClick();
        assertEquals(context.getString(R.string.catalog_empty), latestToast());

        // Products are stored with comma-grouped prices, and the activity still multiplies them
        // correctly.
        new ProductDatabase(context).insertProduct("Kopi", "12,345,678");
        new ProductDatabase(context).insertProduct("Teh", "1,500");
        MainActivity activity = start();
        // After addNewButton, add with an empty quantity is refused with the quantity toast.
        activity.addNewButton.performClick();
        activity.addImage.performClick();
        assertEquals(context.getString(R.string.quantity), latestToast());

        activity.productSpinner.setSelection(1);
        // Spinner selection callbacks are posted, so the looper is advanced before the quantity is
        // typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.quantityInput.setText("3");
        activity.addImage.performClick();
        // Index 1 is the 1,500 product: 1,500 × 3 = 4,500.00, and the price field takes the same
        // total.
        assertEquals("Teh @3 = 4,500.00\n", activity.productInput.getText().toString());
        assertEquals("4,500.00", activity.priceInput.getText().toString());

        activity.productSpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.addImage.performClick();
        // Lines accumulate: 12,345,678 × 3 = 37,037,034.00 is appended. The price becomes 4,500.00
        // + 37,037,034.00 = 37,041,534.00, so large sums keep every digit and their grouping.
        assertTrue(activity.productInput.getText().toString().endsWith("Kopi @3 = 37,037,034.00\n"));
        assertEquals("37,041,534.00", activity.priceInput.getText().toString());
    }

    @Test
    public void priceFieldGroupsThousandsAndDatePickerSetsDate() {
        MainActivity activity = start();
        activity.priceInput.setText("1234567");
        // Typed digits are regrouped by thousands as the text changes, and clearing the field
        // leaves 0 rather than nothing.
        assertEquals("1,234,567", activity.priceInput.getText().toString());
        activity.priceInput.setText("");
        assertEquals("0", activity.priceInput.getText().toString());

        activity.dateButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 11 appears as 12 in the day/month/year
        // label.
        picker.updateDate(2026, 11, 25);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25/12/2026", activity.dateLabel.getText().toString());
    }

    @Test
    public void saveStoresOrderAndReloads() {
        MainActivity activity = start();
        activity.saveImage.performClick();
        // With all fields empty, save is refused with all_must_be_filled and the activity stays
        // open.
        assertEquals(context.getString(R.string.all_must_be_filled), latestToast());
        assertFalse(activity.isFinishing());

        activity.customerInput.setText("Budi");
        activity.productInput.setText("Kopi @2 = 20,000,001.00");
        // The price is typed ungrouped with a decimal part, and the reloaded total shows it
        // grouped.
        activity.priceInput.setText("20000001.00");
        activity.saveImage.performClick();
        // A successful save finishes the activity and starts it again. The next instance is built
        // from that intent to see the stored order.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        MainActivity reloaded = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(1, reloaded.orderList.getAdapter().getCount());
        assertEquals("Budi", reloaded.orders.get(0).customer);
        assertEquals(context.getString(R.string.total_order) + " 1", reloaded.totalOrderText.getText().toString());
        assertEquals("20,000,001.00", reloaded.totalPriceOrderText.getText().toString());
    }

    @Test
    public void tabsShowTheirOwnListAndTotals() {
        new DebtDatabase(context).insertDebt("01/12/2026", "Ani", "Teh", "1,500.00");
        new DoneDatabase(context).insertDone("02/12/2026", "Sari", "Kopi", "2,500.00");
        MainActivity activity = start();
        // The debt tab hides the order list and the order input form and shows the debt total.
        activity.debtTabButton.performClick();
        assertEquals(View.GONE, activity.orderList.getVisibility());
        assertEquals(View.VISIBLE, activity.debtList.getVisibility());
        assertEquals(View.GONE, activity.orderInputLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.totalPriceDebtText.getVisibility());
        assertEquals("1,500.00", activity.totalPriceDebtText.getText().toString());
        activity.doneTabButton.performClick();
        assertEquals(View.VISIBLE, activity.doneList.getVisibility());
        assertEquals(View.GONE, activity.debtList.getVisibility());
        assertEquals(context.getString(R.string.total_paid_off) + " 1", activity.totalDoneText.getText().toString());
        assertEquals("2,500.00", activity.totalPriceDoneText.getText().toString());
        // Returning to the order tab brings back its list and its order count.
        activity.orderTabButton.performClick();
        assertEquals(View.VISIBLE, activity.orderList.getVisibility());
        assertEquals(View.GONE, activity.doneList.getVisibility());
        assertEquals(View.VISIBLE, activity.totalOrderText.getVisibility());
    }

    @Test
    public void searchByNameAndDateOverTheThreeLists() throws InterruptedException {
        OrderDatabase orders = new OrderDatabase(context);
        orders.saveOrder("01/12/2026", "Budi", "Kopi", "1,000.00");
        orders.saveOrder("05/11/2026", "Ani", "Teh", "1,000.00");
        orders.saveOrder("06/11/2026", "Rika", "Teh", "1,000.00");
        new DebtDatabase(context).insertDebt("07/11/2026", "Budiman", "Teh", "1,000.00");
        new DebtDatabase(context).insertDebt("09/11/2026", "Sari", "Teh", "1,000.00");
        new DoneDatabase(context).insertDone("08/11/2026", "Sari", "Teh", "1,000.00");
        new DoneDatabase(context).insertDone("10/11/2026", "Budi", "Teh", "1,000.00");
        MainActivity activity = start();

        // The worker-thread half of a search leaves the shown lists alone.
        new ArchiveCustomerFilter(activity.orderAdapter).performFiltering("zz");
        new ArchiveDateFilter(activity.orderAdapter).performFiltering("zz");
        new DebtCustomerFilter(activity.debtAdapter).performFiltering("zz");
        new DebtDateFilter(activity.debtAdapter).performFiltering("zz");
        new DoneCustomerFilter(activity.doneAdapter).performFiltering("zz");
        new DoneDateFilter(activity.doneAdapter).performFiltering("zz");
        assertEquals(3, activity.orderAdapter.getCount());
        assertEquals(2, activity.debtAdapter.getCount());
        assertEquals(2, activity.doneAdapter.getCount());

        // Typing in the name field filters all three lists at once. Here each keeps one match,
        // including a longer name that contains the query.
        activity.searchNameInput.setText("Budi");
        waitFor(() -> activity.orderList.getAdapter().getCount() == 1);
        assertEquals("Budi", ((ArchiveRecord) activity.orderList.getAdapter().getItem(0)).customer);
        // A new row view, as when the list scrolls, keeps the narrowed lists.
        activity.orderAdapter.getView(0, null, activity.orderList);
        activity.debtAdapter.getView(0, null, activity.debtList);
        activity.doneAdapter.getView(0, null, activity.doneList);
        assertEquals(1, activity.orderAdapter.getCount());
        assertEquals(1, activity.debtAdapter.getCount());
        assertEquals(1, activity.doneAdapter.getCount());
        // A lower-case prefix still keeps the debt and paid-off matches, so name matching ignores
        // case.
        activity.searchNameInput.setText("bud");
        waitFor(() -> activity.debtList.getAdapter().getCount() == 1 && activity.doneList.getAdapter().getCount() == 1);
        // Only one order name contains this two-letter query in any case.
        activity.searchNameInput.setText("an");
        waitFor(() -> activity.orderList.getAdapter().getCount() == 1);
        // A tapped row opens the record shown there, not the one at that place in the full list.
        activity.orderList.performItemClick(null, 0, 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("Ani", ((ArchiveRecord) edit.getSerializableExtra("user")).customer);
        // A single letter keeps two orders and one paid-off record.
        activity.searchNameInput.setText("a");
        waitFor(() -> activity.orderList.getAdapter().getCount() == 2 && activity.doneList.getAdapter().getCount() == 1);

        // The date icon switches searching to the date field. This month/year query keeps one
        // order and no debts.
        activity.searchDateImage.performClick();
        activity.searchDateInput.setText("12/2026");
        waitFor(() -> activity.orderList.getAdapter().getCount() == 1 && activity.debtList.getAdapter().getCount() == 0);
    }

    @Test
    public void infoMenuAndLockedExportOpenTheirScreens() {
        MainActivity activity = start();
        // Three of the popup's items are tried through its listener, each starting its own screen
        // in array order.
        activity.infoButton.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
        int[] items = {R.id.itemAbout, R.id.itemProfile, R.id.itemPurchase};
        Class<?>[] screens = {AboutActivity.class, ProfileActivity.class, RemoveAdsActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(listener.onMenuItemClick(menu.getMenu().findItem(items[i])));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        listener.onMenuItemClick(menu.getMenu().findItem(R.id.itemRate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate item opens a view intent for the app's store entry, built from the package
        // name.
        assertEquals("market://details?id=" + context.getPackageName(), rate.getDataString());

        // The locked export icon leads to RemoveAdsActivity instead of exporting.
        activity.downloadCannotImage.performClick();
        assertEquals(RemoveAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A first back press only warns with press_again_to_exit.
        activity.onBackPressed();
        assertEquals(context.getString(R.string.press_again_to_exit), latestToast());
    }
}
