/*
 * Supplies one lazily created LoadTracker. Its trackLoad method ignores its two floats and its
 * int, so no values are recorded.
 */
package com.lorlaza.splutterchimneys;

/**
 * Statistics: one lazily created shared instance whose methods record nothing.
 */
public class LoadTracker {
    private static LoadTracker instance;

    public static LoadTracker getInstance() {
        if (instance == null) {
            instance = new LoadTracker();
        }
        return instance;
    }

    public void trackLoad(float first, float second, int third) {
    }
}
