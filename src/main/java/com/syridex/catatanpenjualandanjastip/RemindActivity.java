/*
 * Renders the customer, product, date and price extras of the launching Intent, together with the
 * shop name and description from the "myKey" preferences, as a card that can be captured and
 * shared. The card icon takes a camera or gallery picture, which onActivityResult loads into it by
 * request code. The share button waits two seconds, draws debtScroll into a bitmap with
 * screenShot, passes it to shareScreenshot, and logs a Firebase SELECT_CONTENT event. Below API 33
 * this runs only after both storage permissions are granted. Interstitial ads load only when
 * neither stored purchase flag equals 1, and the main icon and back handlers show one if present.
 */
package com.syridex.catatanpenjualandanjastip;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.List;

import app.ads.billing.RemindAdLoader;
import app.ads.billing.RemindShareListener;

public class RemindActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Holds the last gallery pick (request code 2) and is only read back here for Glide.
     */
    public Uri imageUri;
    /**
     * Downloads/<app_name>, reassigned and created on every share tap that reaches the capture
     * step.
     */
    public File downloadDir;
    public TextView customerText, productText, priceText, dateText, shopNameText, shopDesText;
    public ImageView screenshotImage, cardIconImage, mainIconImage;
    /**
     * Obtained in onCreate and used only to log the share event inside the delayed capture.
     */
    public FirebaseAnalytics firebaseAnalytics;

    public ScrollView debtScroll;
    public Button shareButton;
    /**
     * Non-empty, so shareScreenshot takes its permission-checked branch; an empty value would send
     * a plain text message instead.
     */
    public String shareText = "Download: " +
            "https://play.google.com/store/apps/details?id=com.example.salesnotes";
    /**
     * This class never assigns it, so every use checks for null before calling show.
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Request code 1 is the camera option; without an output file the capture intent
                // returns a thumbnail Bitmap under the "data" extra.
                Bitmap Image = (Bitmap) data.getExtras().get("data");
                // DiskCacheStrategy.ALL makes Glide keep both the source and the transformed image
                // in its disk cache.
                Glide.with(this).asBitmap().load(Image).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardIconImage);
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // Request code 2 is the gallery option, whose result holds the chosen image as a
                // content URI.
                imageUri = data.getData();
                Glide.with(this).asBitmap().load(imageUri).into(cardIconImage);
            }
        }

    }

    /**
     * With non-empty shareText, Dexter checks both storage permissions and RemindShareListener
     * gets the activity, text and image view along with the result.
     */
    public static void shareScreenshot(RemindActivity ad, String shareText, ImageView imageView) {
        if (!"".equals(shareText)) {
            Dexter.withActivity(ad)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new RemindShareListener(ad, shareText, imageView))
                    .check();
        } else {
            // Empty text path: a plain text ACTION_SEND carrying the app name as subject and a
            // fixed download line, shown through a share_to chooser.
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, ad.getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "Download: " +
                    "https://play.google.com/store/apps/details?id=com.example.salesnotes");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            ad.startActivity(Intent.createChooser(i, ad.getString(R.string.share_to)));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        // Purchase flags are read from the SharedPref_Name file under the first two ProductID
        // entries; the array must hold at least two items or index 1 throws.
        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.SharedPref_Name), Context.MODE_PRIVATE);
        int i;
        int defaultValue = 0;
        String[] productIDs = getResources().getStringArray(R.array.ProductID);
        i = sharedPref.getInt(productIDs[1], defaultValue);
        defaultValue = 0;
        // Example: i=1 and j=0 skips ad loading; both at the default 0 (keys never written) loads
        // an interstitial.
        int j = sharedPref.getInt(productIDs[0], defaultValue);
        // Ads are shown only when neither product has been bought
        if (i != 1 && j != 1) {
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, initializationStatus -> {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad request is built inside the initialization callback, so it is sent only
                // after the Mobile Ads SDK is ready.
                InterstitialAd.load(RemindActivity.this, getString(R.string.interstitial), adRequest, new RemindAdLoader(RemindActivity.this));
            });
        }

        TextView txt_hello = findViewById(R.id.txt_hello);
        TextView txt_app_info = findViewById(R.id.txt_remind_opening);
        TextView txt_name = findViewById(R.id.txt_debtDate);
        TextView txt_phone = findViewById(R.id.txt_debtProduct);
        TextView txt_template = findViewById(R.id.txt_debtPrice);
        TextView txt_closing = findViewById(R.id.txt_closing);

        customerText = findViewById(R.id.txt_customer);
        productText = findViewById(R.id.txt_product);
        dateText = findViewById(R.id.txt_date);
        priceText = findViewById(R.id.txt_price);
        shopNameText = findViewById(R.id.txt_shopName);
        shopDesText = findViewById(R.id.txt_shopDes);
        screenshotImage = findViewById(R.id.img_ss);
        cardIconImage = findViewById(R.id.img_cardIcons);
        mainIconImage = findViewById(R.id.img_mainIcons);
        shareButton = findViewById(R.id.btn_share);
        debtScroll = findViewById(R.id.lyt_debt);
        // getInstance is static, so calling it through the still-null field resolves on the type
        // and does not dereference the field.
        firebaseAnalytics = firebaseAnalytics.getInstance(this);
        // A missing extra yields null, which the TextView displays as empty.
        customerText.setText(getIntent().getStringExtra("customer"));
        productText.setText(getIntent().getStringExtra("product"));
        dateText.setText(getIntent().getStringExtra("date"));
        priceText.setText(getIntent().getStringExtra("price"));

        SharedPreferences myPrefs = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        String name = myPrefs.getString("shopName", "");//'' is default value
        String phone = myPrefs.getString("shopDes", "");

        shopNameText.setText(name);
        // Example: shopName "Shop" and shopDes "123" give "Shop: 123"; with no saved values the
        // text is ": ".
        shopDesText.setText(name + ": " + phone);

        cardIconImage.setOnClickListener(view -> {
            // Index 0 launches the camera with request code 1 and index 1 the gallery with code 2;
            // these must stay matched with the checks in onActivityResult.
            final CharSequence[] items = {"Camera", "Galeri"};
            final AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("Add Image")
                    .setItems(items, (dialogInterface, i1) -> {
                        if (i1 == 0) {
                            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(camera, 1);
                        } else if (i1 == 1) {
                            Intent des_img_gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(des_img_gallery, 2);
                        }
                    });

            builder.create();
            builder.show();
        });

        shareButton.setOnClickListener(view -> {

            // API 33 and above go straight to the capture; older versions first request both
            // storage permissions through Dexter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                // The folder is created if absent, and the result of mkdirs is not checked before
                // capturing.
                downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name));
                if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }

                Handler handler1 = new Handler(Looper.getMainLooper());
                // The capture is posted 2000 ms later on the main looper because drawing views
                // must happen there, while the button shows tunggu immediately.
                handler1.postDelayed(() -> {
                    screenShot(debtScroll);
                    shareScreenshot(RemindActivity.this, shareText, screenshotImage);
                    // The event is logged right after shareScreenshot returns, whatever the
                    // permission check or share outcome turns out to be.
                    Bundle paramShare = new Bundle();
                    paramShare.putString(FirebaseAnalytics.Param.ITEM_ID, "AddID");
                    paramShare.putString(FirebaseAnalytics.Param.ITEM_NAME, "AddName");
                    paramShare.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Send");
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, paramShare);

                }, 2000);

                shareButton.setText(R.string.tunggu);

            } else {
                Dexter.withContext(getApplicationContext())
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new com.karumi.dexter.listener.multi.MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // A denial in any permission leaves the screen unchanged: no
                                // capture, no event, no button text change.
                                if (report.areAllPermissionsGranted()) {
                                    downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name));
                                    if (!downloadDir.exists()) {
                                        downloadDir.mkdirs();
                                    }

                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(() -> {
                                        screenShot(debtScroll);
                                        shareScreenshot(RemindActivity.this, shareText, screenshotImage);
                                        // Same SELECT_CONTENT event as the API 33 path, reached
                                        // here only when both permissions were granted.
                                        Bundle paramShare = new Bundle();
                                        paramShare.putString(FirebaseAnalytics.Param.ITEM_ID, "AddID");
                                        paramShare.putString(FirebaseAnalytics.Param.ITEM_NAME, "AddName");
                                        paramShare.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Send");
                                        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, paramShare);
                                    }, 2000);

                                    shareButton.setText(R.string.tunggu);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing without a rationale lets the system permission prompt
                                // show again.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }

        });


        // A VmPolicy built with no detections enabled replaces any active VM policy, so no VM
        // violations are reported from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Shows the interstitial if present and then finishes in every case.
        mainIconImage.setOnClickListener(view -> {
            if (interstitialAd != null) {
                interstitialAd.show(RemindActivity.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            finish();
        });


    }

    /**
     * Draws the view at its current width and height into an ARGB_8888 bitmap (4 bytes per pixel,
     * so 720 by 1280 is 3,686,400 bytes) and sets it on screenshotImage, the view handed to
     * shareScreenshot; a view not yet laid out has zero size, which makes createBitmap throw.
     */
    public void screenShot(View view) {
        Bitmap ss = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(ss);
        view.draw(canvas);
        screenshotImage.setImageBitmap(ss);
    }

    @Override
    public final void onBackPressed() {
        // finish runs first and super.onBackPressed is skipped, so pressing back closes the screen
        // whether or not an ad is shown.
        finish();
        if (interstitialAd != null) {
            interstitialAd.show(RemindActivity.this);
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
