// Stand-in for PiracyChecker's Display enum: how a failed licence check is shown.
package com.github.javiersantos.piracychecker.enums;

public enum Display {
    DIALOG,
    ACTIVITY
}
