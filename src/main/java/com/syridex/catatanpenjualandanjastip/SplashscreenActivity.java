package com.syridex.catatanpenjualandanjastip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.billing.ManagePurchasesTask;

/**
 * Launcher: re-checks the ProductID subscriptions off the UI thread (ManagePurchasesTask), then
 * opens MainActivity.
 */
public class SplashscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ArrayList<String> productIds = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.ProductID)));
        new Thread(new ManagePurchasesTask(this, productIds)).start();

        // The splash stays two seconds, which gives the re-check time to restore the flags.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 2000);
    }

    // 1 marks a subscriber of the product; MainActivity reads it.
    public void setPurchaseFlag(String id, int value) {
        getSharedPreferences(getString(R.string.SharedPref_Name), MODE_PRIVATE).edit().putInt(id, value).apply();
    }
}
