package com.syridex.catatanpenjualandanjastip;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.billing.RemoveAdsPurchaseListener;
import app.ads.billing.SubscriptionLoader;

/**
 * Remove-ads screen: connects billing; SubscriptionLoader then lists the ProductID subscriptions in
 * a dialog, and RemoveAdsPurchaseListener acknowledges what is bought.
 */
public class RemoveAdsActivity extends AppCompatActivity {
    public j2.c_2 billingClient;
    public AlertDialog subscriptionDialog;
    // Offer of the product the next buy uses; PurchaseClickListener sets it after each click.
    public int selectedOfferIndex;

    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
        statusText = findViewById(R.id.remove_ads_status);

        billingClient = new j2.c_2(true, this, new RemoveAdsPurchaseListener(this));
        billingClient.k(new SubscriptionLoader(this, getLayoutInflater()));
    }

    // Called by AcknowledgeListener once the flag is stored; the ads go at the next start.
    public void onPurchaseAcknowledged() {
        statusText.setText(R.string.remove_ads_done);
    }
}
