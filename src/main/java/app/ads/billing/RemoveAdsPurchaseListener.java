/*
 * Handles purchase updates for RemoveAdsActivity. On a successful response it walks through every
 * purchase. For each one that is purchased but not yet acknowledged, it builds AcknowledgeParams
 * with the purchase token and submits them through the activity's billingClient together with an
 * AcknowledgeListener for that purchase. Pending purchases and already acknowledged ones are
 * skipped. Response code 1 and any other failing code only show a toast.
 */
package app.ads.billing;

import android.text.TextUtils;
import android.widget.Toast;

import billing.AcknowledgeParams;
import billing.PurchaseUpdateListener;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.syridex.catatanpenjualandanjastip.RemoveAdsActivity;

import java.util.List;

import org.json.JSONObject;

public final class RemoveAdsPurchaseListener implements PurchaseUpdateListener {

    public final RemoveAdsActivity activity;

    public RemoveAdsPurchaseListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesUpdated(j2.f_2 billingResult, List<Purchase> purchases) {
        // Only code 0 with a non-null list reaches the loop; code 1 and every other code fall to
        // the toasts below.
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                RemoveAdsActivity removeAdsActivity = activity;

                // A purchase state of 4 means pending; anything else counts as purchased.
                int purchaseStateCode = purchase.c.optInt("purchaseState", 1);
                int purchaseState;
                if (purchaseStateCode != 4) {
                    purchaseState = 1;
                } else {
                    purchaseState = 2;
                }
                if (purchaseState == 1) {
                    // A missing acknowledged key defaults to true, so only purchases that
                    // explicitly report false are acknowledged.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        JSONObject purchaseJson = purchase.c;
                        // The token is read from the token key, falling back to purchaseToken when
                        // token is absent.
                        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));

                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        AcknowledgeParams params = new AcknowledgeParams();
                        params.purchaseToken = purchaseToken;
                        j2.c_2 billingClientInstance = removeAdsActivity.billingClient;
                        // One listener is made per purchase, so each acknowledgement result is
                        // tied to its own purchase.
                        AcknowledgeListener acknowledgeListener = new AcknowledgeListener(removeAdsActivity, purchase);

                        // Each guard below calls the listener's fallback and then uses continue,
                        // so one purchase that cannot be submitted does not stop the rest of the
                        // loop.
                        if (!billingClientInstance.j()) {
                            j2.f_2 billingResult2 = j2.u_2.h;
                            acknowledgeListener.a();
                            continue;
                        }

                        // An empty token is caught here, after the client check above.
                        if (TextUtils.isEmpty(params.purchaseToken)) {
                            zzb.g("BillingClient", "Please provide a valid purchase token.");
                            j2.f_2 billingResult3 = j2.u_2.d;
                            acknowledgeListener.a();
                            continue;
                        }

                        if (!billingClientInstance.t) {
                            j2.f_2 billingResult4 = j2.u_2.n;
                            acknowledgeListener.a();
                            continue;
                        }

                        // If the submit call returns null, the same fallback runs as in the guards
                        // above.
                        if (billingClientInstance.o(new j2.n_2(billingClientInstance, params, acknowledgeListener, 3), 30000L, new j2.o_2(3, acknowledgeListener), billingClientInstance.m()) == null) {
                            billingClientInstance.n();
                            acknowledgeListener.a();
                        }
                    }
                }
            }
        } else if (responseCode == 1) {
            // Response code 1 gets its own message; every other failing code shares the generic
            // one below.
            Toast.makeText(activity, "Purchase Cancelled", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Purchase Cancelled Unexpected error occurred ", Toast.LENGTH_SHORT).show();
        }
    }
}
