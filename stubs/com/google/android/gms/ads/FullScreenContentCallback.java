// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: the events of a full screen
// ad; b() is the SDK's internal name for "the ad failed to show".
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void b() {
    }
}
