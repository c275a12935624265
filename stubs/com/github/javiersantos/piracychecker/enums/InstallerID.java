// Stand-in for PiracyChecker's InstallerID enum: the stores an install is accepted from, each with
// the package name of its installer.
package com.github.javiersantos.piracychecker.enums;

public enum InstallerID {
    GOOGLE_PLAY("com.android.vending"),
    AMAZON_APP_STORE("com.amazon.venezia"),
    GALAXY_APPS("com.sec.android.app.samsungapps");

    public final String packageName;

    InstallerID(String packageName) {
        this.packageName = packageName;
    }
}
