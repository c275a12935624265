// Stand-in for the Google User Messaging Platform's ConsentForm. The stand-in never has a form to
// give, so the type has no members.
package com.google.android.ump;

public interface ConsentForm {
}
