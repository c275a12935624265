// Stand-in for the Play Billing library's buy call with an extras Bundle, run on the client's
// executor: returns the store's answer Bundle (RESPONSE_CODE, DEBUG_MESSAGE).
package j2;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class m_2 implements Callable<Bundle> {
    private final String productId;
    private final String type;
    private final Bundle extras;

    public m_2(c_2 client, int apiVersion, String productId, String type, e params, Bundle extras) {
        this.productId = productId;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public Bundle call() throws Exception {
        return PlayStore.buy(productId, type, extras.getStringArrayList("SKU_OFFER_ID_TOKEN_LIST"));
    }
}
