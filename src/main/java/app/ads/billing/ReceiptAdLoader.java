/*
 * Receives the result of an interstitial ad load for ReceiptActivity and keeps it in the
 * activity's interstitialAd field, which ReceiptAdCallback clears later. On success it attaches a
 * ReceiptAdCallback so dismissal returns to MainActivity. On failure the field is reset to null.
 */
package app.ads.billing;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.syridex.catatanpenjualandanjastip.ReceiptActivity;

public final class ReceiptAdLoader extends InterstitialAdLoadCallback {

    public final ReceiptActivity activity;

    public ReceiptAdLoader(ReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.i("...admob", adError.getMessage());
        // Resetting the field means no ad from an earlier load stays stored after a failure.
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        Log.i("...admob", "onAdLoaded");
        // The callback is set through the field, so the assignment above must come first.
        activity.interstitialAd.setFullScreenContentCallback(new ReceiptAdCallback(this));
    }
}
