/*
 * Receives the result of the "subs" purchase query started by PurchaseClickListener. If any
 * purchase lists the tapped product's id c, it sets purchasedFlags[0] to true and shows a toast.
 * The flag array is the caller's gotError, so a true value stops the purchase screen from
 * launching. A null list leaves the flag unchanged.
 */
package app.ads.billing;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.syridex.catatanpenjualandanjastip.RemoveAdsActivity;

import java.util.List;

public final class PurchaseQueryListener implements j2.j_2 {
    public final RemoveAdsActivity activity;
    public final j2.h_2 productDetails;
    /**
     * A one-element array shared with the caller, so that a write inside the callback is visible
     * to it.
     */
    public final boolean[] purchasedFlags;

    public PurchaseQueryListener(RemoveAdsActivity activity, j2.h_2 productDetails, boolean[] purchasedFlags) {
            this.activity = activity;
            this.productDetails = productDetails;
            this.purchasedFlags = purchasedFlags;
        }

        @Override
        public final void a(j2.f_2 billingResult, List<Purchase> list) {
            Log.i("adslog", "onQueryPurchasesResponse: " + billingResult);
            Log.i("adslog", "onQueryPurchasesResponse: " + list);
            if (list != null) {
                for (Purchase purchase : list) {
                    Log.v("adslog", "onQueryPurchasesResponse: purchase.getProducts() " + purchase.getProducts());
                    Log.w("adslog", "onQueryPurchasesResponse: skuDetails.getProductId() " + productDetails.c);
                    // Purchases are matched by product id. The return stops at the first match, so
                    // the toast appears once even when several purchases match.
                    if (purchase.getProducts().contains(productDetails.c)) {
                        purchasedFlags[0] = true;
                        Toast.makeText(activity, "you are a premium user for this item", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
}
