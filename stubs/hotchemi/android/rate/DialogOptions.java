// Stand-in for the rate library's DialogOptions: where the rate dialog's OK
// button leads, the app's page in the Play Store app or, without it, on the Play Store website.
package hotchemi.android.rate;

import android.content.Intent;
import android.net.Uri;

public final class DialogOptions {

    public Intent storeIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    public Intent webIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
    }
}
