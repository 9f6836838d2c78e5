/*
 * Gives callers one lazily built MetricsTracker. Its refresh method has an empty body, so calling
 * it changes no state.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class MetricsTracker {
    private static MetricsTracker instance;

    public static MetricsTracker getInstance() {
        if (instance == null) {
            instance = new MetricsTracker();
        }
        return instance;
    }

    public void refresh() {
    }
}
