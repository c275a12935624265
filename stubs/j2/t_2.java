// Stand-in for the Play Billing library's no-op PurchasesUpdatedListener, for a client that only
// queries.
package j2;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.PurchaseUpdateListener;

public final class t_2 implements PurchaseUpdateListener {
    @Override
    public void onPurchasesUpdated(f_2 billingResult, List<Purchase> purchases) {
    }
}
