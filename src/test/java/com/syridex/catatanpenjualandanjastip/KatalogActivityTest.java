/*
 * Exercises KatalogActivity: products typed into the name and price fields are added to the
 * catalog list. Leaving the screen starts MainActivity, whose product and price spinners then
 * offer those products for an order line. A second test checks that an empty name is refused with
 * a toast. It also checks that a user with an entry under the second ProductID key leaves without
 * an interstitial.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KatalogActivityTest {

    @Before
    public void skipOpeningScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstRun", false).commit();
    }

    /**
     * Fills both fields and taps add, the same path a user takes. The price is typed without
     * grouping.
     */
    private static void add(KatalogActivity katalog, String name, String price) {
        ((EditText) katalog.findViewById(R.id.et_catalogName)).setText(name);
        ((EditText) katalog.findViewById(R.id.et_catalogPrice)).setText(price);
        katalog.findViewById(R.id.btn_catalogAdd).performClick();
    }

    @Test
    public void addedProductsAreListedAndPricedOnTheMainScreen() {
        KatalogActivity katalog = Robolectric.buildActivity(KatalogActivity.class).setup().get();
        add(katalog, "Teh", "1500");
        add(katalog, "Kopi", "2000");

        ListView list = katalog.findViewById(R.id.lv_catalog);
        // Robolectric only creates ListView children once the items are laid out this way.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("Kopi", ((TextView) list.getChildAt(1).findViewById(R.id.txt_producName)).getText().toString());
        // The second added product sits at index 1, and its typed price 2000 is shown grouped as
        // 2,000.
        assertEquals("2,000", ((TextView) list.getChildAt(1).findViewById(R.id.txt_producPrice)).getText().toString());

        // Leaving shows the loaded interstitial, whose dismissal starts the main screen.
        katalog.findViewById(R.id.btn_catalogBack).performClick();
        // After back is tapped, the interstitial field is null, the activity is finishing, and
        // MainActivity is the next started screen.
        assertNull(katalog.interstitialAd);
        assertTrue(katalog.isFinishing());
        Intent next = shadowOf(katalog).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity from the started intent reproduces the hand-off between the two
        // screens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Spinner products = main.findViewById(R.id.sp_inpNameProduct);
        Spinner prices = main.findViewById(R.id.sp_inpPrice);
        assertEquals(2, products.getCount());
        // The price spinner follows the product spinner's order, so index 1 holds the second
        // product's price.
        assertEquals("2,000", prices.getItemAtPosition(1));
        ((EditText) main.findViewById(R.id.et_inpQty)).setText("3");
        main.findViewById(R.id.img_add).performClick();

        // Both spinners stay at index 0, so quantity 3 of the 1,500 product gives 1,500 × 3 =
        // 4,500.00. It is written as one line ending in a newline.
        assertEquals("Teh @3 = 4,500.00\n", ((EditText) main.findViewById(R.id.et_product)).getText().toString());
    }

    @Test
    public void emptyNameIsRefusedAndSubscriberLeavesWithoutAd() {
        Context context = RuntimeEnvironment.getApplication();
        // Stores 1 under the second ProductID key, so no interstitial is held from the start.
        context.getSharedPreferences(context.getString(R.string.SharedPref_Name), Context.MODE_PRIVATE).edit()
                .putInt(context.getResources().getStringArray(R.array.ProductID)[1], 1).commit();
        KatalogActivity katalog = Robolectric.buildActivity(KatalogActivity.class).setup().get();
        add(katalog, "", "1500");

        assertEquals(katalog.getString(R.string.all_must_be_filled), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) katalog.findViewById(R.id.lv_catalog)).getAdapter().getCount());

        assertNull(katalog.interstitialAd);
        // Back then starts MainActivity directly.
        katalog.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(katalog).getNextStartedActivity().getComponent().getClassName());
    }
}
