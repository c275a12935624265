// Stand-in for the Play Billing library's ProxyBillingActivity, the screen a buy opens with the
// store's "BUY_INTENT". The stand-in store never answers a buy with one, so it stays a plain screen.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}
