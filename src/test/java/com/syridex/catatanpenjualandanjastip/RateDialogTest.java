/*
 * Checks when the AppRate rating prompt appears across MainActivity launches by writing the
 * library's preference file directly. Setup backdates the install date by two days. Each test
 * launches MainActivity some number of times and counts shown dialogs titled rate_dialog_title.
 * The tests cover the prompt's first appearance on the third launch, its absence when no install
 * date is stored, and the effect of each of its three buttons.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import hotchemi.android.rate.AppRate;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Preference file whose install date and remind timestamp the tests write to steer the prompt.
     */
    private final SharedPreferences ratePrefs = app.getSharedPreferences("android_rate_pref_file", 0);

    @Before
    public void installedTwoDaysAgo() {
        // The manager is static, so it would still hold the previous test's context.
        AppRate.instance = null;
        app.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).commit();
        // Two days back puts the install past the one-day wait.
        ratePrefs.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 2 * DAY).commit();
    }

    private void launch(int times) {
        for (int i = 0; i < times; i++) {
            // Each built and set-up MainActivity counts as one launch.
            Robolectric.buildActivity(MainActivity.class).setup();
        }
    }

    /** The rate dialogs shown so far; other dialogs (the licence one) are left out. */
    private AlertDialog[] rateDialogs() {
        // getShownDialogs keeps every dialog shown during the test, so counts only grow. Matching
        // the title picks out the rate prompts.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && app.getString(R.string.rate_dialog_title)
                        .equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                .toArray(AlertDialog[]::new);
    }

    private void click(int button) {
        // Acts on the first rate prompt, then idles so the click's effects land before the next
        // launch.
        rateDialogs()[0].getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsOnThirdLaunchPastADay() {
        launch(2);
        // Two launches are not enough. The third shows the prompt with rate_dialog_message.
        assertEquals(0, rateDialogs().length);
        launch(1);
        assertEquals(1, rateDialogs().length);
        assertEquals(app.getString(R.string.rate_dialog_message),
                String.valueOf(shadowOf(rateDialogs()[0]).getMessage()));
    }

    @Test
    public void notShownWithinTheFirstDay() {
        // Without an install date the prompt stays away even after four launches.
        ratePrefs.edit().remove("android_rate_install_date").commit();
        launch(4);
        assertEquals(0, rateDialogs().length);
    }

    @Test
    public void noStopsAsking() {
        launch(3);
        // After the negative button, later launches add no prompt.
        click(AlertDialog.BUTTON_NEGATIVE);
        launch(2);
        assertEquals(1, rateDialogs().length);
    }

    @Test
    public void laterWaitsForTheRemindInterval() {
        launch(3);
        click(AlertDialog.BUTTON_NEUTRAL);
        // Right after the neutral button, one more launch shows nothing new.
        launch(1);
        assertEquals(1, rateDialogs().length);
        // Moving the remind timestamp two days and a second back lets the next launch show a
        // second prompt.
        ratePrefs.edit().putLong("android_rate_remind_interval", System.currentTimeMillis() - 2 * DAY - 1000).commit();
        launch(1);
        assertEquals(2, rateDialogs().length);
    }

    @Test
    public void okOpensStorePageAndStopsAsking() {
        launch(3);
        click(AlertDialog.BUTTON_POSITIVE);
        // The store intent is started through the application context, so it is read from the
        // application's shadow.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
        // After the positive button, the prompt does not return.
        launch(1);
        assertEquals(1, rateDialogs().length);
    }
}
