/*
 * Provides one lazily created TickTracker. Its track method receives two doubles and a string and
 * returns without using them.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class TickTracker {
    private static TickTracker instance;

    public static TickTracker getInstance() {
        if (instance == null) {
            instance = new TickTracker();
        }
        return instance;
    }

    public void track(double first, double second, String third) {
    }
}
