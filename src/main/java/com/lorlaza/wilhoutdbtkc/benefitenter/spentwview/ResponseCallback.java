/*
 * Receives the outcome of one HttpRequester call, keyed by path so a single callback can serve
 * several requests.
 */
package com.lorlaza.wilhoutdbtkc.benefitenter.spentwview;

import com.lorlaza.wilhoutdbtkc.untientity.ApiError;

/**
 * Answer of an HttpRequester, on the main thread. path is the path that was requested.
 * onResult gets every HTTP 200 body, whatever its code; onError a transport or HTTP failure.
 */
public interface ResponseCallback<T> {

    void onResult(String path, String body);

    void onError(String path, ApiError error);
}
