// Stand-in for the Play Billing library's service calls, run on the client's executor (c_2.o).
// kind 0: buy without extras (arg = product id, extra = type): returns the store's buy Bundle.
// kind 1: query purchases (arg = product type, extra = j_2 listener).
// kind 2: query product details (arg = l_2 params, extra = i_2 listener).
// kind 3: acknowledge (arg = billing.AcknowledgeParams, extra = b_2 listener).
// Kinds 1-3 post their result to the listener on the client's main-looper handler.
package j2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import billing.AcknowledgeParams;

public final class n_2 implements Callable<Object> {
    private final c_2 client;
    private final Object arg;
    private final Object extra;
    private final int kind;

    public n_2(c_2 client, Object arg, Object extra, int kind) {
        this.client = client;
        this.arg = arg;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 0:
                return PlayStore.buy((String) arg, (String) extra, null);
            case 1:
                final List<Purchase> purchases = PlayStore.purchases((String) arg);
                post(() -> ((j_2) extra).a(u_2.a, purchases));
                return null;
            case 2:
                final ArrayList<h_2> details = PlayStore.productDetails(((l_2) arg).a);
                post(() -> ((i_2) extra).a(u_2.a, details));
                return null;
            case 3:
                if (PlayStore.acknowledge(((AcknowledgeParams) arg).purchaseToken)) {
                    post(() -> ((b_2) extra).a());
                } else {
                    zzb.g("BillingClient", "The store holds no purchase with this token.");
                }
                return null;
            default:
                throw new IllegalArgumentException("Unknown call kind " + kind);
        }
    }

    private void post(Runnable result) {
        // A call cancelled by its timeout reports nothing more.
        if (!Thread.interrupted()) {
            client.n.post(result);
        }
    }
}
