/*
 * Resets the stored purchase flag to 0 for every string in purchaseTokens, logging each one. It
 * then builds a j2.c_2 with a j2.t_2 listener and hands the same list to a
 * SplashBillingStateListener registered through client.k. client.i() is called only when
 * client.j() returns true.
 */
package app.ads.billing;

import android.util.Log;

import com.syridex.catatanpenjualandanjastip.SplashscreenActivity;

import java.util.ArrayList;

public final class ManagePurchasesTask implements Runnable {
    public final SplashscreenActivity activity;
    public final ArrayList purchaseTokens;

    public ManagePurchasesTask(SplashscreenActivity activity, ArrayList purchaseTokens) {
        this.activity = activity;
        this.purchaseTokens = purchaseTokens;
    }

    @Override
    public final void run() {
        Log.i("adslog", "run: tambah ");
        SplashscreenActivity splashActivity = this.activity;
        ArrayList productIds = this.purchaseTokens;

        Log.w("adslog", "jumlah list di managepurchase : " + productIds.size());

        // The raw list is cast to strings, so any element that is not a String throws
        // ClassCastException here.
        for (String purchaseToken : (ArrayList<String>) productIds) {
            splashActivity.setPurchaseFlag(purchaseToken, 0);
            Log.w("adslog", "list element " + purchaseToken + " got zero");
        }

        j2.t_2 purchasesListener = new j2.t_2();
        j2.c_2 client = new j2.c_2(true, splashActivity, purchasesListener);
        // The listener gets the client and the same list whose flags were just reset.
        client.k(new SplashBillingStateListener(splashActivity, client, productIds));
        if (client.j()) {
            client.i();
        }

    }
}
