// Stand-in for the Play Billing library's purchases-updated poster: hands a result (and the
// purchases it carries, if any) to the client's purchases listener. kind 1 is the end of a buy
// flow, which carries no purchases; kind 0 is a purchase update from the store.
package j2;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class p implements Runnable {
    private final c_2 client;
    private final int kind;
    private final f_2 result;
    private final List<Purchase> purchases;

    public p(c_2 client, int kind, f_2 result) {
        this(client, kind, result, null);
    }

    p(c_2 client, int kind, f_2 result, List<Purchase> purchases) {
        this.client = client;
        this.kind = kind;
        this.result = result;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        Log.i("BillingClient", "Purchases updated (kind " + kind + "): " + result);
        client.purchasesListener.onPurchasesUpdated(result, purchases);
    }
}
