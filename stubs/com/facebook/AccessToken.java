// Stand-in for the Facebook SDK's com.facebook.AccessToken (not served here): the token and user
// id of a Facebook login. One stand-in login is current, so the SDK's Facebook login and bind use
// it; a test may set another, or null for no login.
package com.facebook;

/**
 * A Facebook login's access token.
 */
public class AccessToken {
    /**
     * A login is current here from the start; the Facebook SDK gives null until someone logs in.
     */
    private static AccessToken current = new AccessToken("stand-in-facebook-token", "100000000000001");

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Stand-in only, for tests: sets the current login (null: nobody is logged in).
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
