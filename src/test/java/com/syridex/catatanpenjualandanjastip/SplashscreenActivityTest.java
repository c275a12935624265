/*
 * Robolectric tests of SplashscreenActivity's hand-off to MainActivity and its recheck of
 * subscriptions against the PlayStore fake. Before each test the store is emptied and the first
 * two ids from R.array.ProductID are flagged 1, as if both had been paid for. startSplash runs the
 * splash for 2 s of looper time and checks that it opened MainActivity and finished. Each test
 * then waits, through RemoveAdsActivityTest.waitFor, for the store's answer to rewrite the flags.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import j2.PlayStore;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenActivityTest {
    private SharedPreferences prefs;
    private String[] ids;

    @Before
    public void flaggedAsSubscriber() {
        PlayStore.reset();
        android.content.Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences(context.getString(R.string.SharedPref_Name), 0);
        ids = context.getResources().getStringArray(R.array.ProductID);
        prefs.edit().putInt(ids[0], 1).putInt(ids[1], 1).commit();
    }

    private void startSplash() {
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // This advances the main looper's clock by 2 s so that the splash's delayed start of
        // MainActivity has run before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void opensMainAndUnpaidStoreResetsFlags() throws Exception {
        startSplash();
        // A default of 1 makes a missing key read as still flagged, so the wait ends only once
        // both ids have been written as 0.
        RemoveAdsActivityTest.waitFor(() -> prefs.getInt(ids[0], 1) == 0 && prefs.getInt(ids[1], 1) == 0);
        // The extra 100 ms and looper drain let any late write land, so the checks confirm the 0s
        // stay rather than being set back to 1.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getInt(ids[0], 1));
        assertEquals(0, prefs.getInt(ids[1], 1));
    }

    @Test
    public void ownedSubscriptionSetsItsFlagAgain() throws Exception {
        PlayStore.addPurchase(ids[1], "subs", "token-2");
        // The second id is owned in the store but flagged 0 locally, so only the store's answer
        // can raise it to 1. The unowned first id must end at 0.
        prefs.edit().putInt(ids[1], 0).commit();
        startSplash();
        RemoveAdsActivityTest.waitFor(() -> prefs.getInt(ids[1], 0) == 1);
        assertEquals(0, prefs.getInt(ids[0], 1));
    }
}
