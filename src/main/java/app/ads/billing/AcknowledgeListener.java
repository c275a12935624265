/*
 * Records an acknowledged purchase and tells the screen about it. When a() runs, it writes two
 * integer flags to the app's shared preferences, notifies RemoveAdsActivity through
 * onPurchaseAcknowledged and shows a toast asking for a restart.
 */
package app.ads.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.syridex.catatanpenjualandanjastip.R;
import com.syridex.catatanpenjualandanjastip.RemoveAdsActivity;

public final class AcknowledgeListener implements j2.b_2 {
    public final RemoveAdsActivity activity;
    public final Purchase purchase;

    public AcknowledgeListener(RemoveAdsActivity activity, Purchase purchase) {
            this.activity = activity;
            this.purchase = purchase;
        }

        public final void a() {
            Context context = activity;
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.SharedPref_Name), 0).edit();
            editor.putInt("ShouldCheck", 1);
            // The key is the first product id of the purchase only, so a purchase holding several
            // products records just one of them, and an empty product list fails on get(0).
            editor.putInt(purchase.getProducts().get(0), 1);
            // apply() commits the edit in memory at once and writes it to disk in the background,
            // so the activity callback below already sees the new values.
            editor.apply();
            Log.e("adslog", "onAcknowledgePurchaseResponse:  " + purchase.getProducts().get(0) + " = 1");

            activity.onPurchaseAcknowledged();
            Toast.makeText(activity, "Purchase Acknowledged\nRestart the app to see changes", Toast.LENGTH_SHORT).show();
        }
}
