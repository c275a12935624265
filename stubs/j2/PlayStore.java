// Stand-in for Google Play's billing service, which the stand-in client (c_2) talks to. It answers
// unpaid: it lists only the products and holds only the purchases that a test's own call gives it
// (addProduct, addPurchase), and a buy ends with "user canceled", as no payment can be made here.
package j2;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzu;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayStore {
    private static final List<JSONObject> products = new ArrayList<>();
    // Each held purchase: its product type and its purchase JSON.
    private static final List<Object[]> purchases = new ArrayList<>();
    private static final List<c_2> clients = new ArrayList<>();

    private PlayStore() {
    }

    /** For tests: empties the store and forgets the connected clients. */
    public static synchronized void reset() {
        products.clear();
        purchases.clear();
        clients.clear();
    }

    /** For tests: lists a product with one offer ("<id>-offer") at the given formatted price. */
    public static synchronized void addProduct(String id, String type, String title, String description, String price) {
        try {
            JSONObject phase = new JSONObject().put("formattedPrice", price);
            JSONObject offer = new JSONObject().put("offerIdToken", id + "-offer")
                    .put("pricingPhases", new JSONObject().put("pricingPhaseList", new JSONArray().put(phase)));
            products.add(new JSONObject().put("productId", id).put("type", type).put("title", title)
                    .put("description", description).put("skuDetailsToken", id + "-details")
                    .put("subscriptionOfferDetails", new JSONArray().put(offer)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For tests: gives the store an unacknowledged purchase of the product, and tells every connected
     * client, as Play does for a purchase completed outside the app's buy flow.
     */
    public static synchronized void addPurchase(String productId, String type, String purchaseToken) {
        try {
            JSONObject json = new JSONObject().put("orderId", "order-" + purchaseToken)
                    .put("productIds", new JSONArray().put(productId)).put("purchaseState", 0)
                    .put("purchaseToken", purchaseToken).put("acknowledged", false);
            purchases.add(new Object[]{type, json});
            for (c_2 client : clients) {
                List<Purchase> update = zzu.u(Collections.singletonList(new Purchase(json.toString())));
                client.n.post(new p(client, 0, u_2.a, update));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized void connect(c_2 client) {
        clients.add(client);
    }

    static synchronized void disconnect(c_2 client) {
        clients.remove(client);
    }

    /** The listed products matching the wanted l_2.b_2 ids and types, in the store's order. */
    static synchronized ArrayList<h_2> productDetails(List wanted) throws JSONException {
        ArrayList<h_2> found = new ArrayList<>();
        for (JSONObject product : products) {
            for (Object item : wanted) {
                l_2.b_2 want = (l_2.b_2) item;
                if (want.a.equals(product.getString("productId")) && want.b.equals(product.getString("type"))) {
                    found.add(new h_2(product.toString()));
                    break;
                }
            }
        }
        return found;
    }

    /** Copies of the held purchases of the type. */
    static synchronized List<Purchase> purchases(String type) throws JSONException {
        List<Purchase> found = new ArrayList<>();
        for (Object[] held : purchases) {
            if (held[0].equals(type)) {
                found.add(new Purchase(held[1].toString()));
            }
        }
        return zzu.u(found);
    }

    /** Marks the held purchase with the token acknowledged; false when none has it. */
    static synchronized boolean acknowledge(String purchaseToken) throws JSONException {
        for (Object[] held : purchases) {
            JSONObject json = (JSONObject) held[1];
            if (json.getString("purchaseToken").equals(purchaseToken)) {
                json.put("acknowledged", true);
                return true;
            }
        }
        return false;
    }

    /**
     * A buy: ITEM_UNAVAILABLE (4) for a product not listed, DEVELOPER_ERROR (5) for an offer token
     * that is not the product's, and otherwise USER_CANCELED (1): nothing is ever paid here.
     */
    static synchronized Bundle buy(String productId, String type, List<String> offerTokens) throws JSONException {
        for (JSONObject product : products) {
            if (product.getString("productId").equals(productId) && product.getString("type").equals(type)) {
                if (offerTokens != null && !offerTokens.isEmpty() && !hasOffer(product, offerTokens.get(0))) {
                    return answer(5, "The offer token is not one of the product's offers.");
                }
                return answer(1, "User canceled: the store takes no payment.");
            }
        }
        return answer(4, "Item is not available for purchase.");
    }

    private static boolean hasOffer(JSONObject product, String offerToken) throws JSONException {
        JSONArray offers = product.getJSONArray("subscriptionOfferDetails");
        for (int i = 0; i < offers.length(); i++) {
            if (offers.getJSONObject(i).getString("offerIdToken").equals(offerToken)) {
                return true;
            }
        }
        return false;
    }

    private static Bundle answer(int responseCode, String debugMessage) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        bundle.putString("DEBUG_MESSAGE", debugMessage);
        return bundle;
    }
}
