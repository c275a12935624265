/*
 * Tests ReceiptActivity. The card image can be set from either choice of a dialog, camera or
 * gallery, and is loaded through Glide off the main thread. The send button waits two seconds,
 * puts a screenshot into an image view and shares it as a PNG file through a chooser. Leaving the
 * screen shows an interstitial and returns to MainActivity. For a user with an entry under the
 * second ProductID key, leaving just finishes.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReceiptActivityTest {

    private static ReceiptActivity start() {
        return Robolectric.buildActivity(ReceiptActivity.class).setup().get();
    }

    // Picks dialog item `item` and answers the started picker with `result`; Glide decodes on its
    // own threads, so the main looper is idled until a new bitmap reaches the card image.
    private static void pickCardImage(ReceiptActivity activity, int item, Intent result) throws Exception {
        // The previous drawable is kept so that a newly loaded bitmap can be told apart from it.
        Drawable before = activity.cardIconImage.getDrawable();
        activity.cardIconImage.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 must be the Galeri entry, the only choice whose picker URI is checked.
        assertEquals("Galeri", shadowOf(dialog).getItems()[1].toString());
        shadowOf(dialog).clickOnItem(item);
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // The gallery picker must target the external images content URI.
        if (item == 1) {
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        }
        // Feeds the result straight back as if the picker had returned RESULT_OK.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        // Waits up to 100 passes of 50 ms, about 5 seconds, for Glide to deliver a new
        // BitmapDrawable.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable now = activity.cardIconImage.getDrawable();
            if (now instanceof BitmapDrawable && now != before) {
                return;
            }
            Thread.sleep(50);
        }
        fail("no image loaded into img_cardIcons");
    }

    // After the 2 s delay the screenshot fills img_ss and a chooser shares it as a written PNG.
    static Intent sendAfterDelay(Activity activity, Button button, ImageView screenshot) {
        // Storage permissions are granted because the screenshot is written to a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        button.performClick();
        // The button reads tunggu while the delay runs, and no activity has been started yet.
        assertEquals(activity.getString(R.string.tunggu), button.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advances the main looper's clock by the 2 s delay.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(screenshot.getDrawable() instanceof BitmapDrawable);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri png = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must point to a non-empty PNG file on disk.
        assertTrue(png.getPath().endsWith(".png") && new File(png.getPath()).length() > 0);
        return share;
    }

    @Test
    public void cardImageComesFromCameraOrGallery() throws Exception {
        ReceiptActivity activity = start();
        // A camera result carries its bitmap in the data extra.
        pickCardImage(activity, 0,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));

        // A real 20 by 20 PNG is written to the cache directory so Glide has a file to decode for
        // the gallery result.
        File png = new File(activity.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickCardImage(activity, 1, new Intent().setData(Uri.fromFile(png)));
        // The picked gallery URI is kept in imageUri.
        assertEquals(Uri.fromFile(png), activity.imageUri);
    }

    @Test
    public void sendSharesReceiptScreenshot() {
        ReceiptActivity activity = start();
        sendAfterDelay(activity, activity.sendButton, activity.screenshotImage);
    }

    @Test
    public void closingShowsAdThatReturnsToMain() {
        ReceiptActivity clicked = start();
        // One activity leaves through the main icon and another through back, and both must take
        // the same path.
        clicked.mainIconImage.performClick();
        ReceiptActivity backed = start();
        backed.onBackPressed();
        for (ReceiptActivity activity : new ReceiptActivity[]{clicked, backed}) {
            assertTrue(activity.isFinishing());
            // Each clears its interstitial field and starts MainActivity.
            assertNull(activity.interstitialAd);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Leaving also shows data_update in a toast.
        assertEquals(clicked.getString(R.string.data_update), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidUserClosesWithoutAd() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.SharedPref_Name), Context.MODE_PRIVATE)
                .edit().putInt(context.getResources().getStringArray(R.array.ProductID)[1], 1).commit();
        ReceiptActivity activity = start();
        assertNull(activity.interstitialAd);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back then finishes without starting MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
