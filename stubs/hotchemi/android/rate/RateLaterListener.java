// Stand-in for the rate library's "later" button listener: stores now as the reminder time, so the
// dialog waits for the remind interval before it shows again.
package hotchemi.android.rate;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Date;

public final class RateLaterListener implements DialogInterface.OnClickListener {
    private final Context context;

    public RateLaterListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_remind_interval", new Date().getTime()).apply();
    }
}
