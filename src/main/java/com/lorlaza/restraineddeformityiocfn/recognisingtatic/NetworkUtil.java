/*
 * Reports whether the device has no connected network, judged on the context UserManager holds;
 * isUnavailable and isOffline give the same answer.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorlaza.wilhoutdbtkc.parcelwutil.UserManager;

/**
 * Whether the device has no connected network, checked on the SDK's context.
 */
public class NetworkUtil {

    public static boolean isNetworkUnavailable() {
        // Throws NullPointerException if UserManager holds no context yet.
        Context context = UserManager.getInstance().getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network counts as unavailable, and so does one that is still connecting.
        return info == null || !info.isConnected();
    }

    public static boolean isUnavailable() {
        return isNetworkUnavailable();
    }

    public static boolean isOffline() {
        return isNetworkUnavailable();
    }
}
