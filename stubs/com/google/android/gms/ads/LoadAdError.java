// Stand-in for the Google Mobile Ads SDK's LoadAdError: the reason an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
