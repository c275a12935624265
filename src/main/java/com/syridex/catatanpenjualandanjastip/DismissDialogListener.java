/*
 * Dialog button handler that only dismisses its own dialog; MainActivity uses it as the negative
 * button of the export confirmation.
 */
package com.syridex.catatanpenjualandanjastip;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
        DismissDialogListener() {
        }
        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
        }
}
