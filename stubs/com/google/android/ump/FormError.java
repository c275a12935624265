// Stand-in for the Google User Messaging Platform's FormError: what a failed consent request or
// form load reports.
package com.google.android.ump;

public final class FormError {
    FormError() {
    }
}
