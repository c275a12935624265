/*
 * Reacts to the full-screen events of an interstitial ad loaded for RemindActivity. When the ad
 * appears, it clears the activity's stored ad; when the ad is dismissed, it opens EditDebtActivity
 * rather than MainActivity. A failed show is only logged.
 */
package app.ads.billing;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.syridex.catatanpenjualandanjastip.EditDebtActivity;

public final class RemindAdCallback extends FullScreenContentCallback {

    /**
     * The loader that created this callback, used to reach the activity and its stored ad.
     */
    public final RemindAdLoader loader;

    public RemindAdCallback(RemindAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("...admob", "The ad was dismissed.");
        // In this class, opening EditDebtActivity happens only on dismissal, not when the ad fails
        // to show.
        loader.activity.startActivity(new Intent(loader.activity.getApplicationContext(), EditDebtActivity.class));
    }

    // Called when the ad could not be shown.
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("...admob", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Clearing the reference marks this ad as used; the loader stores a new one only after
        // another successful load.
        loader.activity.interstitialAd = null;

        Log.d("...admob", "The ad was shown.");
    }
}
