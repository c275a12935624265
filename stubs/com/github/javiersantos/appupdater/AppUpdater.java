// Stand-in for AppUpdater, the store update check. The store stand-in answers with the installed
// versionName, so no newer version is found and nothing shows.
package com.github.javiersantos.appupdater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUpdater {
    private final Context context;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public void start() {
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        String latest = storeVersion(installed);
        if (installed != null && latest != null && isNewer(latest, installed)) {
            new AlertDialog.Builder(context)
                    .setTitle("Update available")
                    .setMessage("Version " + latest + " is available.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    // The store stand-in knows only the version that is installed.
    private String storeVersion(String installed) {
        return installed;
    }

    // Compares dotted version names part by part, reading each part's leading digits.
    private static boolean isNewer(String latest, String installed) {
        String[] a = latest.split("\\.");
        String[] b = installed.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? leadingNumber(a[i]) : 0;
            int y = i < b.length ? leadingNumber(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int leadingNumber(String part) {
        int n = 0;
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }
}
