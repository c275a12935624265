/*
 * Failure callback for loading the consent form; its empty body drops the error, so consentForm in
 * MainActivity stays unset.
 */
package com.syridex.catatanpenjualandanjastip;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentFormFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    ConsentFormFailureListener() {
    }
    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
    }
}
