/*
 * Failure callback for the consent-info update made in MainActivity.onCreate; its empty body drops
 * the error, so no consent form gets loaded.
 */
package com.syridex.catatanpenjualandanjastip;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureListener implements
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    ConsentInfoFailureListener() {
    }
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
    }
}
