// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google
// Play services, not served here): the signed-in Google account's id token and names.
package com.google.android.gms.auth.api.signin;

/**
 * A signed-in Google account.
 */
public class GoogleSignInAccount {
    private final String idToken;
    private final String displayName;
    private final String email;
    private final String givenName;

    public GoogleSignInAccount(String idToken, String displayName, String email, String givenName) {
        this.idToken = idToken;
        this.displayName = displayName;
        this.email = email;
        this.givenName = givenName;
    }

    /**
     * Always the stored token; a real account gives null unless sign-in requested an id token.
     */
    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }
}
