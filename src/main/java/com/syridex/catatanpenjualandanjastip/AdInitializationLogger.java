/*
 * Receives the Mobile Ads SDK's initialization result and writes one debug log line per adapter
 * under the tag "MyApp", with the adapter's map key, its status description and its reported
 * latency. MainActivity hands a new instance to MobileAds.initialize, so this runs after the SDK
 * reports completion.
 */
package com.syridex.catatanpenjualandanjastip;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdInitializationLogger implements OnInitializationCompleteListener {
    AdInitializationLogger() {
    }

    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        // Each key is looked up again with get to reach its AdapterStatus, and every entry
        // produces exactly one log line.
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            // Output goes only to logcat at debug level; the user sees nothing.
            Log.d(
                    "MyApp",
                    String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass,
                            status.getDescription(),
                            status.getLatency()));
        }
    }
}
