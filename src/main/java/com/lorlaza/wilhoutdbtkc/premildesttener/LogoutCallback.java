/*
 * UserManager keeps the most recent listener and replaces it each time a page opens.
 */
package com.lorlaza.wilhoutdbtkc.premildesttener;

/**
 * Told when the account-cancellation web page reports a successful logout.
 */
public interface LogoutCallback {
    void onLogout();
}
