// Stand-in for the Play Billing library's QueryProductDetailsParams: the list (a) of l_2.b_2
// products to look up.
package j2;

import com.google.android.gms.internal.play_billing.zzu;

public final class l_2 {
    public final zzu a;

    public l_2(a_2 builder) {
        a = builder.a;
    }

    // Stand-in for QueryProductDetailsParams.Builder.
    public static final class a_2 {
        public zzu a;
    }

    // Stand-in for QueryProductDetailsParams.Product: product id (a) and type (b).
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        // Stand-in for QueryProductDetailsParams.Product.Builder.
        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
