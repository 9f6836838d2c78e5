/*
 * Keeps the plugin settings passed to initialize. When an ad purchase starts, it logs the request
 * and tells the server through SdkApiHelper.startAd.
 */
package com.lorlaza.wilhoutdbtkc.galleonsacceptinglugin;

import android.app.Activity;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;

/**
 * Orders the server pays through an advertisement instead of Google Play. No ad network is in
 * the build, so the ad is only reported as started and not finished.
 */
public class AdPayHelper {
    private static AdPayHelper instance;

    /**
     * Read only for the null check in the log line.
     */
    private Object pluginConfig;

    public static AdPayHelper getInstance() {
        if (instance == null) {
            instance = new AdPayHelper();
        }
        return instance;
    }

    /**
     * Keeps the plugin settings that came with the init data.
     */
    public void initialize(Activity activity, Object pluginConfig) {
        this.pluginConfig = pluginConfig;
    }

    public void startAdPurchase(Activity activity, String productId, String isOpenAd, String orderId) {
        Logger.info("xwpxoomdmstartAdPurchase product=" + productId + " ad=" + isOpenAd + " order=" + orderId
                + " config=" + (pluginConfig != null));
        // isOpenAd and orderId are passed on, with "0" and an empty string filling the other two
        // arguments; productId only reaches the log.
        SdkApiHelper.startAd(isOpenAd, "0", orderId, "");
    }
}
