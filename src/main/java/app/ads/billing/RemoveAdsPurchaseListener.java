package app.ads.billing;

import android.text.TextUtils;
import android.widget.Toast;

import billing.AcknowledgeParams;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResults;
import billing.ClientCall;
import billing.PurchaseUpdateListener;
import billing.TimeoutCall;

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
    public final void onPurchasesUpdated(BillingResponse billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.responseCode;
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
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        JSONObject purchaseJson = purchase.c;
                        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));

                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        AcknowledgeParams params = new AcknowledgeParams();
                        params.purchaseToken = purchaseToken;
                        BillingConnection billingClientInstance = removeAdsActivity.billingClient;
                        AcknowledgeListener acknowledgeListener = new AcknowledgeListener(removeAdsActivity, purchase);

                        if (!billingClientInstance.isReady()) {
                            BillingResponse billingResult2 = BillingResults.FAILED;
                            acknowledgeListener.onPurchaseAcknowledged();
                            continue;
                        }

                        if (TextUtils.isEmpty(params.purchaseToken)) {
                            zzb.g("BillingClient", "Please provide a valid purchase token.");
                            BillingResponse billingResult3 = BillingResults.FAILED;
                            acknowledgeListener.onPurchaseAcknowledged();
                            continue;
                        }

                        if (!billingClientInstance.acknowledgeSupported) {
                            BillingResponse billingResult4 = BillingResults.FAILED;
                            acknowledgeListener.onPurchaseAcknowledged();
                            continue;
                        }

                        if (billingClientInstance.executeAsync(new ClientCall(billingClientInstance, params, acknowledgeListener, 3), 30000L, new TimeoutCall(3, acknowledgeListener), billingClientInstance.getUiHandler()) == null) {
                            billingClientInstance.getConnectionResult();
                            acknowledgeListener.onPurchaseAcknowledged();
                        }
                    }
                }
            }
        } else if (responseCode == 1) {
            Toast.makeText(activity, "Purchase Cancelled", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Purchase Cancelled Unexpected error occurred ", Toast.LENGTH_SHORT).show();
        }
    }
}
