// Stand-in for the Play Billing library's BillingFlowParams: package-name flag (a), account id (b),
// profile id (c), subscription update (d), product params (e), SkuDetails list (f), personalized
// offer flag (g).
package j2;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public final class e {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public zzu e;
    public ArrayList f;
    public boolean g;

    // Stand-in for BillingFlowParams.ProductDetailsParams: the product (a) and its offer token (b).
    public static final class a_2 {
        public final h_2 a;
        public final String b;

        public a_2(a_3 builder) {
            a = builder.a;
            b = builder.b;
        }

        // Stand-in for ProductDetailsParams.Builder.
        public static final class a_3 {
            public h_2 a;
            public String b;
        }
    }

    // Stand-in for BillingFlowParams.SubscriptionUpdateParams: old purchase token (a), proration
    // mode (b).
    public static final class b_2 {
        public String a;
        public int b;
    }
}
