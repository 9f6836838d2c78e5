/*
 * ServerConfig.send uses these two methods to report either the body or an error text with its
 * code, choosing between them by whether the code is 200.
 */
package com.lorlaza.wilhoutdbtkc.dinpurseswhttp;

/**
 * Answer of a post, called on the main thread. onSuccess gets every HTTP 200 body; onFailure gets
 * the HTTP status of any other answer, or -2 when the server could not be reached, -1 otherwise.
 */
public interface HttpCallback {

    void onSuccess(String body);

    void onFailure(String error, int code);
}
