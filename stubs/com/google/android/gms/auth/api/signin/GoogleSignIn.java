// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (Google Play
// services, not served here). One stand-in account is signed in: the SDK's Google login and bind use
// its id token and names. There is no account chooser; a test may sign in another account with
// setSignedInAccount, or null for nobody signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

/**
 * The account signed in on the device, if any.
 */
public class GoogleSignIn {
    private static GoogleSignInAccount signedIn = new GoogleSignInAccount("stand-in-google-id-token",
            "Stand-in Player", "player@example.com", "Player");

    /**
     * Context is ignored; the real method reads the device's stored account, or null if none.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    /**
     * Stand-in only, for tests: signs an account in (null: nobody is signed in).
     */
    public static void setSignedInAccount(GoogleSignInAccount account) {
        signedIn = account;
    }
}
