/*
 * Supplies one lazily built FlowTracker. Its single record method ignores both doubles, so any
 * values, NaN included, are accepted.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class FlowTracker {
    private static FlowTracker instance;

    public static FlowTracker getInstance() {
        if (instance == null) {
            instance = new FlowTracker();
        }
        return instance;
    }

    public void record(double first, double second) {
    }
}
