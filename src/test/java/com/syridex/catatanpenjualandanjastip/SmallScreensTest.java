/*
 * Robolectric tests of two short flows through real activities. The first starts MainActivity on a
 * fresh install, follows the intent it fires into OpeningActivity and presses start; a second
 * MainActivity must then start nothing. The second saves a shop profile in ProfileActivity, then
 * builds ReceiptActivity from an order intent and checks that the saved shop appears beside the
 * order's extras.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void openingScreenShowsOnFirstStartOnly() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OpeningActivity.class.getName(), next.getComponent().getClassName());

        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class, next).setup().get();
        opening.findViewById(R.id.btn_start).performClick();
        assertTrue(opening.isFinishing());

        // Application state persists between activities within one test, so pressing start must
        // have recorded that the first run is over.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void savedProfileAndOrderShowOnReceipt() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.et_shopName)).setText("Toko Sari");
        ((EditText) profile.findViewById(R.id.et_shopDes)).setText("Jl. Melati 5");
        // The receipt later reads the shop from storage and not from this activity, so saving must
        // persist both fields before the screen finishes.
        profile.findViewById(R.id.btn_saveProfile).performClick();
        assertTrue(profile.isFinishing());

        Intent order = new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class)
                .putExtra("customer", "Budi").putExtra("product", "Kopi")
                .putExtra("date", "01/02/2024").putExtra("price", "12,500.00");
        ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, order).setup().get();
        assertEquals("Toko Sari", receipt.shopNameText.getText().toString());
        // The description line joins the shop name and address as "name: address".
        assertEquals("Toko Sari: Jl. Melati 5", receipt.shopDesText.getText().toString());
        // The four order fields are joined with spaces so one assertion covers all of them. Each
        // field must show its extra verbatim, including the preformatted price.
        assertEquals("Budi Kopi 01/02/2024 12,500.00", receipt.customerText.getText() + " "
                + receipt.productText.getText() + " " + receipt.dateText.getText() + " " + receipt.priceText.getText());
    }
}
