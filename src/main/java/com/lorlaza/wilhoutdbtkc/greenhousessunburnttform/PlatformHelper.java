/*
 * Keeps one shared instance whose start method logs the call and then sends the activation report
 * through SdkApiHelper.
 */
package com.lorlaza.wilhoutdbtkc.greenhousessunburnttform;

import android.app.Activity;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;

/**
 * Last step of init: reports the activation, whose answer tells the listener init has finished.
 */
public class PlatformHelper {
    private static PlatformHelper instance;

    public static PlatformHelper getInstance() {
        if (instance == null) {
            instance = new PlatformHelper();
        }
        return instance;
    }

    /**
     * No advertising-id service is in the build, so both ids are sent empty.
     */
    public void start(Activity activity) {
        Logger.debug("xwpxoomdmPlatformHelper start");
        // Both ids go out as empty strings; every call to start sends a report, and nothing here
        // prevents repeats.
        SdkApiHelper.reportActivation("", "");
    }
}
