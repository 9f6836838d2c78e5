/*
 * All three values are fixed by the constructor and exposed only through getters, so an instance
 * handed to SdkCallback cannot be changed by the receiver.
 */
package com.lorlaza.mistakeseasidegasbw;

/**
 * The login result handed to the game: token, user id and whether the account is new.
 */
public class LoginResultInfo {
    private String token;
    private String userId;
    private boolean newUser;

    public LoginResultInfo(String token, String userId, boolean newUser) {
        this.token = token;
        this.userId = userId;
        this.newUser = newUser;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
