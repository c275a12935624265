// Stand-in for the Google Mobile Ads SDK's AdSize: the adaptive banner size of a given width in dp;
// the stand-in keeps that width.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
