/*
 * Reacts to the full-screen events of an interstitial ad loaded for ReceiptActivity. When the ad
 * appears, it clears the activity's stored ad. When the ad is dismissed, it opens MainActivity and
 * shows a short data_update toast. A failed show is only logged, so neither the navigation nor the
 * toast happens on that path.
 */
package app.ads.billing;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.syridex.catatanpenjualandanjastip.MainActivity;
import com.syridex.catatanpenjualandanjastip.R;

public final class ReceiptAdCallback extends FullScreenContentCallback {

    /**
     * The loader that created this callback, used to reach the activity and its stored ad.
     */
    public final ReceiptAdLoader loader;

    public ReceiptAdCallback(ReceiptAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("...admob", "The ad was dismissed.");
        loader.activity.startActivity(new Intent(loader.activity.getApplicationContext(), MainActivity.class));
        // The toast uses the ReceiptActivity context, which is still available right after
        // startActivity returns.
        Toast.makeText(loader.activity, R.string.data_update, Toast.LENGTH_SHORT).show();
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
