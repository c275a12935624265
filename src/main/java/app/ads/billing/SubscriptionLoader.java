/*
 * Loads the subscription products and shows them in a dialog. When a() gets code 0 and the
 * client's j() returns true, it builds one "subs" entry per id in R.array.ProductID and queries
 * their details through the activity's client. The answer reaches SubscriptionHolder.
 * SubscriptionHolder inflates one row per product, each with a PurchaseClickListener, and posts a
 * DialogPresenter to the main looper. A non-zero code does nothing, and a client whose j() is
 * false gets a toast.
 */
package app.ads.billing;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;
import com.syridex.catatanpenjualandanjastip.R;
import com.syridex.catatanpenjualandanjastip.RemoveAdsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class SubscriptionLoader implements j2.d_2 {
    public final RemoveAdsActivity activity;
    public final LayoutInflater inflater;

    /**
     * This callback is empty; only a() reacts.
     */
    @Override
    public final void b() {
    }

    public SubscriptionLoader(RemoveAdsActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public final void a(j2.f_2 billingResult) {
        // Only code 0 starts the query; any other code leaves silently.
        if (billingResult.a == 0) {
            String[] productIdStringArray = activity.getResources().getStringArray(R.array.ProductID);
            ArrayList productIds = new ArrayList(Arrays.asList(productIdStringArray));
            if (activity.billingClient.j()) {
                ArrayList products = new ArrayList();
                Iterator itr = productIds.iterator();
                while (itr.hasNext()) {
                    String id = (String) itr.next();
                    j2.l_2.b_2.a_2 builder = new j2.l_2.b_2.a_2();
                    builder.a = id;
                    builder.b = "subs";
                    // The null check follows the assignment but still runs before the entry is
                    // built, so a null id stops the loop with IllegalArgumentException.
                    if (id == null) {
                        throw new IllegalArgumentException("Product id must be provided.");
                    }
                    products.add(new j2.l_2.b_2(builder));
                }
                j2.l_2.a_2 queryProductDetailsParams = new j2.l_2.a_2();
                // An empty R.array.ProductID makes setProductList throw here.
                setProductList(queryProductDetailsParams, products);
                j2.l_2 params = new j2.l_2(queryProductDetailsParams);
                j2.c_2 client = activity.billingClient;
                j2.i_2 listener = new SubscriptionHolder(this, productIds);

                j2.f_2 subscriptionResult;
                ArrayList productDetails;
                if (!client.j()) {
                    subscriptionResult = j2.u_2.h;
                    productDetails = new ArrayList();
                } else if (!client.z) {
                    zzb.g("BillingClient", "Querying product details is not supported.");
                    subscriptionResult = j2.u_2.m;
                    productDetails = new ArrayList();
                } else {
                    // A non-null return ends this method. Only a null return leads to the listener
                    // being called here with client.n().
                    if (client.o(new j2.n_2(client, params, listener, 2), 30000L, new j2.o_2(2, listener), client.m()) != null) {
                        return;
                    }
                    subscriptionResult = client.n();
                    productDetails = new ArrayList();
                }

                // In the three local cases the list is empty, so SubscriptionHolder shows its "not
                // available" toast.
                listener.a(subscriptionResult, productDetails);
            } else {
                Toast.makeText(activity, "Something went wrong: try again after some time", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Each flag becomes true if any product has that type. For example, [subs, inapp] sets both
     * and throws, while the all-"subs" list built above passes.
     */
    private void setProductList(j2.l_2.a_2 paramRet, ArrayList subProducts) {
        if (subProducts.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        boolean containsOnlyInAppProducts = false;
        boolean containsOnlySubsProducts = false;
        for (j2.l_2.b_2 product : (ArrayList<j2.l_2.b_2>) subProducts) {
            containsOnlyInAppProducts |= product.b.equals("inapp");
            containsOnlySubsProducts |= product.b.equals("subs");
        }
        if (containsOnlyInAppProducts && containsOnlySubsProducts) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramRet.a = zzu.u(subProducts);
    }

    // Receives the product details and shows one buy button per subscription
    public static final class SubscriptionHolder implements j2.i_2 {
        public final SubscriptionLoader owner;
        public final ArrayList productIds;

        SubscriptionHolder(SubscriptionLoader owner, ArrayList productIds) {
            this.owner = owner;
            this.productIds = productIds;
        }

        public final void a(j2.f_2 billingResult, ArrayList productDetailsList) {
            // A dialog is built only when the code is 0 and at least one product came back;
            // anything else shows a toast.
            if (billingResult.a == 0 && !productDetailsList.isEmpty()) {
                // Create dynamic views and buttons for each subscription
                View subscriptionView = owner.inflater
                        .inflate(R.layout.suscription_alert, null);
                final LinearLayout container = (LinearLayout) subscriptionView.findViewById(R.id.LinearLayout);
                for (j2.h_2 productDetails : (ArrayList<j2.h_2>) productDetailsList) {
                    View itemView = LayoutInflater.from(owner.activity).inflate(R.layout.list_item, null);
                    final TextView priceTextView = itemView.findViewById(R.id.prime_Price);
                    final TextView titleTextView = itemView.findViewById(R.id.prime_title);
                    Button button = itemView.findViewById(R.id.prime_buy);
                    TextView description = itemView.findViewById(R.id.prime_details);
                    description.setText(productDetails.f);
                    // The price shown is the a of the first b.a entry of the first entry in h,
                    // whatever offer is chosen later.
                    j2.h_2.d_2 keyValue = (j2.h_2.d_2) productDetails.h.get(0);
                    String price = ((j2.h_2.b_2) keyValue.b.a.get(0)).a;
                    priceTextView.setText(price);
                    String t = productDetails.e;
                    Log.v("adslog", "onSkuDetailsResponse: " + t);
                    try {
                        // The title is cut before the first "(". For "Premium (App)" this gives
                        // "Premium ". With no "(" indexOf returns -1, so substring throws and the
                        // catch shows the full title.
                        int i = t.indexOf("(");
                        titleTextView.setText(t.substring(0, i));
                    } catch (Exception e) {
                        titleTextView.setText(t);
                    }
                    // Each button carries its own productDetails, which PurchaseClickListener uses
                    // to pick the product to buy.
                    button.setOnClickListener(new PurchaseClickListener(this, productDetails));

                    container.addView(itemView);
                }

                try {
                    // DialogPresenter is posted to the main looper because Android views must be
                    // shown on the main thread; a failure to post is only logged.
                    new Handler(Looper.getMainLooper()).post(new DialogPresenter(this, subscriptionView));
                } catch (Exception e) {
                    Log.i("adslog", "alert exception " + e.getMessage());
                }
            } else {
                Toast.makeText(owner.activity, "Subscriptions are not available", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
