/*
 * Only the message reaches the toast; the error code is not shown. handle simply forwards to
 * handleError.
 */
package com.lorlaza.wilhoutdbtkc.parcelwutil;

import android.app.Activity;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.ToastUtil;
import com.lorlaza.wilhoutdbtkc.untientity.ApiError;

/**
 * Shows a failed request's message to the player.
 */
public class ErrorHandler {

    public static void handleError(Activity activity, ApiError error) {
        ToastUtil.show(activity, error.getMsg());
    }

    public static void handle(Activity activity, ApiError error) {
        handleError(activity, error);
    }
}
