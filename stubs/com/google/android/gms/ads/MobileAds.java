// Stand-in for the Google Mobile Ads SDK's MobileAds: initialising reports completion at once,
// with one entry for the stand-in adapter, since no ad network can be reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.elapsedRealtime();
        Map<String, AdapterStatus> statusMap = new HashMap<>();
        statusMap.put(MobileAds.class.getName(), new AdapterStatus("Stand-in adapter, no ad network",
                (int) (SystemClock.elapsedRealtime() - start)));
        listener.onInitializationComplete(new InitializationStatus(statusMap));
    }
}
