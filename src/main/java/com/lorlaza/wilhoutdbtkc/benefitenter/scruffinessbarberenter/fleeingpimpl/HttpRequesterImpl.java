/*
 * Adapts ServerConfig's HttpCallback to a ResponseCallback. request forwards its three arguments
 * unchanged to ServerConfig.post. Whichever way the post ends, the loading indicator is hidden
 * first, and then the callback receives the path it asked for. Because ServerConfig delivers its
 * answer on the main thread, both callback methods run there.
 */
package com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.fleeingpimpl;

import android.app.Activity;

import com.lorlaza.wilhoutdbtkc.benefitenter.scruffinessbarberenter.HttpRequester;
import com.lorlaza.wilhoutdbtkc.benefitenter.spentwview.ResponseCallback;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.HttpCallback;
import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.ServerConfig;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;
import com.sdk.core.dialog.DialogNavigator;

import java.util.Map;

/**
 * Posts through ServerConfig and hands the answer, with the requested path, to the callback. The
 * loading indicator a dialog shows before its request is hidden when the answer arrives.
 */
public class HttpRequesterImpl<T> implements HttpRequester<T> {

    private final Activity activity;
    private final ResponseCallback<T> callback;

    public HttpRequesterImpl(Activity activity, ResponseCallback<T> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * path is final so the anonymous HttpCallback can capture it and report it back with the
     * answer.
     */
    @Override
    public void request(String base, final String path, Map<String, String> params) {
        ServerConfig.getInstance().post(base, path, params, new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                // Hidden on both outcomes, so an answered request never leaves the indicator
                // showing.
                DialogNavigator.getInstance().hideLoading();
                callback.onResult(path, body);
            }

            @Override
            public void onFailure(String error, int code) {
                DialogNavigator.getInstance().hideLoading();
                // The code is an HTTP status, or -1 or -2 as HttpCallback describes, and it is
                // wrapped together with the error text in an ApiError.
                callback.onError(path, new ApiError(code, error));
            }
        });
    }
}
