// Stand-in for the Facebook SDK's com.facebook.AccessToken (not served here): the token and user
// id of a Facebook login. There is no current token unless a test sets one.
package com.facebook;

/**
 * A Facebook login's access token.
 */
public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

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
