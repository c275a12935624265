// Stand-in for the rate library's RateManager: the shared holder of the rate dialog's settings.
// MainActivity keeps the counts in the "android_rate_pref_file" preferences of its context.
package rate;

import android.content.Context;

import ratedialog.RateDialogHelper;

public final class RateManager {
    public static RateManager instance;

    public final Context context;
    public final RateDialogHelper dialogHelper = new RateDialogHelper();
    /** Days since install before the dialog may show. */
    public int installDays;
    /** Launches counted before the dialog may show. */
    public int launchTimes;
    /** Days after "later" before the dialog shows again. */
    public int remindInterval;

    public RateManager(Context context) {
        // The application context, so the static instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }
}
