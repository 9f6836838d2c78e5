/*
 * Reports one revenue event per order, tagged with the paying account, as a map that goes to
 * EventTracker.reportParams under the event name account_revenue; one lazily created instance is
 * shared.
 */
package com.lorlaza.wilhoutdbtkc.memorizedparty;

import com.lorlaza.wilhoutdbtkc.dinpurseswhttp.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Revenue per paying account. No revenue SDK is in the build, so it goes to the game server's
 * event report.
 */
public class RevenueReporter {
    private static RevenueReporter instance;

    public static RevenueReporter getInstance() {
        if (instance == null) {
            instance = new RevenueReporter();
        }
        return instance;
    }

    /**
     * Values go in as given; HashMap accepts null, so a null argument is reported as a null value.
     */
    public void trackRevenue(String price, String currency, String accountId, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("event", "account_revenue");
        params.put("price", price);
        params.put("currency", currency);
        params.put("account_id", accountId);
        params.put("order_id", orderId);
        EventTracker.reportParams(params);
    }
}
