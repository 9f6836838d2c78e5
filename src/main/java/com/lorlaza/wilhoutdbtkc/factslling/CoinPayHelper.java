/*
 * Remembers the order being bought and opens the billing flow for its product id through
 * PayHelper's shared BillingClient. When a purchase comes back unpaid, PayHelper reads the
 * remembered order back and drops it.
 */
package com.lorlaza.wilhoutdbtkc.factslling;

import android.app.Activity;

import com.lorlaza.restraineddeformityiocfn.recognisingtatic.Logger;
import com.lorlaza.wilhoutdbtkc.lamppostproposesersyn.OrderInfo;

/**
 * Starts the Google Play purchase of an order's product; PayHelper takes the answer.
 */
public class CoinPayHelper {
    /**
     * The error_type of pay errors sent to the server.
     */
    public static String errorType = "pay";
    private static CoinPayHelper instance;

    /**
     * Only the latest order is held; it stays here until the next startPurchase replaces it.
     */
    private OrderInfo currentOrder;

    public static CoinPayHelper getInstance() {
        if (instance == null) {
            instance = new CoinPayHelper();
        }
        return instance;
    }

    public void startPurchase(Activity activity, OrderInfo order) {
        Logger.debug("xwpxoomdmstartPurchase " + order.getStatusText());
        // Set before the flow opens, so a failure answer that arrives during the flow can still
        // find this order.
        currentOrder = order;
        PayHelper.getInstance().getBillingClient().launchBillingFlow(activity, order.getProductId());
    }

    public OrderInfo getCurrentOrder() {
        return currentOrder;
    }
}
