/*
 * Turns the outcome of an export into UI on MainActivity. A finished file is opened in whichever
 * app handles CSV, and an error is shown as a long toast with its message. Both callbacks move
 * their work onto the UI thread before they touch the activity, because starting activities and
 * showing toasts belong there.
 */
package app.ads.billing;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.syridex.catatanpenjualandanjastip.MainActivity;
import com.syridex.catatanpenjualandanjastip.R;

import java.io.File;

import events.EventSource;

public final class MainActivityListener implements EventSource.Listener {

    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The exporter calls this on its own thread, so the file is opened on the UI thread.
     */
    @Override
    public final void onExported(final File file) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The file is passed as a file URI typed text/csv, so only apps that accept CSV
                // are offered. The read flag lets the chosen app open it.
                intent.setDataAndType(Uri.fromFile(file), "text/csv");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public final void onError(final Exception error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The error's localized message fills the format argument of the ekspor_gagal
                // string.
                Toast.makeText(activity, activity.getString(R.string.ekspor_gagal, error.getLocalizedMessage()), Toast.LENGTH_LONG).show();
            }
        });
    }
}
