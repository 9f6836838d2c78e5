/*
 * Hands out one lazily built RefreshTracker. Its refresh method has an empty body and so changes
 * nothing.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class RefreshTracker {
    private static RefreshTracker instance;

    public static RefreshTracker getInstance() {
        if (instance == null) {
            instance = new RefreshTracker();
        }
        return instance;
    }

    public void refresh() {
    }
}
