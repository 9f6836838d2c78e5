/*
 * Opens the URL with an ACTION_VIEW intent. If no app handles it, startActivity throws
 * ActivityNotFoundException, and open forwards to openUrl.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in the browser.
 */
public class UrlOpener {

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void open(Activity activity, String url) {
        openUrl(activity, url);
    }
}
