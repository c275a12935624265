/*
 * Shows the subscription dialog and must run on the main thread, which is why SubscriptionHolder
 * posts it to the main looper. The dialog is kept in activity.subscriptionDialog so that
 * PurchaseClickListener can cancel it when a buy button is tapped.
 */
package app.ads.billing;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import java.util.Objects;

public final class DialogPresenter implements Runnable {
        public final SubscriptionLoader.SubscriptionHolder holder;
        public final View view;

        public DialogPresenter(SubscriptionLoader.SubscriptionHolder holder, View view) {
            this.holder = holder;
            this.view = view;
        }

        @Override
        public final void run() {
            holder.owner.activity.subscriptionDialog = (new AlertDialog.Builder(holder.owner.activity)).setView(view).create();
            holder.owner.activity.subscriptionDialog.show();
            Window smt = holder.owner.activity.subscriptionDialog.getWindow();
            // After show() the dialog has a window; requireNonNull makes a missing one fail here
            // rather than in the next call.
            Objects.requireNonNull(smt);
            smt.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
