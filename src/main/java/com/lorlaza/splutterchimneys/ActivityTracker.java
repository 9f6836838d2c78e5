/*
 * getInstance creates the single ActivityTracker on first use; record ignores its map and Integer.
 */
package com.lorlaza.splutterchimneys;

import java.util.Map;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class ActivityTracker {
    private static ActivityTracker instance;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void record(Map<String, String> first, Integer second) {
    }
}
