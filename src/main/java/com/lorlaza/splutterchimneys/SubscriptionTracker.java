/*
 * Returns a single SubscriptionTracker created on first use. Its record method accepts a string
 * map and a string list and discards both, so repeated calls build up no state.
 */
package com.lorlaza.splutterchimneys;

import java.util.ArrayList;
import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class SubscriptionTracker {
    private static SubscriptionTracker instance;

    public static SubscriptionTracker getInstance() {
        if (instance == null) {
            instance = new SubscriptionTracker();
        }
        return instance;
    }

    public void record(Map<String, String> first, ArrayList<String> second) {
    }
}
