/*
 * Drives the launch path under Robolectric's paused main looper and dumps the resulting view tree.
 * It builds the splash and advances the clock two seconds so the splash's delayed post runs. It
 * then builds MainActivity from the intent that post started and idles so pending posts run. print
 * walks the decor view depth first.
 */
package com.syridex.catatanpenjualandanjastip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start on its host here, Robolectric: launches SplashscreenActivity, follows it to
 * MainActivity and prints what the screen shows. Not a test (surefire's name patterns skip it);
 * run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // Two seconds matches the splash's 2000 ms postDelayed. A shorter idle leaves no started
        // activity, and next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + main.getClass().getSimpleName() + " from " + splash.getClass().getSimpleName());
        print(main.getWindow().getDecorView(), "");
        // Only the most recent dialog is printed, so an earlier one shown at start is not.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("On top, a dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped along with all its children, so a GONE or
        // INVISIBLE container hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
