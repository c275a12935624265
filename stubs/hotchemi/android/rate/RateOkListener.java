// Stand-in for the rate library's OK button listener: opens the app's store page (the Play Store
// app, else the website) and stops the dialog from being asked again.
package hotchemi.android.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;

public final class RateOkListener implements DialogInterface.OnClickListener {
    private final DialogOptions dialogOptions;
    private final Context context;

    public RateOkListener(DialogOptions dialogOptions, Context context) {
        this.dialogOptions = dialogOptions;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(dialogOptions.storeIntent(packageName));
        } catch (ActivityNotFoundException e) {
            context.startActivity(dialogOptions.webIntent(packageName));
        }
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
