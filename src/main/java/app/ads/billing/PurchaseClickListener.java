/*
 * Handles a tap on one subscription's buy button. It closes the dialog and builds params for the
 * tapped product with the token of the offer at selectedOfferIndex. It then queries existing
 * "subs" purchases through PurchaseQueryListener. Unless that query marked the product as owned,
 * it checks the params, fills a Bundle of purchase options, asks the client for a buy bundle
 * within 5000 ms and starts ProxyBillingActivity with its BUY_INTENT. Most failures become a
 * result posted to client.n through j2.p. Finally it stores which configured product was tapped in
 * selectedOfferIndex.
 */
package app.ads.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.syridex.catatanpenjualandanjastip.RemoveAdsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseClickListener implements View.OnClickListener {
        /**
         * Through holder.owner the listener reaches the activity, and through holder.productIds
         * the ids read from R.array.ProductID.
         */
        public final SubscriptionLoader.SubscriptionHolder holder;
        public final j2.h_2 productDetails;

        public PurchaseClickListener(SubscriptionLoader.SubscriptionHolder holder, j2.h_2 productDetails) {
            this.holder = holder;
            this.productDetails = productDetails;
        }

        @Override
        public final void onClick(View view) {
            RemoveAdsActivity activity = holder.owner.activity;
            j2.c_2 client = activity.billingClient;
            // The dialog is cancelled first, so it closes even when no purchase screen follows.
            activity.subscriptionDialog.cancel();
            // A one-element array lets PurchaseQueryListener write the flag back. It is read right
            // after the query, and a true value skips the whole launch block.
            boolean[] gotError = new boolean[]{false};
            // The offer is picked from h by selectedOfferIndex. That value is the one stored by an
            // earlier click at the end of this method, or whatever the activity set before.
            String offerToken = ((j2.h_2.d_2) productDetails.h.get(activity.selectedOfferIndex)).a;
            j2.e.a_2.a_3 productDetailsParamsBuilder = new j2.e.a_2.a_3();
            productDetailsParamsBuilder.a = productDetails;
            if (productDetails.a() != null) {
                productDetails.a().getClass();
                productDetailsParamsBuilder.b = productDetails.a().a;
            }
            // Whatever the optional branch above stored, the builder ends up holding the selected
            // offer token.
            productDetailsParamsBuilder.b = offerToken;
            // Both values are needed to build j2.e.a_2. A missing one throws NullPointerException
            // from onClick.
            if (productDetailsParamsBuilder.a == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if (offerToken == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }
            // The list holds exactly one entry, the tapped product with its offer.
            ImmutableList paramsList = ImmutableList.of(new j2.e.a_2(productDetailsParamsBuilder));

            // Query the existing subscriptions; the listener marks the product as already owned
            j2.a_2 queryPurchasesParams = new j2.a_2();
            queryPurchasesParams.a = "subs";
            String productType = queryPurchasesParams.a;
            j2.j_2 listener = new PurchaseQueryListener(activity, productDetails, gotError);
            j2.f_2 queryResult;
            // There are three cases. When client.j() is false, the listener runs at once with
            // j2.u_2.h. An empty type gets j2.u_2.d. Otherwise the query goes to client.o with a
            // 30000 ms timeout and j2.o_2 as the timeout action, and only a null return makes the
            // listener run here with client.n().
            if (!client.j()) {
                queryResult = j2.u_2.h;
                listener.a(queryResult, zzu.v());
            } else if (TextUtils.isEmpty(productType)) {
                zzb.g("BillingClient", "Please provide a valid product type.");
                queryResult = j2.u_2.d;
                listener.a(queryResult, zzu.v());
            } else if (client.o(new j2.n_2(client, productType, listener, 1), 30000L, new j2.o_2(0, listener), client.m()) == null) {
                queryResult = client.n();
                listener.a(queryResult, zzu.v());
            }
            Log.e("adslog", "LaunchPurchaseFlow: " + gotError[0]);

            // Build the billing flow parameters and launch the purchase screen
            launch:
            {
                // Every exit uses one of three labels. break launch leaves without posting
                // anything, break failed posts the result chosen just before it, and break
                // serviceError posts j2.u_2.h.
                if (!gotError[0]) {
                    ArrayList paramsCopy = new ArrayList<>(paramsList);
                    boolean hasProducts = !paramsCopy.isEmpty();
                    if (!hasProducts) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    // The first entry is the reference for the type and package checks below.
                    j2.e.a_2 firstParams = (j2.e.a_2) paramsCopy.get(0);
                    for (int i = 0; i < paramsCopy.size(); i++) {
                        j2.e.a_2 params = (j2.e.a_2) paramsCopy.get(i);
                        if (params == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        // Each product after the first must have the first one's type d, unless
                        // its own type is play_pass_subs. For example, [subs, inapp] throws, while
                        // [subs, play_pass_subs] passes.
                        if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                    String packageName = firstParams.a.b.optString("packageName");
                    for (j2.e.a_2 params : (ArrayList<j2.e.a_2>) paramsCopy) {
                        // The package check is skipped when either the first or the current
                        // product is play_pass_subs. With one product, the first entry is compared
                        // with itself and passes.
                        if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                && !packageName.equals(params.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    j2.e productDetailsParamsList = new j2.e();
                    // a is true when the first product has a non-empty packageName. The
                    // extra-params check below counts a true value as an extra option that needs
                    // client.u.
                    productDetailsParamsList.a = hasProducts && !((j2.e.a_2) paramsCopy.get(0)).a.b.optString("packageName").isEmpty();
                    productDetailsParamsList.b = null;
                    productDetailsParamsList.c = null;
                    int hasOldPurchaseInfo = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchaseInfo != 0 && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // With a null a and a b of 0, no prorationMode or oldSkuPurchaseToken key goes
                    // into the bundle below.
                    j2.e.b_2 subscriptionUpdateParams = new j2.e.b_2();
                    subscriptionUpdateParams.a = null;
                    subscriptionUpdateParams.b = 0;
                    productDetailsParamsList.d = subscriptionUpdateParams;
                    // f starts as a new empty list, so skuDetailsList below is empty and the
                    // bundle is built from the ProductDetails entries in e.
                    productDetailsParamsList.f = new ArrayList<>();
                    productDetailsParamsList.g = false;
                    // e holds the product params; it drives the bundle contents, the checks below
                    // and the choice of apiVersion.
                    productDetailsParamsList.e = zzu.u(paramsCopy);
                    j2.f_2 result;
                    failed:
                    {
                        serviceError:
                        {
                            // When client.j() is false nothing in here runs, and control falls
                            // through to result = j2.u_2.h, which is posted at the end.
                            if (client.j()) {
                                ArrayList skuDetailsList = new ArrayList<>();
                                skuDetailsList.addAll(productDetailsParamsList.f);
                                zzu productParams = productDetailsParamsList.e;
                                Iterator skuIterator = skuDetailsList.iterator();
                                SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                                Iterator paramsIterator = productParams.iterator();
                                j2.e.a_2 firstProductParams = (j2.e.a_2) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                                if (skuDetails != null) {
                                    throw null;
                                }
                                j2.h_2 firstProduct = firstProductParams.a;
                                // The id and type of the first product are what the callable
                                // receives; the other products only travel in the bundle.
                                String productId = firstProduct.c;
                                String type = firstProduct.d;
                                // The checks run in this order, and the first one that fails picks
                                // the posted result.
                                if (type.equals("subs") && !client.s) {
                                    zzb.g("BillingClient", "Current client doesn't support subscriptions.");
                                    result = j2.u_2.j;
                                    break failed;
                                }
                                // The condition is true when any extra option is set: b, c, a
                                // non-zero d.b, a or g. Here b and c are null, d.b is 0 and g is
                                // false, so only a product with a package name needs client.u.
                                if (!(productDetailsParamsList.b == null && productDetailsParamsList.c == null
                                        && productDetailsParamsList.d.b == 0 && !productDetailsParamsList.a
                                        && !productDetailsParamsList.g) && !client.u) {
                                    zzb.g("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    result = j2.u_2.e;
                                    break failed;
                                }
                                if (skuDetailsList.size() > 1 && !client.y) {
                                    zzb.g("BillingClient", "Current client doesn't support multi-item purchases.");
                                    result = j2.u_2.k;
                                    break failed;
                                }
                                // A non-empty product list needs client.z. Passing this check also
                                // makes apiVersion below come out as 17.
                                if (!productParams.isEmpty() && !client.z) {
                                    zzb.g("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                    result = j2.u_2.m;
                                    break failed;
                                }
                                Callable callable;
                                // With client.u the full Bundle goes to j2.m_2; otherwise j2.n_2
                                // gets only the id and type, with mode 0.
                                if (client.u) {
                                    boolean supportsPendingPurchases = client.v;
                                    boolean pendingPurchasesEnabled = client.A;
                                    boolean alternativeBillingEnabled = client.B;
                                    String libraryVersion = client.m;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    int prorationMode = productDetailsParamsList.d.b;
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(productDetailsParamsList.b)) {
                                        bundle.putString("accountId", productDetailsParamsList.b);
                                    }
                                    if (!TextUtils.isEmpty(productDetailsParamsList.c)) {
                                        bundle.putString("obfuscatedProfileId", productDetailsParamsList.c);
                                    }
                                    if (productDetailsParamsList.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(productDetailsParamsList.d.a)) {
                                        bundle.putString("oldSkuPurchaseToken", productDetailsParamsList.d.a);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("originalExternalTransactionId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    // The pending flag is set only when both client.v and client.A
                                    // are true.
                                    if (supportsPendingPurchases && pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuItr = skuDetailsList.iterator();
                                        if (skuItr.hasNext()) {
                                            ((SkuDetails) skuItr.next()).getClass();
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            if (1 < skuDetailsList.size()) {
                                                ((SkuDetails) skuDetailsList.get(1)).getClass();
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // Offer tokens are collected for every product in order.
                                        // skuDetailsTokens come only from products with a
                                        // non-empty g. Ids and types go into the additional lists
                                        // only from index 1 on. For example, one product gives a
                                        // one-entry offer list and empty additional lists, so
                                        // those two keys are left out.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        for (int i = 0; i < productParams.size(); i++) {
                                            j2.e.a_2 params = (j2.e.a_2) productParams.get(i);
                                            j2.h_2 product = params.a;
                                            if (!product.g.isEmpty()) {
                                                skuDetailsTokens.add(product.g);
                                            }
                                            offerTokens.add(params.b);
                                            if (i > 0) {
                                                additionalSkus.add(((j2.e.a_2) productParams.get(i)).a.c);
                                                additionalSkuTypes.add(((j2.e.a_2) productParams.get(i)).a.d);
                                            }
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // The ProductDetails path always adds this key, so a client
                                    // with w false ends here with j2.u_2.l.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.w) {
                                        result = j2.u_2.l;
                                        break failed;
                                    }
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    int hasPackageName;
                                    // The package name of the first product decides both the
                                    // skuPackageName key and hasPackageName, which can select
                                    // version 15 below.
                                    if (!TextUtils.isEmpty(firstProductParams.a.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", firstProductParams.a.b.optString("packageName"));
                                        hasPackageName = 1;
                                    } else {
                                        hasPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // The proxy package is read from the intent that started the
                                    // activity. A null intent is only logged, and the purchase
                                    // goes on without proxy keys.
                                    Intent activityIntent = activity.getIntent();
                                    if (activityIntent == null) {
                                        zzb.g("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    client.p.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first true test wins: 17, then 15, then 9, then 6. For
                                    // example, one product with client.z true gives 17, because
                                    // the non-empty list makes the first test pass.
                                    int apiVersion = client.z && !productParams.isEmpty() ? 17 : client.x && hasPackageName != 0 ? 15 : client.v ? 9 : 6;
                                    callable = new j2.m_2(client, apiVersion, productId, type, productDetailsParamsList, bundle);
                                } else {
                                    callable = new j2.n_2(client, productId, type, 0);
                                }
                                Future future = client.o(callable, 5000L, null, client.n);
                                try {
                                    // onClick runs on the main thread, so the tap handler blocks
                                    // for up to 5000 ms while waiting for the buy bundle.
                                    Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = zzb.a(buyBundle, "BillingClient");
                                    String debugMessage = zzb.d(buyBundle, "BillingClient");
                                    // A non-zero code builds its own error result and posts it
                                    // directly, then leaves through break launch so that the
                                    // shared post at the end does not repeat it.
                                    if (responseCode != 0) {
                                        zzb.g("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        j2.f_2 errorResult = new j2.f_2();
                                        errorResult.a = responseCode;
                                        errorResult.b = debugMessage;
                                        // Thread.interrupted() also clears the interrupt flag;
                                        // when the thread was interrupted, no result is posted.
                                        if (Thread.interrupted()) {
                                            break launch;
                                        }
                                        client.n.post(new j2.p(client, 1, errorResult));
                                        break launch;
                                    }
                                    // On success the pending intent from BUY_INTENT is passed to
                                    // ProxyBillingActivity, and break launch skips the shared
                                    // result post.
                                    Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(buyIntent);
                                } catch (TimeoutException | CancellationException e) {
                                    zzb.h("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    result = j2.u_2.i;
                                    break failed;
                                } catch (Exception e) {
                                    zzb.h("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    break serviceError;
                                }
                                break launch;
                            }
                        }
                        // Reached through break serviceError, or when client.j() was false at the
                        // start of the launch.
                        result = j2.u_2.h;
                    }
                    // The chosen result is posted to client.n through j2.p unless the thread was
                    // interrupted, which also clears its flag.
                    if (!Thread.interrupted()) {
                        client.n.post(new j2.p(client, 1, result));
                    }
                }
            }

            Log.i("adslog", "onClick: " + productDetails.c);
            // The index records which configured product was tapped: 0 for the first id in
            // R.array.ProductID and 1 for any other. For example, with ids [A, B], tapping B's
            // button stores 1, which the next click uses to pick the offer.
            if (productDetails.c.equals(holder.productIds.get(0))) {
                holder.owner.activity.selectedOfferIndex = 0;
            } else {
                holder.owner.activity.selectedOfferIndex = 1;
            }
        }
    }
