/*
 * Robolectric tests for RemindActivity's share and gallery actions. Each test builds a fresh
 * activity through start(), acts on its public views, and checks the result through Robolectric
 * shadows or the Firebase Analytics recorder. The share test drives a helper from
 * ReceiptActivityTest and then reads the newest analytics entry. The failure test fills the public
 * Pictures folder so the screenshot cannot be written. The gallery test picks the dialog's second
 * item and checks the data of the intent it starts.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.firebase.analytics.EventRecorder;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist and
     * their listeners are bound before a test clicks them.
     */
    private static RemindActivity start() {
        return Robolectric.buildActivity(RemindActivity.class).setup().get();
    }

    @Test
    public void shareSendsReminderScreenshotAndLogsEvent() {
        RemindActivity activity = start();
        ReceiptActivityTest.sendAfterDelay(activity, activity.shareButton, activity.screenshotImage);

        // Only the final recorded entry is checked, so events logged earlier, for example during
        // start-up, do not affect the result.
        List<EventRecorder.Entry> events = FirebaseAnalytics.getInstance(activity).recorder.getEvents();
        EventRecorder.Entry last = events.get(events.size() - 1);
        assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, last.name);
        assertEquals("Send", last.params.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
    }

    @Test
    public void unwritablePicturesFolderSharesNothing() {
        // Both storage permissions are granted before start, so any failure this test sees comes
        // from the folder clash below and not from missing permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RemindActivity activity = start();
        // The capture names its file by the wall clock: every name it can take in the next 10 s
        // is a folder, so the write fails.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        long now = System.currentTimeMillis();
        // With now at 1000, this makes share_image_1000.png through share_image_10999.png as
        // directories, one for each millisecond. If more than 10 s pass before the click, the
        // capture's name is free again and the test no longer proves anything.
        for (long time = now; time < now + 10_000; time++) {
            new File(pictures, "share_image_" + time + ".png").mkdir();
        }
        activity.shareButton.performClick();
        // Advancing the main looper by 2 s lets any delayed work that the click posted run before
        // the checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // No started activity means nothing was sent. The toast names the file that could not be
        // written, which is why it contains the prefix.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("share_image_"));
    }

    @Test
    public void galleryPickerOffersSharedPhotos() {
        RemindActivity activity = start();
        activity.cardIconImage.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The gallery is opened for a result, so the intent is read with
        // getNextStartedActivityForResult. Its data must be the external images content URI.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity).getNextStartedActivityForResult().intent.getData());
    }
}
