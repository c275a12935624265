// Stand-in for the rate library's AppRate: the shared holder of the rate dialog's settings.
// MainActivity keeps the counts in the "android_rate_pref_file" preferences of its context.
package hotchemi.android.rate;

import android.content.Context;

public final class AppRate {
    public static AppRate instance;

    public final Context context;
    public final DialogOptions dialogOptions = new DialogOptions();
    /** Days since install before the dialog may show. */
    public int installDays;
    /** Launches counted before the dialog may show. */
    public int launchTimes;
    /** Days after "later" before the dialog shows again. */
    public int remindInterval;

    public AppRate(Context context) {
        // The application context, so the static instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }
}
