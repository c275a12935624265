/*
 * Main screen of an order-recording app. onCreate runs start-up work (license check, consent info,
 * ads, update check, rate prompt), then binds views and loads three record lists (orders, unpaid
 * debts, finished orders) from separate databases into list adapters, with a summed price total
 * for each. Three tab buttons decide which list, count and total are visible. A new order is built
 * in the input area: the product and price spinners stay on the same catalog index, the add button
 * appends a line and adds to a running price, and save stores the order and restarts the activity
 * so everything reloads. Purchase flags in shared preferences choose between showing a banner ad
 * and enabling database export on a background thread.
 */
package com.syridex.catatanpenjualandanjastip;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.piracychecker.PiracyChecker;
import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.DialogOptions;
import hotchemi.android.rate.RateLaterListener;
import hotchemi.android.rate.RateNoListener;
import hotchemi.android.rate.RateOkListener;

import exporter.DatabaseExporter;
import exporter.DatabaseHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ads.billing.MainActivityListener;
import app.ads.billing.MainFilterWatcher;
import app.ads.billing.MainSearchWatcher;

import app.order.ArchiveAdapter;
import app.order.ArchiveRecord;
import app.order.DebtAdapter;
import app.order.DebtDatabase;
import app.order.DebtRecord;
import app.order.DoneAdapter;
import app.order.DoneDatabase;
import app.order.DoneRecord;
import app.order.OrderDatabase;
import app.order.ProductDatabase;
import app.order.ThousandsTextWatcher;

/**
 * Nearly all state lives in public fields filled in onCreate; helper objects such as
 * MainFilterWatcher, MainSearchWatcher and MainActivityListener are built with this activity as
 * their argument, so they can reach those fields.
 */
public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public Button orderTabButton, debtTabButton, doneTabButton, catalogButton, addNewButton;
    public EditText customerInput, productInput, priceInput, quantityInput, searchDateInput, searchNameInput;
    public TextView dateLabel, totalOrderText, totalPaidText, totalDoneText, totalPriceOrderText, totalPriceDebtText, totalPriceDoneText;
    public ImageView addImage, saveImage, dateButton, downloadImage, infoButton, addListCatalogImage, hideSimpleImage, searchDateImage, searchNameImage, downloadCannotImage;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public ProductDatabase catalogRepository;
    public OrderDatabase orderRepository;
    public DebtDatabase debtRepository;
    public DoneDatabase doneRepository;
    public ArchiveAdapter orderAdapter;
    public DebtAdapter debtAdapter;
    public DoneAdapter doneAdapter;
    public ListView orderList, debtList, doneList;
    /**
     * Backing lists given to the three adapters in onCreate; the price totals are summed from
     * these lists once at start-up and are not recomputed elsewhere in this class.
     */
    public ArrayList<ArchiveRecord> orders;
    public ArrayList<DebtRecord> debts;
    public ArrayList<DoneRecord> doneOrders;
    /**
     * Reused for spinner data: it first holds the catalog product names, then is reassigned to the
     * catalog prices, while each spinner adapter keeps the list it was built with.
     */
    public ArrayList productNames = new ArrayList();
    public LinearLayout orderInputLayout, simpleInputLayout, mainInputLayout;
    public FrameLayout adContainer;
    /**
     * The save handler fills all four from the input views before checking them, and the spinner
     * listeners overwrite productName and priceText on each selection.
     */
    public String customerName, dateText, productName, priceText;
    public Calendar calendar;
    public Spinner productSpinner, priceSpinner;
    public FirebaseAnalytics analytics;
    public AdView adView;

    /**
     * Set only by the form-load success callback in onCreate; it stays null if the consent update
     * fails, no form is available, or loading fails.
     */
    public ConsentForm consentForm;
    public ConsentInformation consentInformation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before any findViewById call below, or every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // License check configured with Play licensing, a debug-build check, a set of allowed
        // installers and a dialog for failures; the result is saved under valid_license in the
        // my_app_preferences file, and start runs only after every option is set.
        PiracyChecker piracyChecker = new PiracyChecker(this);
        piracyChecker.enableGooglePlayLicensing(
                "YOUR_BASE64_LICENSE_KEY"
        );
        piracyChecker.enableDebugCheck();
        piracyChecker.display(Display.DIALOG);
        piracyChecker.enableInstallerId(InstallerID.GOOGLE_PLAY, InstallerID.AMAZON_APP_STORE, InstallerID.GALAXY_APPS);
        piracyChecker.saveResultToSharedPreferences("my_app_preferences", "valid_license");
        piracyChecker.start();

        // An empty parameter set is built, so the consent request uses the library's defaults.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        // The update runs asynchronously: only on success, and only when the platform reports that
        // a form exists, is the form loaded and stored in consentForm; ad initialization below
        // does not wait for any of this.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public final void onConsentInfoUpdateSuccess() {
                        if (consentInformation.isConsentFormAvailable()) {
                            UserMessagingPlatform.OnConsentFormLoadSuccessListener formLoadListener = new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                                @Override
                                public final void onConsentFormLoadSuccess(ConsentForm form) {
                                    consentForm = form;
                                }
                            };
                            ConsentFormFailureListener formFailureListener = new ConsentFormFailureListener();
                            UserMessagingPlatform.loadConsentForm(MainActivity.this, formLoadListener, formFailureListener);
                        }
                    }
                },
                new ConsentInfoFailureListener());
        MobileAds.initialize(this, new AdInitializationLogger());

        // Update checker started with its default settings.
        new AppUpdater(this).start();

        // Kept in a field because the save handler logs an event with it on every tap.
        analytics = FirebaseAnalytics.getInstance(this);

        // Double-checked lock so only one AppRate is ever created, even if two threads reach
        // this at once.
        if (AppRate.instance == null) {
            synchronized (AppRate.class) {
                if (AppRate.instance == null) {
                    AppRate.instance = new AppRate(this);
                }
            }
        }
        // Thresholds tested below: at least 3 counted launches, at least 1 day since the first
        // recorded launch, and at least 2 days since the stored remind time.
        AppRate rateManager = AppRate.instance;
        rateManager.installDays = 1;
        rateManager.launchTimes = 3;
        rateManager.remindInterval = 2;
        // Remember the first launch date and count every launch
        if (rateManager.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
            // The install date is written only while the stored value is still 0, so later
            // launches keep the first timestamp.
            SharedPreferences.Editor installEditor = rateManager.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // The count rises on every onCreate, including each relaunch after saving an order,
        // because save finishes and restarts this activity.
        int launchTimes = rateManager.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rateManager.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();

        // The rate dialog is due once enough launches, install days and remind days have passed
        SharedPreferences ratePrefs = AppRate.instance.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE);
        boolean shouldShowRateDialog = false;
        // A missing android_rate_is_agree_show_dialog reads as true, so the prompt stays allowed
        // until that flag is stored as false.
        if (ratePrefs.getBoolean("android_rate_is_agree_show_dialog", true)
                && ratePrefs.getInt("android_rate_launch_times", 0) >= AppRate.instance.launchTimes) {
            long installDate = ratePrefs.getLong("android_rate_install_date", 0L);
            // installDays * 24 * 60 * 60 * 1000 is int arithmetic: with installDays = 1 it is
            // 86,400,000 ms, one day.
            if (new Date().getTime() - installDate >= AppRate.instance.installDays * 24 * 60 * 60 * 1000) {
                // With remindInterval = 2 the limit is 172,800,000 ms; a missing remind time reads
                // as 0, so the time elapsed since then is huge and this test passes.
                long remindDate = ratePrefs.getLong("android_rate_remind_interval", 0L);
                if (new Date().getTime() - remindDate >= AppRate.instance.remindInterval * 24 * 60 * 60 * 1000) {
                    shouldShowRateDialog = true;
                }
            }
        }
        if (shouldShowRateDialog) {
            AppRate dialogManager = AppRate.instance;
            // No dialog is built while the activity is already finishing.
            if (!isFinishing()) {
                DialogOptions dialogOptions = dialogManager.dialogOptions;
                AlertDialog.Builder rateBuilder = new AlertDialog.Builder(this,
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 ? R.style.CustomLollipopDialogStyle : 0);
                rateBuilder.setMessage(getString(R.string.rate_dialog_message));
                rateBuilder.setTitle(getString(R.string.rate_dialog_title));
                // Not cancelable, so the dialog closes only through one of its three buttons:
                // rate, later or no.
                rateBuilder.setCancelable(false);
                rateBuilder.setPositiveButton(getString(R.string.rate_dialog_ok), new RateOkListener(dialogOptions, this));
                rateBuilder.setNeutralButton(getString(R.string.rate_dialog_cancel), new RateLaterListener(this));
                rateBuilder.setNegativeButton(getString(R.string.rate_dialog_no), new RateNoListener(this));
                rateBuilder.create().show();
            }
        }

        getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // While isFirstRun is true or absent, OpeningActivity is started on top; setup here
        // continues either way, and this code never changes the flag.
        SharedPreferences isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        if (isFirstRun.getBoolean("isFirstRun", true) ){
            startActivity(new Intent(this, OpeningActivity.class));
        }

        adContainer = findViewById(R.id.adView_container);

        orderTabButton = findViewById(R.id.btn_orderlyt);
        debtTabButton = findViewById(R.id.btn_debtlyt);
        doneTabButton = findViewById(R.id.btn_donelyt);
        catalogButton = findViewById(R.id.btn_catalog);
        addImage = findViewById(R.id.img_add);
        searchDateImage = findViewById(R.id.img_searchDate);
        searchNameImage = findViewById(R.id.img_searchName);
        addNewButton = findViewById(R.id.btn_addNew);
        hideSimpleImage = findViewById(R.id.img_hideSimple);
        saveImage = findViewById(R.id.img_save);
        addListCatalogImage = findViewById(R.id.img_addListCatalog);
        customerInput = findViewById(R.id.et_customer);
        productInput = findViewById(R.id.et_product);
        priceInput = findViewById(R.id.et_price);
        quantityInput = findViewById(R.id.et_inpQty);
        searchDateInput = findViewById(R.id.et_searchDate);
        searchNameInput = findViewById(R.id.et_searchName);
        dateLabel = findViewById(R.id.txt_date);
        TextView usernameText = findViewById(R.id.txt_username);
        totalOrderText = findViewById(R.id.txt_totalList);
        totalPaidText = findViewById(R.id.txt_totalPaid);
        totalDoneText = findViewById(R.id.txt_totalDone);
        totalPriceOrderText = findViewById(R.id.txt_totalPriceOrder);
        totalPriceDebtText = findViewById(R.id.txt_totalPriceDebt);
        totalPriceDoneText = findViewById(R.id.txt_totalPriceDone);
        dateButton = findViewById(R.id.img_date);
        infoButton = findViewById(R.id.img_info);
        downloadImage = findViewById(R.id.img_download);
        downloadCannotImage = findViewById(R.id.img_download_cannot);
        orderList = findViewById(R.id.lv_order);
        debtList = findViewById(R.id.lv_notpaid);
        doneList = findViewById(R.id.lv_done);
        orderInputLayout = findViewById(R.id.lyt_inpOrder);
        simpleInputLayout = findViewById(R.id.lyt_inputSimple);
        mainInputLayout = findViewById(R.id.lyt_mainInput);

        priceSpinner = findViewById(R.id.sp_inpPrice);
        productSpinner = findViewById(R.id.sp_inpNameProduct);

        // Sets up catalog-based entry: the catalog button is hidden, and the catalog shortcut,
        // both spinners, the quantity field and the add button are shown.
        catalogButton.setVisibility(View.GONE);
        addListCatalogImage.setVisibility(View.VISIBLE);
        priceSpinner.setVisibility(View.VISIBLE);
        productSpinner.setVisibility(View.VISIBLE);
        quantityInput.setVisibility(View.VISIBLE);
        addImage.setVisibility(View.VISIBLE);
        catalogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), KatalogActivity.class));
            }
        });

        // The purchase preferences hold an int per product ID from the ProductID array; a value of
        // 1 for either the first or second ID counts as purchased, which hides the ad area and
        // swaps the disabled download icon for the working one, while otherwise a banner is added
        // and loaded and the download icon leads to RemoveAdsActivity.
        SharedPreferences purchasePrefs = getSharedPreferences(getString(R.string.SharedPref_Name), Context.MODE_PRIVATE);
        Log.w("adslog", "onCreate: "+ getResources().getStringArray(R.array.ProductID)[0] + " = "+ purchasePrefs.getInt(getResources().getStringArray(R.array.ProductID)[0], 0));
        Log.w("adslog", "onCreate: "+ getResources().getStringArray(R.array.ProductID)[1] + " = "+ purchasePrefs.getInt(getResources().getStringArray(R.array.ProductID)[1], 0));
        if(purchasePrefs.getInt(getResources().getStringArray(R.array.ProductID)[1], 0) == 1 || purchasePrefs.getInt(getResources().getStringArray(R.array.ProductID)[0], 0) == 1){
            adContainer.setVisibility(View.GONE);
            downloadCannotImage.setVisibility(View.GONE);
            downloadImage.setVisibility(View.VISIBLE);
            Toast.makeText(this, "You are prime user for this product ", Toast.LENGTH_SHORT).show();
        } else{
            adContainer.setVisibility(View.VISIBLE);
            downloadImage.setVisibility(View.GONE);
            downloadCannotImage.setVisibility(View.VISIBLE);

            // The AdView is created in code and added to the container; its unit ID and size are
            // set before loadAd, and the size depends on the screen width worked out in getAdSize.
            adView = new AdView(this);
            adContainer.addView(adView);
            adView.setAdUnitId(getString(R.string.banner));

            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            adView.loadAd(adRequest);
        }

        // Each record state has its own database class; catalogRepository feeds only the two
        // spinners further down.
        orderRepository = new OrderDatabase(this);
        debtRepository = new DebtDatabase(this);
        doneRepository = new DoneDatabase(this);
        catalogRepository = new ProductDatabase(this);

        orders = orderRepository.loadOrders();
        debts = debtRepository.getDebts();
        doneOrders = doneRepository.getDones();

        // The adapters wrap the loaded lists; the item click listeners below read records through
        // these same adapters with getItem.
        orderAdapter = new ArchiveAdapter(this, orders);
        debtAdapter = new DebtAdapter(this, debts);
        doneAdapter = new DoneAdapter(this, doneOrders);

        orderAdapter.notifyDataSetChanged();
        orderList.setAdapter(orderAdapter);
        debtList.setAdapter(debtAdapter);
        doneList.setAdapter(doneAdapter);

        // Example: order prices "1,500.00" and "2,000.00" become 1500 and 2000 after removeCommas,
        // the sum is 3500.0, and this formatter shows it grouped with two decimals as 3,500.00,
        // using the default locale's separators since no symbols are set; an empty list sums to 0,
        // which prints as .00 because the pattern's integer digits are all optional.
        DecimalFormat formatter = new DecimalFormat("###,###,###,###,###.00");

        double totalPriceOrder = 0;
        for (int i = 0; i < orders.size(); i++) {
            double itemPrice = Double.parseDouble(ThousandsTextWatcher.removeCommas(orders.get(i).price));
            totalPriceOrder += Double.parseDouble(String.valueOf(itemPrice));
        }
        String valTotalOrder = String.valueOf(totalPriceOrder);

        double totalPriceDebt = 0;
        for (int i = 0; i < debts.size(); i++) {
            double itemPrice = Double.parseDouble(ThousandsTextWatcher.removeCommas(debts.get(i).price));
            totalPriceDebt += Double.parseDouble(String.valueOf(itemPrice));
        }
        String valTotalDebt = String.valueOf(totalPriceDebt);


        double totalPriceDone = 0;
        for (int i = 0; i < doneOrders.size(); i++) {
            double itemPrice = Double.parseDouble(ThousandsTextWatcher.removeCommas(doneOrders.get(i).price));
            totalPriceDone += Double.parseDouble(String.valueOf(itemPrice));
        }
        String valTotalDone = String.valueOf(totalPriceDone);

        // Turning each sum into a String and parsing it back leaves the value unchanged; these
        // doubles are only formatted for display.
        double valO = Double.parseDouble(valTotalOrder);
        double valD = Double.parseDouble(valTotalDebt);
        double valDone = Double.parseDouble(valTotalDone);

        totalPriceOrderText.setText(formatter.format(valO));
        totalPriceDebtText.setText(formatter.format(valD));
        totalPriceDoneText.setText(formatter.format(valDone));

        // The counts come from each list's adapter, so they show how many rows each adapter held
        // at start-up.
        totalOrderText.setText(getString(R.string.total_order) +" "+ orderList.getAdapter().getCount());
        totalPaidText.setText(getString(R.string.total_not_yet_padi) +" "+ debtList.getAdapter().getCount());
        totalDoneText.setText(getString(R.string.total_paid_off) +" "+ doneList.getAdapter().getCount());

        // The price field has two watchers: this ThousandsTextWatcher, and the one below that puts
        // back "0" whenever the field is emptied, so the add handler never parses an empty price,
        // where Double.parseDouble would throw NumberFormatException.
        priceInput.addTextChangedListener(new ThousandsTextWatcher(priceInput));

        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        // The save handler stores whatever this label shows, so the saved date always uses the
        // dd/MM/yyyy shape.
        dateLabel.setText(today);

        // Starts at the current time and then holds the last picked date, so reopening the picker
        // starts from that date.
        calendar = Calendar.getInstance();

        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, like Calendar.MONTH, so month passes through
                // unchanged; the format prints it counting from 1.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                dateLabel.setText(dateFormat.format(calendar.getTime()));
            }
        };

        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (priceInput.getText().length() == 0) {
                    priceInput.setText("0");
                }
            }
        });

        // Name search filters through MainFilterWatcher from the start, while MainSearchWatcher is
        // attached to the date field only when the date search icon is tapped.
        searchNameInput.addTextChangedListener(new MainFilterWatcher(this));
        searchNameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one search field is visible at a time; clearing the text passes an empty
                // query to the watchers already attached to that field.
                searchNameInput.setVisibility(View.VISIBLE);
                searchDateInput.setVisibility(View.GONE);
                searchNameInput.setText("");
                searchNameInput.setHint(R.string.cari_nama);
                searchNameInput.addTextChangedListener(new MainFilterWatcher(MainActivity.this));
            }
        });
        searchDateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchDateInput.setVisibility(View.VISIBLE);
                searchNameInput.setVisibility(View.GONE);
                searchDateInput.setText("");
                // The hint shows the dd/MM/yyyy shape that the date search works with, the same
                // format as the date label.
                searchDateInput.setHint("31/12/2022");
                searchDateInput.addTextChangedListener(new MainSearchWatcher(MainActivity.this));
            }
        });

        addImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String inpQty = quantityInput.getText().toString();
                // An empty catalog leaves both spinners without a selection, so nothing is added.
                if (priceSpinner.getSelectedItem() == null) {
                    Toast.makeText(getApplicationContext(), R.string.catalog_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The price comes from the spinner's selected catalog price; the price field holds
                // the running total, not the unit price.
                String inpPrice = priceSpinner.getSelectedItem().toString();
                String inpPriceEditText = priceInput.getText().toString();
                // The name comes from productSpinner, whose selection the spinner listeners keep
                // on the same index as priceSpinner, so name and price come from the same catalog
                // row.
                String inpQtyItem = productSpinner.getSelectedItem().toString();

                // An empty quantity only shows a toast; a decimal such as 1.5 is accepted by
                // Double.parseDouble.
                if (TextUtils.isEmpty(inpQty)) {
                    Toast.makeText(getApplicationContext(), R.string.quantity, Toast.LENGTH_SHORT).show();
                } else {
                    // Example: price spinner "15,000.00", quantity 2, price field "10,000.00"
                    // gives hargaSatuan 15000 and total 30000; the line "<product> @2 = 30,000.00"
                    // is appended to the product field, and the price field becomes 40,000.00.
                    double hargaSatuan = Double.parseDouble(ThousandsTextWatcher.removeCommas(inpPrice));
                    double hargaEditText = Double.parseDouble(ThousandsTextWatcher.removeCommas(inpPriceEditText));
                    double total = Double.parseDouble(inpQty) * hargaSatuan;

                    // Locale.US keeps comma grouping and a period decimal, which matches what
                    // removeCommas strips before parsing.
                    DecimalFormat formatter = new DecimalFormat("#,###,###,###.00");
                    formatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));

                    String inpProduct = inpQtyItem + " @" + inpQty + " = " + formatter.format(total)+ "\n";

                    productInput.append(inpProduct);

                    // The typed price is added to, not replaced, so repeated adds build a running
                    // sum of every appended line plus any amount typed by hand.
                    double valAkhirPrice = total + hargaEditText;
                    priceInput.setText(formatter.format(valAkhirPrice));
                }
            }
        });

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the date held in calendar, which is today until a date is
                // picked.
                new DatePickerDialog(MainActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Each tab handler shows its own list, count and total and hides the other two, paints its
        // own button navy with white text and the others tangerine with black; only the order tab
        // shows the input layout.
        orderTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderInputLayout.setVisibility(View.VISIBLE);
                orderList.setVisibility(View.VISIBLE);
                debtList.setVisibility(View.GONE);
                doneList.setVisibility(View.GONE);
                orderTabButton.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorNavy));
                orderTabButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.colorWhite));
                debtTabButton.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorTangerie));
                debtTabButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.colorBlack));
                doneTabButton.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorTangerie));
                doneTabButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.colorBlack));
                totalOrderText.setVisibility(View.VISIBLE);
                totalDoneText.setVisibility(View.GONE);
                totalPaidText.setVisibility(View.GONE);
                totalPriceOrderText.setVisibility(View.VISIBLE);
                totalPriceDoneText.setVisibility(View.GONE);
                totalPriceDebtText.setVisibility(View.GONE);
            }
        });

        // The debt tab hides the order input layout, so new orders can be entered only from the
        // order tab.
        debtTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderInputLayout.setVisibility(View.GONE);
                orderList.setVisibility(View.GONE);
                debtList.setVisibility(View.VISIBLE);
                doneList.setVisibility(View.GONE);
                orderTabButton.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorTangerie));
                orderTabButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.colorBlack));
                debtTabButton.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorNavy));
                debtTabButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.colorWhite));
                doneTabButton.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorTangerie));
                doneTabButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.colorBlack));
                totalOrderText.setVisibility(View.GONE);
                totalDoneText.setVisibility(View.GONE);
                totalPaidText.setVisibility(View.VISIBLE);
                totalPriceOrderText.setVisibility(View.GONE);
                totalPriceDoneText.setVisibility(View.GONE);
                totalPriceDebtText.setVisibility(View.VISIBLE);
            }
        });

        // Same pattern for finished orders; when a view is added to one tab, all three handlers
        // have to be updated together.
        doneTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderInputLayout.setVisibility(View.GONE);
                orderList.setVisibility(View.GONE);
                debtList.setVisibility(View.GONE);
                doneList.setVisibility(View.VISIBLE);
                orderTabButton.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorTangerie));
                orderTabButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.colorBlack));
                debtTabButton.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorTangerie));
                debtTabButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.colorBlack));
                doneTabButton.setBackgroundTintList(ContextCompat.getColorStateList(MainActivity.this, R.color.colorNavy));
                doneTabButton.setTextColor(ContextCompat.getColorStateList(MainActivity.this, R.color.colorWhite));
                totalOrderText.setVisibility(View.GONE);
                totalDoneText.setVisibility(View.VISIBLE);
                totalPaidText.setVisibility(View.GONE);
                totalPriceOrderText.setVisibility(View.GONE);
                totalPriceDoneText.setVisibility(View.VISIBLE);
                totalPriceDebtText.setVisibility(View.GONE);
            }
        });

        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customerName = customerInput.getText().toString();
                productName = productInput.getText().toString();
                priceText = priceInput.getText().toString();
                dateText = dateLabel.getText().toString();

                // The date label always holds a date, and the price field refills with "0" when
                // emptied, so in practice the customer and product fields decide whether saving
                // goes ahead.
                if (TextUtils.isEmpty(customerName) || dateText.isEmpty() || productName.isEmpty() || priceText.isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.all_must_be_filled, Toast.LENGTH_SHORT).show();
                } else {
                    orderRepository.saveOrder(dateText, customerName, productName, priceText);
                    Toast.makeText(MainActivity.this, R.string.added, Toast.LENGTH_SHORT).show();
                    // Finishing and then starting getIntent() relaunches this screen with the same
                    // intent, which reloads every list and total from the databases;
                    // overridePendingTransition(0, 0) after each call turns off the close and open
                    // animations.
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(getIntent());
                    overridePendingTransition(0, 0);
                }
                // The analytics event is logged on every tap, including taps that fail the check.
                Bundle b = new Bundle();
                b.putString(FirebaseAnalytics.Param.ITEM_ID, "AddID");
                b.putString(FirebaseAnalytics.Param.ITEM_NAME, "AddName");
                b.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button");
                analytics.logEvent("select_content", b);
            }
        });

        // Names and prices come from two separate catalog queries; the index-based syncing pairs
        // the right name with the right price only if both queries return the same rows in the
        // same order.
        productNames = catalogRepository.getProductNames();
        ArrayAdapter adapterProduct = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, productNames);
        productSpinner.setAdapter(adapterProduct);
        productNames = catalogRepository.getProductPrices();
        ArrayAdapter adapterPrice = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, android.R.id.text1, productNames);
        priceSpinner.setAdapter(adapterPrice);

        productSpinner.setBackground(ContextCompat.getDrawable(this, R.drawable.abc_edit_text_material));
        productSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a product moves the price spinner to the same index, and the price
                // listener mirrors this the other way.
                productName = parent.getItemAtPosition(position).toString();
                priceSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        priceSpinner.setBackground(ContextCompat.getDrawable(this, R.drawable.abc_edit_text_material));
        priceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                priceText = parent.getItemAtPosition(position).toString();
                productSpinner.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        addListCatalogImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), KatalogActivity.class));
            }
        });
        // hideSimpleImage and addNewButton switch between the simple and the main input layouts;
        // after either tap exactly one of the two is visible.
        hideSimpleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simpleInputLayout.setVisibility(View.GONE);
                mainInputLayout.setVisibility(View.VISIBLE);
            }
        });
        addNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simpleInputLayout.setVisibility(View.VISIBLE);
                mainInputLayout.setVisibility(View.GONE);
            }
        });
        orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), EditOrderActivity.class);
                // Position indexes the adapter's shown list, which a search may have narrowed.
                // The record goes as extra "user", so the record types must be Serializable or
                // Parcelable.
                ArchiveRecord user = (ArchiveRecord) orderAdapter.getItem(position);
                intent.putExtra("user", user);
                startActivity(intent);
            }
        });
        // The debt and finished lists pass records the same way, each to its own edit screen under
        // the same extra key "user".
        debtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), EditDebtActivity.class);
                DebtRecord user = (DebtRecord) debtAdapter.getItem(position);
                intent.putExtra("user", user);
                startActivity(intent);
            }
        });
        doneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), EditDoneActivity.class);
                DoneRecord user = (DoneRecord) doneAdapter.getItem(position);
                intent.putExtra("user", user);
                startActivity(intent);
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is inflated on each tap; the listener acts by item ID and returns false
                // for any ID it does not handle.
                PopupMenu popupMenu = new PopupMenu(MainActivity.this, infoButton);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.itemAbout:
                                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                                return true;
                            case R.id.itemProfile:
                                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                                return true;
                            case R.id.itemRate:
                                // Rating first tries the store app through the market: scheme; if
                                // no activity can open it, the same package page opens in a
                                // browser.
                                final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(rateAppIntent);
                                } catch (final ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                                }
                                return true;
                            case R.id.itemExit:
                                // The task is sent to the background, then this process is killed
                                // outright, skipping the usual activity shutdown.
                                moveTaskToBack(true);
                                Process.killProcess(Process.myPid());
                                System.exit(1);
                                return true;
                            case R.id.itemPurchase:
                                startActivity(new Intent(MainActivity.this, RemoveAdsActivity.class));
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.inflate(R.menu.menu);
                popupMenu.show();
            }
        });
        downloadCannotImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), RemoveAdsActivity.class));
            }
        });
        // The working download icon, shown only to purchasers, asks for confirmation and then
        // requests storage read and write through Dexter; export starts only when every permission
        // is granted, and a denial does nothing.
        downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.konfirmasi)
                        .setMessage(R.string.menu_lunas_dikonversikan)
                        .setPositiveButton(R.string.mengerti, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Dexter.withContext(MainActivity.this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .withListener(new MultiplePermissionsListener() {
                                            @Override
                                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                                    exportDatabase();
                                                }
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                                // Continuing after the rationale callback lets the
                                                // system permission dialog appear without first
                                                // showing an explanation.
                                                permissionToken.continuePermissionRequest();
                                            }

                                        }).check();
                            }

                            private void exportDatabase() {
                                DatabaseHelper dbHelper = new DatabaseHelper(MainActivity.this);
                                MainActivityListener listener = new MainActivityListener(MainActivity.this);
                                ArrayList<String> tables = new ArrayList<>();
                                // Table names come from sqlite_master in alphabetical order; this
                                // query runs on the calling thread, and only the export itself
                                // runs on a new thread with the helper, the name list and the
                                // listener.
                                Cursor cursor = dbHelper.database.rawQuery("select name from sqlite_master where type='table' order by name", null);


                                while (cursor.moveToNext()) {
                                    tables.add(cursor.getString(0));
                                }

                                // The cursor is closed before the export thread starts, so only
                                // the collected list of names is passed on.
                                cursor.close();
                                Toast.makeText(listener.activity.getApplicationContext(), R.string.tunggu_file_terbuka, Toast.LENGTH_SHORT).show();

                                Thread thread = new Thread(new DatabaseExporter(dbHelper, tables, listener));
                                thread.start();
                            }
                        })
                        .setNegativeButton(R.string.tidak, new DismissDialogListener())
                        .setCancelable(false);
                builder.show();
            }
        });
    }

    /**
     * Static, so it survives this activity's own restarts within the same process; it starts at 0,
     * so the first press only shows the toast.
     */
    public static long lastBackPressTime;

    @Override
    public final void onBackPressed() {
        // A second back press within two seconds closes the app
        if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
            moveTaskToBack(true);
            Process.killProcess(Process.myPid());
            System.exit(1);
        } else {
            Toast.makeText(getBaseContext(), R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Works out the banner width in dp by dividing the pixel width by the density, so 1080 px at
     * density 2.75 gives 392 after truncating 392.7; the SDK then chooses a height for that width
     * in the current orientation.
     */
    private AdSize getAdSize(){
        android.view.Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
