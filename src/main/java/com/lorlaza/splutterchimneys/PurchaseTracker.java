/*
 * Returns one lazily created PurchaseTracker. Its three record overloads accept maps and numbers
 * but keep none of them. Its update method has no state to refresh, so nothing is held between
 * calls.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class PurchaseTracker {
    private static PurchaseTracker instance;

    public static PurchaseTracker getInstance() {
        if (instance == null) {
            instance = new PurchaseTracker();
        }
        return instance;
    }

    public void record(Map<String, String> first, long second, float third) {
    }

    public void record(double first, Map<String, String> second, int third) {
    }

    public void record(int first, long second, Integer third) {
    }

    public void update() {
    }
}
