/*
 * Passes the version name through unchanged, with no encoding, so a failed package lookup gives
 * "".
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.app.Activity;

/**
 * The ver2 value of the coin requests: the same version name the coin confirm dialog sends.
 */
public class EncodeUtil {

    public static String encode(Activity activity) {
        return VersionUtil.getVersion(activity);
    }
}
