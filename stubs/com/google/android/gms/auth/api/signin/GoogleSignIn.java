// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (Google Play
// services, not served here). No account is signed in unless a test signs one in with
// setSignedInAccount; there is no account chooser.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * The account signed in on the device, if any.
 */
public class GoogleSignIn {
    private static GoogleSignInAccount signedIn;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    /**
     * Stand-in only: signs an account in (null signs out).
     */
    public static void setSignedInAccount(GoogleSignInAccount account) {
        signedIn = account;
    }
}
