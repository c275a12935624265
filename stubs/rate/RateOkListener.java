// Stand-in for the rate library's OK button listener: opens the app's store page (the Play Store
// app, else the website) and stops the dialog from being asked again.
package rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;

import ratedialog.RateDialogHelper;

public final class RateOkListener implements DialogInterface.OnClickListener {
    private final RateDialogHelper dialogHelper;
    private final Context context;

    public RateOkListener(RateDialogHelper dialogHelper, Context context) {
        this.dialogHelper = dialogHelper;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(dialogHelper.storeIntent(packageName));
        } catch (ActivityNotFoundException e) {
            context.startActivity(dialogHelper.webIntent(packageName));
        }
        context.getSharedPreferences("android_rate_pref_file", 0).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
