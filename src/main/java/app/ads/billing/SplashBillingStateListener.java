package app.ads.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.syridex.catatanpenjualandanjastip.SplashscreenActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * On a connection made for the splash screen, queries the "subs" purchases and sets flag 1 for each
 * listed id that an owned (not pending) purchase lists.
 */
public final class SplashBillingStateListener implements j2.d_2 {
    public final SplashscreenActivity activity;
    public final j2.c_2 client;
    public final ArrayList productIds;

    public SplashBillingStateListener(SplashscreenActivity activity, j2.c_2 client, ArrayList productIds) {
        this.activity = activity;
        this.client = client;
        this.productIds = productIds;
    }

    @Override
    public void b() {
    }

    @Override
    public void a(j2.f_2 billingResult) {
        if (billingResult.a != 0) {
            Log.w("adslog", "splash billing setup: " + billingResult);
            return;
        }
        j2.j_2 listener = new j2.j_2() {
            @Override
            public void a(j2.f_2 result, List<Purchase> purchases) {
                if (result.a != 0 || purchases == null) {
                    return;
                }
                for (Purchase purchase : purchases) {
                    // A purchase state of 4 means pending, as in RemoveAdsPurchaseListener.
                    if (purchase.c.optInt("purchaseState", 1) == 4) {
                        continue;
                    }
                    for (String id : (ArrayList<String>) productIds) {
                        if (purchase.getProducts().contains(id)) {
                            activity.setPurchaseFlag(id, 1);
                        }
                    }
                }
            }
        };
        client.o(new j2.n_2(client, "subs", listener, 1), 30000L, new j2.o_2(0, listener), client.m());
    }
}
