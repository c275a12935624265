/*
 * Shows the ArchiveRecord passed under "user" and moves it out of the open-order table. Not paid
 * copies its four fields into the debt table, paid off copies them into the done table, and delete
 * only drops the order. Each path then deletes the order row by recordId and calls backToMain. For
 * non-subscribers, an interstitial is requested once MobileAds is initialized, with
 * EditOrderAdLoader as the load callback. backToMain shows the ad whenever interstitialAd is
 * non-null.
 */
package com.syridex.catatanpenjualandanjastip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.billing.EditOrderAdLoader;
import app.order.ArchiveRecord;
import app.order.DebtDatabase;
import app.order.DoneDatabase;
import app.order.OrderDatabase;

/**
 * Shows one open order (extra "user") and moves it to the unpaid or paid-off list, or deletes it.
 */
public class EditOrderActivity extends AppCompatActivity {
    public TextView customerText, dateText, productText, priceText;
    public Button notPaidButton, paidOffButton, deleteButton;
    public ArchiveRecord record;
    public OrderDatabase orderRepository;
    public DebtDatabase debtRepository;
    public DoneDatabase doneRepository;
    /**
     * Null until an ad has loaded; backToMain uses this field to choose between showing the ad and
     * starting MainActivity directly.
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_order);

        // Same rule as the receipt screen: a stored 1 under either product ID means no ads.
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.SharedPref_Name), Context.MODE_PRIVATE);
        String[] productIDs = getResources().getStringArray(R.array.ProductID);
        // Either stored 1 skips all ad setup, so subscribers never reach MobileAds here. A missing
        // key reads as 0, which means ads are loaded.
        if (sharedPref.getInt(productIDs[1], 0) != 1 && sharedPref.getInt(productIDs[0], 0) != 1) {
            // The load is requested inside the initialization callback, so it waits until the SDK
            // reports its status. A click before the ad loads finds interstitialAd null and goes
            // straight to MainActivity.
            MobileAds.initialize(this, initializationStatus -> {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(EditOrderActivity.this, getString(R.string.interstitial), adRequest, new EditOrderAdLoader(EditOrderActivity.this));
            });
        }

        orderRepository = new OrderDatabase(this);
        debtRepository = new DebtDatabase(this);
        doneRepository = new DoneDatabase(this);
        record = (ArchiveRecord) getIntent().getSerializableExtra("user");

        customerText = findViewById(R.id.txt_customer);
        dateText = findViewById(R.id.txt_date);
        productText = findViewById(R.id.txt_product);
        priceText = findViewById(R.id.txt_price);
        notPaidButton = findViewById(R.id.btn_notPaid);
        paidOffButton = findViewById(R.id.btn_paidOff);
        deleteButton = findViewById(R.id.btn_delete);

        customerText.setText(record.customer);
        dateText.setText(record.date);
        productText.setText(record.product);
        priceText.setText(record.price);

        notPaidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The insert into the target table comes before the order is deleted, so a failing
                // insert leaves the order in place.
                debtRepository.insertDebt(record.date, record.customer, record.product, record.price);
                orderRepository.deleteOrder(record.recordId);
                backToMain();
            }
        });
        paidOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneRepository.insertDone(record.date, record.customer, record.product, record.price);
                orderRepository.deleteOrder(record.recordId);
                backToMain();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderRepository.deleteOrder(record.recordId);
                backToMain();
            }
        });
    }

    /**
     * MainActivity builds its lists only in onCreate, so a new one is started. With an ad loaded,
     * EditOrderAdCallback starts it once the ad is dismissed.
     */
    public final void backToMain() {
        Toast.makeText(getApplicationContext(), R.string.data_update, Toast.LENGTH_SHORT).show();
        if (interstitialAd != null) {
            interstitialAd.show(EditOrderActivity.this);
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        // finish runs in both branches, so pressing back from MainActivity or from the ad never
        // returns to an order that was just moved or deleted.
        finish();
    }
}
