// Stand-in for the rate library's "no" button listener: stops the dialog from being asked again.
package hotchemi.android.rate;

import android.content.Context;
import android.content.DialogInterface;

public final class RateNoListener implements DialogInterface.OnClickListener {
    private final Context context;

    public RateNoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
    }
}
