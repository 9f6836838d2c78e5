/*
 * Turns each call into a flat key-value map and passes it to EventTracker.reportParams. Every map
 * carries an "event" key that names what happened. trackPurchase and trackOrder share one private
 * builder and differ only in that name. trackFirstPurchase is just a named event, and one lazily
 * created instance is shared.
 */
package com.lorlaza.wilhoutdbtkc.memorizedparty;

import android.content.Context;

import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Named events and purchase figures for marketing analytics. No analytics SDK is in the build,
 * so they go to the game server's event report.
 */
public class PurchaseReporter {
    private static PurchaseReporter instance;

    public static PurchaseReporter getInstance() {
        if (instance == null) {
            instance = new PurchaseReporter();
        }
        return instance;
    }

    public void trackEvent(Context context, String eventName) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", eventName);
        EventTracker.reportParams(params);
    }

    public void trackRevenue(Context context, String price, String currency, int count) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", "revenue");
        params.put("price", price);
        params.put("currency", currency);
        // count goes in as an Integer, while price and currency stay the strings the caller gave.
        params.put("count", count);
        EventTracker.reportParams(params);
    }

    public void trackPurchase(Context context, String price, String orderId) {
        trackPaid("purchase", price, orderId);
    }

    public void trackOrder(Context context, String price, String orderId) {
        trackPaid("order", price, orderId);
    }

    /**
     * Worked case: trackOrder(ctx, "4.99", "A1") reports event=order, price=4.99, order_id=A1.
     */
    private void trackPaid(String event, String price, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("price", price);
        params.put("order_id", orderId);
        EventTracker.reportParams(params);
    }

    public void trackFirstPurchase(Context context) {
        trackEvent(context, "first_purchase");
    }
}
