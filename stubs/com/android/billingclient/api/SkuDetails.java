// Stand-in for the Play Billing library's SkuDetails (the older product details); the app only
// names the type.
package com.android.billingclient.api;

public final class SkuDetails {
}
