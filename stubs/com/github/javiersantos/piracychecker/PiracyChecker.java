// Stand-in for PiracyChecker, the licence check. Its licence-server stand-in always refuses, so the
// check fails; the debug and installer checks read the real app state. The result is saved where
// saveResultToSharedPreferences says, and with Display.DIALOG a dialog that cannot be cancelled
// closes the screen.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PiracyChecker {
    private final Context context;
    private String licenseKey;
    private boolean debugCheck;
    private Display display = Display.DIALOG;
    private final List<InstallerID> installerIds = new ArrayList<>();
    private String prefsName;
    private String prefsKey;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public void enableGooglePlayLicensing(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void enableDebugCheck() {
        debugCheck = true;
    }

    public void display(Display display) {
        this.display = display;
    }

    public void enableInstallerId(InstallerID... installerIds) {
        this.installerIds.addAll(Arrays.asList(installerIds));
    }

    public void saveResultToSharedPreferences(String prefsName, String key) {
        this.prefsName = prefsName;
        this.prefsKey = key;
    }

    public void start() {
        boolean valid = (licenseKey == null || licenseServerAllows(licenseKey))
                && (!debugCheck || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0)
                && (installerIds.isEmpty() || installedFromListedStore());
        if (prefsName != null && prefsKey != null) {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(prefsKey, valid).apply();
        }
        // With Display.ACTIVITY, this stub shows nothing on a failed check, unlike PiracyChecker,
        // which opens its own unlicensed screen.
        if (!valid && display == Display.DIALOG) {
            showUnlicensedDialog();
        }
    }

    // No licence server can be reached from the stand-in, so every licence is refused.
    private boolean licenseServerAllows(String licenseKey) {
        return false;
    }

    private boolean installedFromListedStore() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        for (InstallerID id : installerIds) {
            if (id.packageName.equals(installer)) {
                return true;
            }
        }
        return false;
    }

    private void showUnlicensedDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Unlicensed app")
                .setMessage("This copy of the app is not licensed.")
                .setCancelable(false)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }
}
