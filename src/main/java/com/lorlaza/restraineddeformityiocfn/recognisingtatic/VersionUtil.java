/*
 * Reads the running package's versionName through PackageManager. A missing package prints the
 * stack trace and gives "", and a manifest with no versionName gives null.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The app's version name, sent as ver2.
 */
public class VersionUtil {

    /** Returns "" when the package cannot be found. */
    public static String getVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
