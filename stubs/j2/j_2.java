// Stand-in for the Play Billing library's PurchasesResponseListener: the result of a purchases query
// and the purchases the store holds.
package j2;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j_2 {
    void a(f_2 billingResult, List<Purchase> purchases);
}
