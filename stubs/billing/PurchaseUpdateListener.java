// Stand-in for the Play Billing library's PurchasesUpdatedListener: the result of a buy flow, or a
// purchase update from the store, with the purchases it carries (null when none).
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(j2.f_2 billingResult, List<Purchase> purchases);
}
