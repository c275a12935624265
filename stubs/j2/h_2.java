// Stand-in for the Play Billing library's ProductDetails, read from the store's product JSON (b):
// id (c), type (d), title (e), description (f), details token (g), subscription offers (h) and the
// one-time offer (a()).
package j2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final List h = new ArrayList();
    private final a_2 oneTimeOffer;

    public h_2(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.getString("productId");
        d = b.getString("type");
        e = b.optString("title");
        f = b.optString("description");
        g = b.optString("skuDetailsToken");
        JSONArray offers = b.optJSONArray("subscriptionOfferDetails");
        for (int i = 0; offers != null && i < offers.length(); i++) {
            h.add(new d_2(offers.getJSONObject(i)));
        }
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new a_2(oneTime);
    }

    /** The one-time purchase offer; null for a subscription. */
    public a_2 a() {
        return oneTimeOffer;
    }

    // Stand-in for ProductDetails.OneTimePurchaseOfferDetails: its offer token (a).
    public static final class a_2 {
        public final String a;

        a_2(JSONObject json) {
            a = json.optString("offerIdToken");
        }
    }

    // Stand-in for ProductDetails.PricingPhase: its formatted price (a).
    public static final class b_2 {
        public final String a;

        b_2(JSONObject json) {
            a = json.optString("formattedPrice");
        }
    }

    // Stand-in for ProductDetails.PricingPhases: the list (a) of b_2 phases.
    public static final class c_2 {
        public final List a = new ArrayList();

        c_2(JSONArray phases) throws JSONException {
            for (int i = 0; phases != null && i < phases.length(); i++) {
                a.add(new b_2(phases.getJSONObject(i)));
            }
        }
    }

    // Stand-in for ProductDetails.SubscriptionOfferDetails: offer token (a) and pricing phases (b).
    public static final class d_2 {
        public final String a;
        public final c_2 b;

        d_2(JSONObject json) throws JSONException {
            a = json.getString("offerIdToken");
            JSONObject phases = json.optJSONObject("pricingPhases");
            b = new c_2(phases == null ? null : phases.optJSONArray("pricingPhaseList"));
        }
    }
}
