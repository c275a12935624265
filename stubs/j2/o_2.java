// Stand-in for the Play Billing library's timeout reporter: reports a timeout to the listener of
// the call that took too long. kind 0: purchases query (j_2), kind 2: product details (i_2),
// kind 3: acknowledgement (b_2, whose a() has no result to carry, so it is not called: a timed-out
// acknowledgement is not an acknowledgement).
package j2;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public final class o_2 implements Runnable {
    private final int kind;
    private final Object listener;

    public o_2(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((j_2) listener).a(u_2.i, zzu.v());
        } else if (kind == 2) {
            ((i_2) listener).a(u_2.i, new ArrayList());
        } else {
            zzb.g("BillingClient", "Acknowledging the purchase timed out.");
        }
    }
}
