/*
 * Lists the products stored by ProductDatabase in a ListView through CatalogAdapter and adds new
 * ones from two inputs. On add, both trimmed inputs must be non-empty. The row is inserted, the
 * adapter's list is replaced by a fresh read and notified, and the inputs are cleared. Leaving by
 * the on-screen button or by system back goes through onBackPressed, which shows a loaded
 * interstitial or starts MainActivity, then finishes.
 */
package com.syridex.catatanpenjualandanjastip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.billing.KatalogAdLoader;
import app.order.CatalogAdapter;
import app.order.ProductDatabase;
import app.order.ThousandsTextWatcher;

/**
 * Product catalog: lists the stored products and adds new ones. The main screen's spinners read
 * the same table, so leaving starts MainActivity again to reload them.
 */
public class KatalogActivity extends AppCompatActivity {
    public EditText productNameInput, productPriceInput;
    public Button addButton, backButton;
    public ListView catalogList;
    public ProductDatabase catalogRepository;
    public CatalogAdapter catalogAdapter;
    /**
     * Stays null unless an ad has loaded; onBackPressed branches on it.
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_katalog);

        // Same rule as the receipt screen: a stored 1 under either product ID means no ads.
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.SharedPref_Name), Context.MODE_PRIVATE);
        String[] productIDs = getResources().getStringArray(R.array.ProductID);
        // A missing key reads as 0, so a fresh install with neither flag stored loads the
        // interstitial.
        if (sharedPref.getInt(productIDs[1], 0) != 1 && sharedPref.getInt(productIDs[0], 0) != 1) {
            MobileAds.initialize(this, initializationStatus -> {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(KatalogActivity.this, getString(R.string.interstitial), adRequest, new KatalogAdLoader(KatalogActivity.this));
            });
        }

        productNameInput = findViewById(R.id.et_catalogName);
        productPriceInput = findViewById(R.id.et_catalogPrice);
        addButton = findViewById(R.id.btn_catalogAdd);
        backButton = findViewById(R.id.btn_catalogBack);
        catalogList = findViewById(R.id.lv_catalog);

        catalogRepository = new ProductDatabase(this);
        // Filled once here. After each insert, the click handler replaces products with a new read
        // rather than adding to the list.
        catalogAdapter = new CatalogAdapter(this, catalogRepository.getProducts());
        catalogList.setAdapter(catalogAdapter);

        // Prices are grouped like the main screen's price field, e.g. "1500" shows as "1,500".
        productPriceInput.addTextChangedListener(new ThousandsTextWatcher(productPriceInput));

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = productNameInput.getText().toString().trim();
                String price = productPriceInput.getText().toString().trim();
                // The check runs on the trimmed text, so input of only spaces counts as empty. For
                // example, a name of two spaces shows the toast and stores nothing.
                if (name.isEmpty() || price.isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.all_must_be_filled, Toast.LENGTH_SHORT).show();
                } else {
                    // The price is stored as the text shows it after grouping, for example "1,500"
                    // with its comma, not as a number.
                    catalogRepository.insertProduct(name, price);
                    catalogAdapter.products = catalogRepository.getProducts();
                    // Reassigning products alone does not redraw the list; this call makes the
                    // ListView read the adapter again.
                    catalogAdapter.notifyDataSetChanged();
                    productNameInput.setText("");
                    productPriceInput.setText("");
                    Toast.makeText(KatalogActivity.this, R.string.data_update, Toast.LENGTH_SHORT).show();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the on-screen button down the same path as system back, so both show the
                // ad or restart MainActivity.
                onBackPressed();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // With an ad loaded, KatalogAdCallback starts MainActivity once the ad is dismissed.
        if (interstitialAd != null) {
            interstitialAd.show(KatalogActivity.this);
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        finish();
    }
}
